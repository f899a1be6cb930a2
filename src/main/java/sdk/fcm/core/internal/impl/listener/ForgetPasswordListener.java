package sdk.fcm.core.internal.impl.listener;

import android.view.View;

import com.m3839.fcm.sdk.internal.ui.HykbPasswordActivity;

import sdk.fcm.core.internal.impl.util.DisplayUtils;

/**
 * The forgotten-password link: the password is reset by an appeal to customer service.
 */
public class ForgetPasswordListener implements View.OnClickListener {
    private final HykbPasswordActivity activity;

    public ForgetPasswordListener(HykbPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only shows the message; the password is left as it is.
        DisplayUtils.showToast(activity, "忘记密码请联系客服申诉重置");
    }
}
