/*
 * init records the game's activity and its requested orientation, hooks the app's activity
 * lifecycle, and opens the mode prompt when the mode is off. Each resume of that activity runs
 * checkLock. checkLock reads the stored on/off flag and the local clock, then starts the night
 * screen or the locked password screen; inside the allowed hour it posts itself through LockTimer
 * to run again when the hour ends. exitGame and clearAll close the screens tracked by
 * ActivityStack.
 */
package sdk.fcm.core.internal.impl.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.m3839.fcm.sdk.internal.ui.HykbFcmModeActivity;
import com.m3839.fcm.sdk.internal.ui.HykbNightModeActivity;
import com.m3839.fcm.sdk.internal.ui.HykbPasswordActivity;

import java.util.Calendar;

/**
 * The teen mode (anti-addiction): started with the game's activity, it offers the mode at launch
 * and, while the mode is on, locks the game outside the allowed hour each time the game resumes.
 */
public class FcmManager {
    private static final String TAG = "FcmManager";
    /**
     * The single hour of the lock window, 20:00 to 21:00; checkLock posts its next run for
     * ALLOWED_HOUR + 1.
     */
    private static final int ALLOWED_HOUR = 20;

    public static class Holder {
        public static final FcmManager INSTANCE = new FcmManager();
    }

    /** The game's activity. */
    public Activity activity;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
            // Only the activity last passed to init triggers the check; teen-mode screens resuming
            // do not.
            if (a == activity) {
                checkLock();
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    };

    /**
     * A single Runnable instance, so each LockTimer.post replaces the pending check instead of
     * adding another.
     */
    private final Runnable lockCheck = new Runnable() {
        @Override
        public void run() {
            checkLock();
        }
    };

    public void init(Activity activity) {
        this.activity = activity;
        Prefs.Store.INSTANCE.setOrientation(activity, activity.getRequestedOrientation());
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // With the mode off, the prompt screen opens at once with key_fcm_is_open false; with it
        // on, the lock check on the first resume decides what to show.
        if (!isFcmOpen()) {
            Intent intent = new Intent(activity, HykbFcmModeActivity.class);
            intent.putExtra("key_fcm_is_open", false);
            activity.startActivity(intent);
        }
    }

    public int getNightStartHour() {
        return 22;
    }

    public int getNightEndHour() {
        return 8;
    }

    public void enableFcm() {
        Prefs.Store.INSTANCE.setFcmOpen(activity, true);
    }

    /**
     * Removes the kept passwords.
     */
    public void reset() {
        Prefs.Store.INSTANCE.putString(activity, "hykb_password", null);
        Prefs.Store.INSTANCE.putString(activity, "hykb_default_password", null);
    }

    public void stop(int code, String msg) {
        Log.i(TAG, "teen mode stopped: " + code + " " + msg);
    }

    /**
     * Closes every teen-mode screen, back to the game.
     */
    public void clearAll() {
        ActivityStack.getInstance().finishAll();
    }

    public void exitGame() {
        // The teen-mode screens are finished first, then the game, before the process is killed.
        clearAll();
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    private boolean isFcmOpen() {
        return (Boolean) Prefs.Store.INSTANCE.get(activity, Prefs.KEY_FCM_OPEN, false);
    }

    /**
     * With teen mode on: in the night hours the night screen; outside Friday to Sunday 20:00-21:00
     * the continue screen; within it, the same check again at 21:00.
     */
    private void checkLock() {
        if (!isFcmOpen()) {
            return;
        }
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int day = now.get(Calendar.DAY_OF_WEEK);
        // Night spans midnight, so the test is an or: hour 23 passes the first half and hour 7 the
        // second, so 22:00 to 07:59 opens the night screen.
        if (hour >= getNightStartHour() || hour < getNightEndHour()) {
            Intent intent = new Intent(activity, HykbNightModeActivity.class);
            intent.putExtra("key_fcm_is_open", true);
            intent.putExtra("key_is_night_mode", true);
            activity.startActivity(intent);
        } else if (hour != ALLOWED_HOUR
                || (day != Calendar.FRIDAY && day != Calendar.SATURDAY && day != Calendar.SUNDAY)) {
            // Any other hour, or hour 20 on Monday to Thursday, opens the locked password screen;
            // Monday 20:30 lands here because the day test fails.
            HykbPasswordActivity.start(activity, "continue_fcm", "青少年模式",
                    "开启青少年模式后，将自动开启时间锁，时间锁为周五、周六、周日及法定节假日20:00-21:00可以进入游戏，其余时间无法进入游戏。",
                    "关闭青少年模式", "");
        } else {
            // Inside the window, the check is due again at 21:00:00.000 today, so from Friday
            // 20:30:15 the delay is 29 minutes 45 seconds. The clone leaves now unchanged for the
            // subtraction.
            Calendar end = (Calendar) now.clone();
            end.set(Calendar.HOUR_OF_DAY, ALLOWED_HOUR + 1);
            end.set(Calendar.MINUTE, 0);
            end.set(Calendar.SECOND, 0);
            end.set(Calendar.MILLISECOND, 0);
            LockTimer.getInstance().post(lockCheck, end.getTimeInMillis() - now.getTimeInMillis());
        }
    }
}
