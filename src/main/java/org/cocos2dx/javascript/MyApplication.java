/*
 * Application startup that logs the channel from DeviceModule.getChannel and passes the
 * application context and that channel to UMengModule's preInit.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

public class MyApplication extends Application {
    private static String ALIYUN_APPKEY = "YOUR_ALIYUN_APPKEY";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("~~~~~Channel", DeviceModule.getChannel(this));
        //友盟
        UMengModule.getInstance().preInit(getApplicationContext(), DeviceModule.getChannel(this));
    }
}
