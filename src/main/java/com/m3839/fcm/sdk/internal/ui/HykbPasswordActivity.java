/*
 * Runs a multi-step password flow in which each step is a new instance of this activity, started
 * through start() with an action string and the input from the previous step. onCreate picks the
 * portrait or landscape layout, fills texts from the extras, and shows or hides the password box,
 * digit keyboard, close button and forgot-password link according to the action. Digits come only
 * from the custom DigitKeyboard. PasswordEditText reports whether the password is full or
 * incomplete, which enables or disables the submit buttons, and in landscape a second dialog field
 * mirrors the input. submitPassword reads the saved passwords and, based on the action, starts the
 * next step, saves a password, turns the mode on, or tears it down.
 */
package com.m3839.fcm.sdk.internal.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m3839.fcm.sdk.internal.widget.DigitKeyboard;
import com.m3839.fcm.sdk.internal.widget.PasswordEditText;

import sdk.view.res.util.ViewFinder;
import sdk.fcm.core.internal.impl.manager.ActivityStack;
import sdk.fcm.core.internal.impl.manager.DeviceInfo;
import sdk.fcm.core.internal.impl.manager.FcmManager;
import sdk.fcm.core.internal.impl.manager.Prefs;
import sdk.fcm.core.internal.impl.manager.LockTimer;
import sdk.fcm.core.internal.impl.util.DisplayUtils;
import sdk.fcm.core.internal.impl.listener.PasswordClickListener;
import sdk.fcm.core.internal.impl.listener.CloseClickListener;
import sdk.fcm.core.internal.impl.listener.ExitGameClickListener;
import sdk.fcm.core.internal.impl.listener.ForgetPasswordListener;
import sdk.fcm.core.internal.impl.listener.SureClickListener;

public class HykbPasswordActivity extends HykbBaseActivity
        implements DigitKeyboard.KeyboardListener,
        PasswordEditText.PasswordListener {
    /**
     * Action values handled here are set_password, confirm_password, modify_password,
     * set_new_password, confirm_new_password, close_fcm, continue_fcm and night_mode.
     */
    public String action;   // key_action: 操作类型
    public String title;    // key_title: 标题
    public String content;  // key_content: 内容
    public String buttonText; // key_button_text: 按钮文字
    /**
     * Empty when the step was started after modify_password or continue_fcm, because those steps
     * pass an empty input forward.
     */
    public String password; // key_password: 上一步输入的密码（用于比对）

    public ImageView btnClose;         // btn_close: 关闭按钮
    public TextView tvTitle;           // tv_title: 标题
    public TextView tvContent;         // tv_content: 内容
    public TextView btnSure;           // btn_sure: 确定按钮
    public TextView tvExitGame;         // tv_exit_game: 退出游戏（继续青少年模式时显示）
    public TextView tvGetPassword;      // tv_get_password: 找回密码
    public TextView tvConfirm;          // tv_confirm: 横屏弹窗确认按钮
    public PasswordEditText passwordEdit;    // et_password: 统一密码输入框
    public DigitKeyboard digitKeyboard;       // custom_key_board: 统一数字键盘
    /**
     * keyboardLayout, dialogPassword and tvConfirm are looked up only in landscape and stay null
     * in portrait.
     */
    public LinearLayout keyboardLayout;       // ll_keyboard - 横屏模式，键盘显示层
    public EditText dialogPassword;           // et_dialog_password: 横屏模式，键盘显示框

    public int orientation;

    /**
     * Every call stacks a new instance on top of the caller; the password argument becomes the
     * next step's password field.
     */
    public static void start(Activity activity, String action, String title, String content, String buttonText, String password) {
        Intent intent = new Intent(activity, HykbPasswordActivity.class);
        intent.putExtra("key_action", action);
        intent.putExtra("key_title", title);
        intent.putExtra("key_content", content);
        intent.putExtra("key_button_text", buttonText);
        intent.putExtra("key_password", password);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // As in the mode screen, the orientation is requested before super.onCreate and the same
        // value later selects the layout.
        orientation = Prefs.Store.INSTANCE.getOrientation(this, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setRequestedOrientation(orientation);
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier(
                orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "hykb_activity_password_land" : "hykb_activity_password",
                "layout", getPackageName()));

        Intent intent = getIntent();
        action = intent.getStringExtra("key_action");
        title = intent.getStringExtra("key_title");
        content = intent.getStringExtra("key_content");
        buttonText = intent.getStringExtra("key_button_text");
        password = intent.getStringExtra("key_password");

        btnClose = (ImageView) ViewFinder.findView(this, getResources(), "btn_close", "id");
        tvTitle = (TextView) ViewFinder.findView(this, getResources(), "tv_title", "id");
        tvContent = (TextView) ViewFinder.findView(this, getResources(), "tv_content", "id");
        btnSure = (TextView) ViewFinder.findView(this, getResources(), "btn_sure", "id");
        tvExitGame = (TextView) ViewFinder.findView(this, getResources(), "tv_exit_game", "id");
        tvGetPassword = (TextView) ViewFinder.findView(this, getResources(), "tv_get_password", "id");
        passwordEdit = (PasswordEditText) ViewFinder.findView(this, getResources(), "et_password", "id");
        digitKeyboard = (DigitKeyboard) ViewFinder.findView(this, getResources(), "custom_key_board", "id");
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            keyboardLayout = (LinearLayout) ViewFinder.findView(this, getResources(), "ll_keyboard", "id");
            dialogPassword = (EditText) ViewFinder.findView(this, getResources(), "et_dialog_password", "id");
            tvConfirm = (TextView) ViewFinder.findView(this, getResources(), "tv_confirm", "id");
            if (tvConfirm != null) tvConfirm.setText("确认");
        }

        tvTitle.setText(title);
        tvContent.setText(content);
        btnSure.setText(buttonText);
        tvExitGame.setText("退出游戏");

        // continue_fcm shows no input at all, only the exit button and the forgot link. In
        // landscape that link becomes a full-width row, right-aligned, 14 dp below the content.
        if ("continue_fcm".equals(action)) {
            tvExitGame.setVisibility(View.VISIBLE);
            if (keyboardLayout != null) keyboardLayout.setVisibility(View.GONE);
            if (passwordEdit != null) passwordEdit.setVisibility(View.GONE);
            if (digitKeyboard != null) digitKeyboard.setVisibility(View.GONE);
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.RIGHT; // 右对齐
                lp.topMargin = DisplayUtils.dp2px(this, 14);
                tvGetPassword.setLayoutParams(lp);
                tvGetPassword.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        } else {
            tvExitGame.setVisibility(View.GONE);
            if (keyboardLayout != null) keyboardLayout.setVisibility(View.VISIBLE);
            if (passwordEdit != null) passwordEdit.setVisibility(View.VISIBLE);
            if (digitKeyboard != null) digitKeyboard.setVisibility(View.VISIBLE);
        }

        applyActionLayout();

        // Steps that create a new password hide the forgot link; verifying steps such as
        // modify_password, close_fcm and continue_fcm show it.
        boolean hideForgetPwd = "set_password".equals(action)
                || "confirm_password".equals(action)
                || "set_new_password".equals(action)
                || "confirm_new_password".equals(action);
        if (hideForgetPwd) {
            tvGetPassword.setVisibility(View.GONE);
        } else {
            tvGetPassword.setVisibility(View.VISIBLE);
            SpannableString spanText = new SpannableString("忘记了？找回密码");
            ClickListenerSpan span = new ClickListenerSpan(new ForgetPasswordListener(this));
            // The span covers indices 4 to 8 of the 8-character text, so only the last four
            // characters are clickable. LinkMovementMethod is what delivers the click to the span.
            spanText.setSpan(span, 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvGetPassword.setText(spanText);
            tvGetPassword.setMovementMethod(LinkMovementMethod.getInstance());
        }

        digitKeyboard.setOnDigitKeyboardClickListener(this);
        passwordEdit.setOnPasswordFullListener(this);
        // Without the close button, the continue_fcm and night_mode screens cannot simply be
        // dismissed.
        if ("continue_fcm".equals(action) || "night_mode".equals(action)) {
            btnClose.setVisibility(View.GONE);
        } else {
            btnClose.setVisibility(View.VISIBLE);
        }
        btnClose.setOnClickListener(new CloseClickListener(this));
        btnSure.setOnClickListener(new SureClickListener(this));
        tvExitGame.setOnClickListener(new ExitGameClickListener(this));

        // 禁止系统键盘及焦点，只用自定义数字键盘输入
        passwordEdit.setEnabled(true);
        // Keeping the box unfocusable stops the system keyboard from opening, while clickable plus
        // a listener still reacts to taps.
        passwordEdit.setFocusable(false);
        passwordEdit.setFocusableInTouchMode(false);
        passwordEdit.setClickable(true);
        passwordEdit.setOnClickListener(new PasswordClickListener(this));
        DisplayUtils.hideKeyboard(passwordEdit);
        // dialogPassword is dereferenced without a null check here, so the landscape layout must
        // contain et_dialog_password.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            dialogPassword.setEnabled(true);
            dialogPassword.setFocusable(false);
            dialogPassword.setFocusableInTouchMode(false);
            DisplayUtils.hideKeyboard(dialogPassword);
        }
        setupDialogConfirm();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The digit keyboard sees every key first, and if it consumes the key that wins over the
        // Back block below.
        boolean consumed = digitKeyboard.handleKeyEvent(event);
        boolean blockBack = ("continue_fcm".equals(action) || "night_mode".equals(action))
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK;
        if (consumed) return true;
        // Returning false keeps Back on continue_fcm and night_mode from reaching the default
        // handling.
        if (blockBack) return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Clearing the shared click timestamp means the next screen's first tap is not measured
        // against a tap made here.
        DisplayUtils.lastClickTime = 0;
        super.onDestroy();
    }

    // KeyboardListener 实现
    @Override
    public void onDigitInput(String text) {
        passwordEdit.inputDigit(text);
        // After each digit the landscape mirror is rewritten from the full box text.
        syncDialogPassword();
    }

    @Override
    public void onDigitDelete() {
        passwordEdit.deleteDigit();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Deletion trims the mirror by one character rather than resyncing it; for example,
            // "1234" becomes "123". An empty mirror is left unchanged.
            String dialogPwd = dialogPassword.getText().toString().trim();
            if (!TextUtils.isEmpty(dialogPwd)) {
                dialogPassword.setText(dialogPwd.substring(0, dialogPwd.length() - 1));
            }
        }
    }

    @Override
    public void onKeyboardHide() {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // INVISIBLE hides the landscape keyboard layer but keeps its space in the layout.
            keyboardLayout.setVisibility(View.INVISIBLE);
        }
    }

    // PasswordListener 实现
    @Override
    public void onPasswordFull(String password) {
        // Full and incomplete toggle both buttons together; the landscape confirm button is
        // touched only in landscape.
        setSureButtonEnabled(true);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) setConfirmButtonEnabled(true);
    }

    @Override
    public void onPasswordIncomplete(String password) {
        setSureButtonEnabled(false);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) setConfirmButtonEnabled(false);
    }

    public void syncDialogPassword() {
        if (dialogPassword != null && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            String pwd = passwordEdit.getText().toString();
            dialogPassword.setText(pwd);
        }
    }

    public void clearDialogPassword() {
        if (dialogPassword != null && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            dialogPassword.setText("");
        }
    }

    /**
     * The background is swapped by drawable name so the disabled look matches the enabled state.
     */
    public void setSureButtonEnabled(boolean enabled) {
        btnSure.setEnabled(enabled);
        btnSure.setBackgroundResource(getResources().getIdentifier(
                enabled ? "hykb_bg_open_button" : "hykb_bg_disable_button",
                "drawable", getPackageName()));
    }

    public void setConfirmButtonEnabled(boolean enabled) {
        // tvConfirm exists only in landscape, so portrait calls return here.
        if (tvConfirm == null) return;
        tvConfirm.setEnabled(enabled);
        tvConfirm.setBackgroundResource(getResources().getIdentifier(
                enabled ? "hykb_bg_keyboard_confirm_button_press" : "hykb_bg_keyboard_confirm_button_normal",
                "drawable", getPackageName()));
    }

    public void setSureButtonLayoutParams() {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Same fixed-size, weight-0 treatment as the open button on the mode screen, at 240x40
            // dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DisplayUtils.dp2px(this, 240.0F),
                    DisplayUtils.dp2px(this, 40.0F));
            lp.weight = 0f;
            lp.gravity = Gravity.CENTER;
            btnSure.setLayoutParams(lp);
        }
    }

    public void applyActionLayout() {
        // continue_fcm, night_mode and any unknown action keep the layout's own button size.
        boolean needPasswordKeyboard = "set_password".equals(action)
                || "confirm_password".equals(action)
                || "modify_password".equals(action)
                || "set_new_password".equals(action)
                || "confirm_new_password".equals(action)
                || "close_fcm".equals(action);
        if (needPasswordKeyboard) setSureButtonLayoutParams();
    }

    public void setupDialogConfirm() {
        // Hides the keyboard layer on confirm when isFastClick returns false, then resets
        // lastClickTime so the next tap is not counted as fast.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && tvConfirm != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DisplayUtils.isFastClick()) {
                        DisplayUtils.lastClickTime = 0;
                        keyboardLayout.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Reads the typed value and both saved passwords, then acts on the current action; a step that
     * does not finish or move on leaves the user on the same screen with cleared fields.
     */
    public void submitPassword() {
        String input = passwordEdit.getText().toString();
        String storedPwd = (String) Prefs.Store.INSTANCE.get(this, "hykb_password", "");
        String defPwd = (String) Prefs.Store.INSTANCE.get(this, "hykb_default_password", "");
        // A saved password counts only when it is non-empty, so an unset value never matches. For
        // example, stored "1234" with input "1234" gives true, and so does a matching default
        // password.
        boolean verifyOk = (!TextUtils.isEmpty(storedPwd) && input.equals(storedPwd))
                || (!TextUtils.isEmpty(defPwd) && input.equals(defPwd));
        // These stay null for outcomes that open no further password step.
        String nextAction = null;
        String nextTitle = null;
        String nextContent = null;
        switch (action) {
            // The typed value is forwarded as the next step's password so confirm_password can
            // compare against it.
            case "set_password": // 设置密码 -> 弹窗确认
                nextAction = "confirm_password";
                nextTitle = "确认密码";
                nextContent = "启动青少年模式，需先设置独立密码";
                break;
            case "confirm_password": // 再次输入密码 -> 校验成功则开启
                // On a match the password is saved and the mode enabled, then the mode screen
                // opens with the new, open and close-all flags, which finishes the screens behind
                // it.
                if (input.equals(password)) {
                    Prefs.Store.INSTANCE.putString(this, "hykb_password", input);
                    FcmManager.Holder.INSTANCE.enableFcm();
                    Intent modeIntent = new Intent(this, HykbFcmNewModeActivity.class);
                    modeIntent.putExtra("key_fcm_new", true);
                    modeIntent.putExtra("key_fcm_is_open", true);
                    modeIntent.putExtra("key_fcm_close_all_pre", true);
                    startActivity(modeIntent);
                } else {
                    // On a mismatch both the box and the landscape mirror are cleared and the same
                    // step remains.
                    DisplayUtils.showToast(this, "与第一次输入密码不一致");
                    passwordEdit.setText("");
                    clearDialogPassword();
                }
                break;
            case "modify_password": // 修改密码 -> 验证原密码 -> 输入新密码
                if (verifyOk) {
                    nextAction = "set_new_password";
                    nextTitle = "请输入新密码";
                    nextContent = "";
                    // The old password is not carried forward; set_new_password starts with an
                    // empty password extra.
                    input = "";
                } else {
                    DisplayUtils.showToast(this, "密码输入错误，请重试");
                    passwordEdit.setText("");
                    clearDialogPassword();
                }
                break;
            case "set_new_password": // 第一次输入新密码 -> 再次输入
                nextAction = "confirm_new_password";
                nextTitle = "再次输入新密码";
                nextContent = "";
                break;
            case "confirm_new_password": // 再次输入新密码 -> 保存
                if (input.equals(password)) {
                    Prefs.Store.INSTANCE.putString(this, "hykb_password", input);
                    // Once saved, ActivityStack is asked to finish the others, with the mode
                    // screen's class passed in.
                    ActivityStack.getInstance().finishOthers(HykbFcmModeActivity.class);
                } else {
                    DisplayUtils.showToast(this, "与第一次输入密码不一致");
                    passwordEdit.setText("");
                    clearDialogPassword();
                }
                break;
            case "close_fcm": // 关闭青少年模式 -> 校验密码
                // Teardown order: reset and stop the manager with code 1001, mark the mode off,
                // zero the long stored under the device id, stop all timers, unregister the
                // lifecycle callbacks if an activity is held, then reset orientation and finish
                // every activity.
                if (verifyOk) {
                    FcmManager singleton = FcmManager.Holder.INSTANCE;
                    singleton.reset();
                    singleton.stop(1001, "close fcm");
                    Prefs.Store.INSTANCE.setFcmOpen(singleton.activity, false);
                    String uuid = DeviceInfo.Holder.INSTANCE.getDeviceId();
                    Prefs.Store.INSTANCE.saveLong(singleton.activity, uuid, 0L);
                    LockTimer.getInstance().killAll();
                    if (singleton.activity != null) {
                        singleton.activity.getApplication().unregisterActivityLifecycleCallbacks(singleton.lifecycleCallbacks);
                    }
                    // Storing UNSPECIFIED means later screens that read the orientation stop
                    // forcing landscape or portrait.
                    Prefs.Store.INSTANCE.setOrientation(this, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    ActivityStack.getInstance().finishAll();
                } else {
                    DisplayUtils.showToast(this, "密码输入错误，请重试");
                    passwordEdit.setText("");
                    clearDialogPassword();
                }
                break;
            // No password is checked here; the user is sent to close_fcm, which does the
            // verification.
            case "continue_fcm": // 青少年模式继续 -> 输入密码关闭
                nextAction = "close_fcm";
                nextTitle = "关闭青少年模式";
                nextContent = "请输入密码确认";
                input = "";
                break;
            default:
                // Any other action, including night_mode, does nothing on submit.
                return;
        }
        if (nextAction != null) {
            // Every follow-up step gets "下一步" ("next step") as its button text.
            HykbPasswordActivity.start(this, nextAction, nextTitle, nextContent, "下一步", input);
        }
    }

    /**
     * Adapts a View.OnClickListener to a text span. updateDrawState removes the underline and
     * colours the link green.
     */
    static class ClickListenerSpan extends ClickableSpan {
        public final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#23c268"));
        }
    }
}
