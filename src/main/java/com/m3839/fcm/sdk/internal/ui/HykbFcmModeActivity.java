/*
 * Shows the youth-mode screen in one of three states, chosen from intent extras: an intro offering
 * to turn the mode on, a screen for when the mode is already on, and a night-time notice. onCreate
 * reads the saved orientation before calling super, picks the portrait or landscape layout, fills
 * the texts, and then hands the three buttons to listener objects that each receive this activity.
 * The nightMode flag hides the close button and keeps Back from reaching the default key handling.
 * finishAndCleanup ends the screen and clears the manager only once, and only when the screen was
 * opened with the fcmNew flag.
 */
package com.m3839.fcm.sdk.internal.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sdk.view.res.util.ViewFinder;
import sdk.fcm.core.internal.impl.manager.FcmManager;
import sdk.fcm.core.internal.impl.manager.Prefs;
import sdk.fcm.core.internal.impl.util.DisplayUtils;
import sdk.fcm.core.internal.impl.listener.CloseButtonListener;
import sdk.fcm.core.internal.impl.listener.CloseFcmListener;
import sdk.fcm.core.internal.impl.listener.OpenFcmListener;

public class HykbFcmModeActivity extends HykbBaseActivity {
    /**
     * Set from the intent extras in onCreate; these four flags choose which of the three states
     * the screen shows and how Back behaves.
     */
    public boolean fcmOpen;
    public boolean nightMode;
    public boolean fcmNew;
    public boolean closeAllPre;
    /**
     * Saved orientation value; it is compared against SCREEN_ORIENTATION_LANDSCAPE to pick the
     * landscape layout and margins.
     */
    public int orientation;
    public ImageView btnClose;
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvOpenFcm;
    public TextView tvCloseFcm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the requested orientation is in place before the layout is
        // inflated; UNSPECIFIED is passed as the fallback.
        orientation = Prefs.Store.INSTANCE.getOrientation(this, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setRequestedOrientation(orientation);
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at runtime; only the exact LANDSCAPE value selects the
        // _land variant, so any other stored orientation gets the portrait layout.
        setContentView(getResources().getIdentifier(
                orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? "hykb_activity_fcm_mode_land"
                        : "hykb_activity_fcm_mode",
                "layout", getPackageName()));
        Intent intent = getIntent();
        fcmOpen    = intent.getBooleanExtra("key_fcm_is_open", false);
        nightMode  = intent.getBooleanExtra("key_is_night_mode", false);
        fcmNew     = intent.getBooleanExtra("key_fcm_new", false);
        closeAllPre = intent.getBooleanExtra("key_fcm_close_all_pre", false);
        btnClose     = (ImageView)  ViewFinder.findView(this, getResources(), "btn_close", "id");
        tvTitle      = (TextView)   ViewFinder.findView(this, getResources(), "tv_title", "id");
        tvContent    = (TextView)   ViewFinder.findView(this, getResources(), "tv_content", "id");
        tvOpenFcm    = (TextView)   ViewFinder.findView(this, getResources(), "tv_open_fcm", "id");
        tvCloseFcm   = (TextView)   ViewFinder.findView(this, getResources(), "tv_close_fcm", "id");
        // State table: open and not night gives the open screen; not open gives the intro whatever
        // nightMode is; open and night gives the night notice.
        if (fcmOpen && !nightMode) {
            tvTitle.setText("青少年模式开启");
            adjustContentMargins();
            tvContent.setText("开启青少年模式后，将自动开启时间锁，时间锁为周五、周六、周日及法定节假日20:00-21:00可以进入游戏，其余时间无法进入游戏。");
            tvOpenFcm.setText("修改密码");
            tvCloseFcm.setText("关闭青少年模式");
            tvCloseFcm.setVisibility(View.VISIBLE);
        } else if (!fcmOpen) {
            tvTitle.setText("青少年模式");
            tvContent.setText("为呵护未成年人健康成长，游戏内特别推出青少年模式，该模式下可限制游戏时长等，请监护人主动选择，并设置监护密码。\n\n开启青少年模式后，将自动开启时间锁，时间锁为周五、周六、周日及法定节假日20:00-21:00可以进入游戏，其余时间无法进入游戏。\n\n开启青少年模式，需先设置独立密码，如忘记密码可通过申诉重置密码。");
            // In landscape the open button gets a fixed 224x40 dp size with weight 0, so a weight
            // from the layout cannot stretch it.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        DisplayUtils.dp2px(this, 224.0F),
                        DisplayUtils.dp2px(this, 40.0F));
                lp.weight = 0f;
                lp.gravity = Gravity.CENTER;
                tvOpenFcm.setLayoutParams(lp);
            }
            tvOpenFcm.setText("开启青少年模式");
            tvCloseFcm.setVisibility(View.GONE);
        } else {
            adjustContentMargins();
            tvTitle.setText("夜间模式提醒");
            // The hours come from FcmManager and fill the positional %1$s and %2$s slots as start
            // hour and end hour.
            String content = String.format(
                    "为呵护青少年健康成长，在青少年模式下，晚上%1$s时至次日早上%2$s时，无法进入游戏。",
                    FcmManager.Holder.INSTANCE.getNightStartHour(),
                    FcmManager.Holder.INSTANCE.getNightEndHour());
            tvContent.setText(content);
            tvOpenFcm.setText("退出游戏");
            tvCloseFcm.setText("关闭青少年模式");
            tvCloseFcm.setVisibility(View.VISIBLE);
        }
        // With the close button hidden in night mode, the remaining ways out are the
        // listener-driven buttons.
        if (nightMode) {
            btnClose.setVisibility(View.GONE);
        } else {
            btnClose.setVisibility(View.VISIBLE);
        }
        btnClose.setOnClickListener(new CloseButtonListener(this));
        tvOpenFcm.setOnClickListener(new OpenFcmListener(this));
        tvCloseFcm.setOnClickListener(new CloseFcmListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is refused only in night mode, by returning false; every other key, and Back
        // outside night mode, goes to the base handling.
        return (!nightMode || event.getKeyCode() != KeyEvent.KEYCODE_BACK)
                ? super.onKeyDown(keyCode, event) : false;
    }

    @Override
    public void onBackPressed() {
        finishAndCleanup();
    }

    /**
     * Clearing is tied to fcmNew, and fcmNew is reset afterwards, so a second call only finishes
     * and does not clear the manager again.
     */
    public final void finishAndCleanup() {
        finish();
        if (fcmNew) {
            FcmManager.Holder.INSTANCE.clearAll();
            fcmNew = false;
        }
    }

    /**
     * Has an effect only in landscape, giving 80 dp side margins and a 36 dp top margin. The cast
     * assumes tvContent sits in a LinearLayout.
     */
    public void adjustContentMargins() {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            lp.setMargins(
                    DisplayUtils.dp2px(this, 80.0F),
                    DisplayUtils.dp2px(this, 36.0F),
                    DisplayUtils.dp2px(this, 80.0F),
                    0);
            tvContent.setLayoutParams(lp);
        }
    }
}
