/*
 * Variant of the mode screen that, when launched with key_fcm_close_all_pre, asks ActivityStack to
 * finish the other activities once the base screen is built. The password flow's confirm step
 * starts it with that flag set.
 */
package com.m3839.fcm.sdk.internal.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;

import sdk.fcm.core.internal.impl.manager.ActivityStack;
import sdk.fcm.core.internal.impl.manager.Prefs;

public class HykbFcmNewModeActivity extends HykbFcmModeActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(Prefs.Store.INSTANCE.getOrientation(this, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        super.onCreate(savedInstanceState);
        // closeAllPre is only filled inside super.onCreate, so this check has to come after that
        // call.
        if (closeAllPre) {
            ActivityStack.getInstance().finishOthers(HykbFcmNewModeActivity.class);
        }
    }
}
