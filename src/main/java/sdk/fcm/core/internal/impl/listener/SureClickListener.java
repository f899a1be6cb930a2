/*
 * Submits the password screen's input on a click, unless DisplayUtils.isFastClick reports a click
 * within its interval of the last one recorded.
 */
package sdk.fcm.core.internal.impl.listener;

import android.view.View;

import com.m3839.fcm.sdk.internal.ui.HykbPasswordActivity;

import sdk.fcm.core.internal.impl.util.DisplayUtils;

/**
 * The password screen's sure button; a fast second click is dropped.
 */
public class SureClickListener implements View.OnClickListener {
    private final HykbPasswordActivity activity;

    public SureClickListener(HykbPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // That interval and its last click time are shared by every caller of isFastClick.
        if (!DisplayUtils.isFastClick()) {
            activity.submitPassword();
        }
    }
}
