/*
 * Ignores the screen it is given and exits through FcmManager, which finishes every tracked
 * teen-mode screen and the game, then ends the process.
 */
package sdk.fcm.core.internal.impl.listener;

import android.view.View;

import com.m3839.fcm.sdk.internal.ui.HykbPasswordActivity;

import sdk.fcm.core.internal.impl.manager.FcmManager;

/**
 * The lock screen's exit-game button.
 */
public class ExitGameClickListener implements View.OnClickListener {
    public ExitGameClickListener(HykbPasswordActivity activity) {
    }

    @Override
    public void onClick(View view) {
        FcmManager.Holder.INSTANCE.exitGame();
    }
}
