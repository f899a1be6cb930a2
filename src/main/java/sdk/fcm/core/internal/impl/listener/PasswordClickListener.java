package sdk.fcm.core.internal.impl.listener;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.m3839.fcm.sdk.internal.ui.HykbPasswordActivity;

/**
 * A tap on the password field shows the digit keyboard (in landscape, its layer too).
 */
public class PasswordClickListener implements View.OnClickListener {
    private final HykbPasswordActivity activity;

    public PasswordClickListener(HykbPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only landscape has a separate keyboard layer; in portrait the keyboard alone is shown.
        if (activity.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.keyboardLayout.setVisibility(View.VISIBLE);
        }
        activity.digitKeyboard.setVisibility(View.VISIBLE);
    }
}
