package com.m3839.fcm.sdk.internal.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import sdk.fcm.core.internal.impl.manager.Prefs;

public class HykbNightModeActivity extends HykbFcmModeActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        int orientation = Prefs.Store.INSTANCE.getOrientation(this, -1);
        setRequestedOrientation(orientation);
        super.onCreate(savedInstanceState);
    }
}
