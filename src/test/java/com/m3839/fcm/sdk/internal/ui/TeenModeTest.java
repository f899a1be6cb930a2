/*
 * Runs the teen-mode flows under Robolectric the way the app does. Each test starts from a built
 * AppActivity, whose init registers the lifecycle hook and, with the mode off, queues the prompt
 * screen. Tests reach screens by taking a started intent from the shadow application and building
 * that activity, and they type on each password screen's own digit keyboard. Lock tests move the
 * default time zone so the local clock shows a chosen weekday and hour, then pause and resume the
 * game to run the check.
 */
package com.m3839.fcm.sdk.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m3839.fcm.sdk.internal.widget.DigitKeyboard;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import sdk.fcm.core.internal.impl.manager.DeviceInfo;
import sdk.fcm.core.internal.impl.manager.Prefs;
import sdk.fcm.core.internal.impl.util.DisplayUtils;

/**
 * The teen-mode screens and flows, from the app's own start (AppActivity → FcmManager.init).
 */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {
    /**
     * Saved at construction because localTime replaces the JVM-wide default zone; tearDown puts it
     * back so later tests read the real clock.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<AppActivity> game;
    private ShadowApplication app;

    @Before
    public void setUp() {
        // setup runs create, start and resume, so FcmManager.init has already run; with the mode
        // off, the prompt intent is already queued.
        game = Robolectric.buildActivity(AppActivity.class).setup();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Launches the screen that was started last. */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = app.getNextStartedActivity();
        // Fails fast when a different screen was started, before building the activity from that
        // exact intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private HykbFcmModeActivity modeScreen(boolean fcmOpen) {
        // Builds the mode screen directly from an intent, without going through any button.
        Intent intent = new Intent(game.get(), HykbFcmModeActivity.class).putExtra("key_fcm_is_open", fcmOpen);
        return Robolectric.buildActivity(HykbFcmModeActivity.class, intent).setup().get();
    }

    private void teenModeOnWithPassword(String password) {
        // Drops the prompt intent queued by setUp, so the next screen the test takes comes from
        // the step under test.
        app.clearNextStartedActivities();
        // Writes the password and the flag straight into Prefs instead of walking through the
        // set-password screens.
        Prefs.Store.INSTANCE.putString(game.get(), "hykb_password", password);
        Prefs.Store.INSTANCE.setFcmOpen(game.get(), true);
    }

    private Object stored(String key, Object defaultValue) {
        return Prefs.Store.INSTANCE.get(game.get(), key, defaultValue);
    }

    /** Types on the screen's own digit keyboard. */
    private static void type(HykbPasswordActivity screen, String... keys) {
        for (String label : keys) {
            // performClick runs the key's listener, so the text goes through DigitKeyboard.press
            // and its KeyboardListener as a real tap would.
            key(screen.digitKeyboard, label).performClick();
        }
    }

    private static View key(DigitKeyboard keyboard, String label) {
        for (int r = 0; r < keyboard.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                // Matches a button by its label text, which is how the keyboard builds its
                // buttons.
                if (label.contentEquals(((TextView) row.getChildAt(k)).getText())) {
                    return row.getChildAt(k);
                }
            }
        }
        throw new AssertionError("no key " + label);
    }

    private static void sure(HykbPasswordActivity screen) {
        // Zeroing the shared click time makes isFastClick return false, so a sure click right
        // after the previous one is not dropped.
        DisplayUtils.lastClickTime = 0;
        screen.btnSure.performClick();
    }

    /** Sets the local clock to that weekday and time, by moving the default time zone. */
    private static void localTime(int dayOfWeek, int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar target = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        target.setTimeInMillis(now);
        target.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, minute);
        // The offset is target minus now, so local time reads the target: if now is Monday 10:00
        // UTC, Monday 20:30 UTC gives a +10.5 hour zone. Setting DAY_OF_WEEK stays in the same
        // week, so the offset stays under seven days in milliseconds and fits the int.
        TimeZone.setDefault(new SimpleTimeZone((int) (target.getTimeInMillis() - now), "lock-test"));
    }

    private static boolean backBlocked(Activity screen) {
        // True when onKeyDown returns false for back and the screen is not finishing afterwards.
        return !screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                && !screen.isFinishing();
    }

    @Test
    public void modeScreenShowsItsThreeStatesInBothOrientations() {
        // The prompt queued by setUp's init shows the off state.
        HykbFcmModeActivity off = next(HykbFcmModeActivity.class);
        assertEquals("开启青少年模式", off.tvOpenFcm.getText().toString());
        assertEquals(View.GONE, off.tvCloseFcm.getVisibility());
        assertEquals(View.VISIBLE, off.btnClose.getVisibility());

        HykbFcmModeActivity on = modeScreen(true);
        assertEquals("青少年模式开启", on.tvTitle.getText().toString());
        assertEquals("修改密码", on.tvOpenFcm.getText().toString());
        assertEquals(View.VISIBLE, on.tvCloseFcm.getVisibility());

        // Night screen built from the same extras that checkLock puts on its intent.
        Intent intent = new Intent(game.get(), HykbNightModeActivity.class)
                .putExtra("key_fcm_is_open", true).putExtra("key_is_night_mode", true);
        HykbNightModeActivity night = Robolectric.buildActivity(HykbNightModeActivity.class, intent).setup().get();
        assertEquals("夜间模式提醒", night.tvTitle.getText().toString());
        assertTrue(night.tvContent.getText().toString().contains("晚上22时至次日早上8时"));
        assertEquals("退出游戏", night.tvOpenFcm.getText().toString());
        assertEquals(View.GONE, night.btnClose.getVisibility());
        assertTrue(backBlocked(night));

        // Overwrites the orientation that init stored from the game, so the screens built next lay
        // out for landscape.
        Prefs.Store.INSTANCE.setOrientation(game.get(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        HykbFcmModeActivity offLand = modeScreen(false);
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) offLand.tvOpenFcm.getParent()).getOrientation());
        assertEquals(DisplayUtils.dp2px(offLand, 224), offLand.tvOpenFcm.getLayoutParams().width);
        HykbFcmModeActivity onLand = modeScreen(true);
        assertEquals(DisplayUtils.dp2px(onLand, 80),
                ((LinearLayout.LayoutParams) onLand.tvContent.getLayoutParams()).leftMargin);
    }

    @Test
    public void turningTeenModeOnSetsPasswordAndClosesTheOtherScreens() {
        HykbFcmModeActivity prompt = next(HykbFcmModeActivity.class);
        // With the mode off, the prompt's first button starts the set-password screen.
        prompt.tvOpenFcm.performClick();
        HykbPasswordActivity set = next(HykbPasswordActivity.class);
        assertEquals("set_password", set.action);
        assertEquals(View.GONE, set.tvGetPassword.getVisibility());
        // Sure stays disabled until the field holds four digits.
        assertFalse(set.btnSure.isEnabled());
        type(set, "1", "2", "3", "4");
        assertTrue(set.btnSure.isEnabled());
        sure(set);

        HykbPasswordActivity confirm = next(HykbPasswordActivity.class);
        assertEquals("confirm_password", confirm.action);
        type(confirm, "9", "9", "9", "9");
        // A different second entry only toasts, empties the field and disables sure again; the
        // mode stays off.
        sure(confirm);
        assertEquals("与第一次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", confirm.passwordEdit.getText().toString());
        assertFalse(confirm.btnSure.isEnabled());
        assertFalse((Boolean) stored(Prefs.KEY_FCM_OPEN, false));

        type(confirm, "1", "2", "3", "4");
        sure(confirm);
        // A matching entry stores the flag and the password, opens the new-mode screen and
        // finishes every screen before it, prompt included.
        HykbFcmNewModeActivity newMode = next(HykbFcmNewModeActivity.class);
        assertTrue((Boolean) stored(Prefs.KEY_FCM_OPEN, false));
        assertEquals("1234", stored("hykb_password", ""));
        assertEquals("青少年模式开启", newMode.tvTitle.getText().toString());
        assertTrue(prompt.isFinishing() && set.isFinishing() && confirm.isFinishing());
        assertFalse(newMode.isFinishing());
        newMode.onBackPressed();
        assertTrue(newMode.isFinishing());
    }

    @Test
    public void changingPasswordChecksTheOldOneThenSavesTheNew() {
        teenModeOnWithPassword("1234");
        HykbFcmModeActivity mode = modeScreen(true);
        mode.tvOpenFcm.performClick();
        HykbPasswordActivity old = next(HykbPasswordActivity.class);
        assertEquals("modify_password", old.action);
        // A wrong old password toasts and clears the field, keeping the screen open for another
        // try.
        type(old, "0", "0", "0", "0");
        sure(old);
        assertEquals("密码输入错误，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", old.passwordEdit.getText().toString());
        type(old, "1", "2", "3", "4");
        sure(old);

        HykbPasswordActivity fresh = next(HykbPasswordActivity.class);
        assertEquals("set_new_password", fresh.action);
        type(fresh, "5", "6", "7", "8");
        sure(fresh);
        HykbPasswordActivity again = next(HykbPasswordActivity.class);
        assertEquals("confirm_new_password", again.action);
        type(again, "5", "6", "7", "8");
        sure(again);
        assertEquals("5678", stored("hykb_password", ""));
        assertTrue(old.isFinishing() && fresh.isFinishing() && again.isFinishing());
        // The mode screen that started the change stays open, unlike the three password screens.
        assertFalse(mode.isFinishing());
    }

    @Test
    public void closingTeenModeWithPasswordEndsModeAndLock() {
        teenModeOnWithPassword("1234");
        HykbFcmModeActivity mode = modeScreen(true);
        mode.tvCloseFcm.performClick();
        HykbPasswordActivity close = next(HykbPasswordActivity.class);
        assertEquals("close_fcm", close.action);
        type(close, "1", "2", "3", "4");
        // Closing with the right password clears the flag and the stored password.
        sure(close);

        assertFalse((Boolean) stored(Prefs.KEY_FCM_OPEN, true));
        assertNull(stored("hykb_password", null));
        // The close flow is expected to store a long 0 under a key equal to this device's id; -1
        // is the default returned when the key is absent.
        assertEquals(0L, stored(DeviceInfo.Holder.INSTANCE.getDeviceId(), -1L));
        assertTrue(mode.isFinishing() && close.isFinishing());
        localTime(Calendar.MONDAY, 23, 30);
        // Monday 23:30 is in night hours, so the absence of a new screen shows the lock is off,
        // not just out of hours.
        game.pause().resume();
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void lockShowsContinueScreenOutsideAllowedHourAndNightScreenAtNight() {
        teenModeOnWithPassword("1234");
        localTime(Calendar.MONDAY, 20, 30);
        // Hour 20 on a Monday fails the weekday test, so the locked continue screen opens.
        game.pause().resume();
        HykbPasswordActivity locked = next(HykbPasswordActivity.class);
        assertEquals("continue_fcm", locked.action);
        assertEquals(View.VISIBLE, locked.tvExitGame.getVisibility());
        assertEquals(View.GONE, locked.passwordEdit.getVisibility());
        assertEquals(View.GONE, locked.btnClose.getVisibility());
        assertTrue(backBlocked(locked));
        // Sure on the locked screen opens the close-mode password screen.
        sure(locked);
        assertEquals("close_fcm", next(HykbPasswordActivity.class).action);

        // 07:30 is before the night end at 8, so the night screen opens.
        localTime(Calendar.TUESDAY, 7, 30);
        game.pause().resume();
        HykbNightModeActivity night = next(HykbNightModeActivity.class);
        assertTrue(night.nightMode);

        localTime(Calendar.FRIDAY, 20, 30);
        game.pause().resume();
        // Friday 20:30 is inside the window: nothing opens, and a check is posted for 21:00, 30
        // minutes ahead.
        assertNull(app.getNextStartedActivity());
        localTime(Calendar.FRIDAY, 21, 0);
        // The clock moves to 21:00 and the main looper idles past the 30-minute delay, so the
        // posted check runs, finds hour 21 and locks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("continue_fcm", next(HykbPasswordActivity.class).action);
    }

    @Test
    public void exitGameFromLockScreensFinishesTheGame() {
        teenModeOnWithPassword("1234");
        localTime(Calendar.WEDNESDAY, 12, 0);
        game.pause().resume();
        HykbPasswordActivity locked = next(HykbPasswordActivity.class);
        locked.tvExitGame.performClick();
        // Exit finishes the game and the tracked screens and kills the process, which the test
        // checks through ShadowProcess.
        assertTrue(game.get().isFinishing() && locked.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        localTime(Calendar.WEDNESDAY, 23, 0);
        // A new game at 23:00 with the mode still on opens the night screen on its first resume,
        // and that screen's first button exits.
        AppActivity nextGame = Robolectric.buildActivity(AppActivity.class).setup().get();
        next(HykbNightModeActivity.class).tvOpenFcm.performClick();
        assertTrue(nextGame.isFinishing());
    }

    @Test
    public void forgottenPasswordLinkToastsHowToReset() {
        HykbPasswordActivity.start(game.get(), "close_fcm", "关闭青少年模式", "请输入密码确认", "下一步", "");
        HykbPasswordActivity close = next(HykbPasswordActivity.class);
        Spanned link = (Spanned) close.tvGetPassword.getText();
        // Calling the first ClickableSpan's onClick does what a tap on the link does.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(close.tvGetPassword);
        assertEquals("忘记密码请联系客服申诉重置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void digitKeyboardTypesFromKeysAndHardwareUpToFourDigits() {
        HykbPasswordActivity.start(game.get(), "set_password", "设置密码", "", "下一步", "");
        HykbPasswordActivity set = next(HykbPasswordActivity.class);
        // 1, 2 and delete leave 1; hardware 7 makes 17, and hardware delete brings it back to 1.
        type(set, "1", "2", "删除");
        assertTrue(set.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7)));
        assertTrue(set.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        // Keys other than digits and delete are not consumed.
        assertFalse(set.digitKeyboard.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        type(set, "3", "4", "5", "6");
        // 3, 4 and 5 fill the field to four digits, and inputDigit's length cap drops 6, giving
        // 1345.
        assertEquals("1345", set.passwordEdit.getText().toString());
    }

    @Test
    public void landscapeKeyboardLayerMirrorsPasswordAndHides() {
        Prefs.Store.INSTANCE.setOrientation(game.get(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        HykbPasswordActivity.start(game.get(), "set_password", "设置密码", "", "下一步", "");
        HykbPasswordActivity set = next(HykbPasswordActivity.class);
        // In landscape the keyboard layer is shown at start, and its own password copy and confirm
        // button track the main field.
        assertEquals(View.VISIBLE, set.keyboardLayout.getVisibility());
        assertFalse(set.tvConfirm.isEnabled());
        type(set, "1", "2", "3", "4");
        assertEquals("1234", set.dialogPassword.getText().toString());
        assertTrue(set.tvConfirm.isEnabled());
        type(set, "删除");
        assertEquals("123", set.dialogPassword.getText().toString());
        type(set, "收起");
        // The hide key sets the layer invisible; tapping the password field shows it again, and
        // confirm hides it once more.
        assertEquals(View.INVISIBLE, set.keyboardLayout.getVisibility());
        set.passwordEdit.performClick();
        assertEquals(View.VISIBLE, set.keyboardLayout.getVisibility());
        DisplayUtils.lastClickTime = 0;
        set.tvConfirm.performClick();
        assertEquals(View.INVISIBLE, set.keyboardLayout.getVisibility());
    }
}
