package sdk.fcm.core.internal.impl.listener;

import android.view.View;

import com.m3839.fcm.sdk.internal.ui.HykbFcmModeActivity;
import com.m3839.fcm.sdk.internal.ui.HykbPasswordActivity;

import sdk.fcm.core.internal.impl.manager.FcmManager;

/**
 * The teen-mode screen's first button: exit the game at night, else change the password when
 * the mode is on, or set one to turn it on.
 */
public class OpenFcmListener implements View.OnClickListener {
    private final HykbFcmModeActivity activity;

    public OpenFcmListener(HykbFcmModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Night is checked first, so at night this button exits even when the mode is on.
        if (activity.nightMode) {
            FcmManager.Holder.INSTANCE.exitGame();
        } else if (activity.fcmOpen) {
            HykbPasswordActivity.start(activity, "modify_password", "修改密码", "请输入原密码", "下一步", "");
        } else {
            HykbPasswordActivity.start(activity, "set_password", "设置密码", "启动青少年模式，需先设置独立密码", "下一步", "");
        }
    }
}
