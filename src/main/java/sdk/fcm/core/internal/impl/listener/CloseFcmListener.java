package sdk.fcm.core.internal.impl.listener;

import android.view.View;

import com.m3839.fcm.sdk.internal.ui.HykbFcmModeActivity;
import com.m3839.fcm.sdk.internal.ui.HykbPasswordActivity;

/**
 * The teen-mode screen's button that turns the mode off, behind the password.
 */
public class CloseFcmListener implements View.OnClickListener {
    private final HykbFcmModeActivity activity;

    public CloseFcmListener(HykbFcmModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The correct password here turns the mode off and removes the stored password.
        HykbPasswordActivity.start(activity, "close_fcm", "关闭青少年模式", "请输入密码确认", "下一步", "");
    }
}
