/*
 * Finishes only the password screen it was built with; other open teen-mode screens and the stored
 * state are left as they are.
 */
package sdk.fcm.core.internal.impl.listener;

import android.view.View;

import com.m3839.fcm.sdk.internal.ui.HykbPasswordActivity;

/**
 * The password screen's close button.
 */
public class CloseClickListener implements View.OnClickListener {
    private final HykbPasswordActivity activity;

    public CloseClickListener(HykbPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
