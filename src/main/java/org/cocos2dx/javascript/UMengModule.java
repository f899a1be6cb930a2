package org.cocos2dx.javascript;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class UMengModule {
    private static String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final UMengModule INSTANCE = new UMengModule();

    public static UMengModule getInstance() {
        return INSTANCE;
    }

    /**
     * Pre-initialises the analytics SDK; nothing is collected until it is initialised for real.
     */
    public void preInit(Context context, String channel) {
        // The channel should come from DeviceModule.getChannel so that analytics match the build.
        UMConfigure.preInit(context, UMENG_APPKEY, channel);
    }
}
