/*
 * Hands a click on the close button to the teen-mode screen it was built with, which ends itself
 * through finishAndCleanup.
 */
package sdk.fcm.core.internal.impl.listener;

import android.view.View;

import com.m3839.fcm.sdk.internal.ui.HykbFcmModeActivity;

/**
 * The teen-mode screen's close button.
 */
public class CloseButtonListener implements View.OnClickListener {
    private final HykbFcmModeActivity activity;

    public CloseButtonListener(HykbFcmModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAndCleanup();
    }
}
