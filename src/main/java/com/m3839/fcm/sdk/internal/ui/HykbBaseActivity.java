package com.m3839.fcm.sdk.internal.ui;

import android.app.Activity;
import android.os.Bundle;

import sdk.fcm.core.internal.impl.manager.ActivityStack;

/**
 * Base of the teen-mode screens: each is kept in ActivityStack while it lives.
 */
public class HykbBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered only after super.onCreate and removed in onDestroy, so the stack holds just
        // the screens that are live.
        ActivityStack.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so a finishOthers or finishAll running afterwards cannot
        // reach this screen.
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}
