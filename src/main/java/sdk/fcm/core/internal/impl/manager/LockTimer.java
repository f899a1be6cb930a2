package sdk.fcm.core.internal.impl.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the pending lock checks on the main thread.
 */
public class LockTimer {
    private static final LockTimer INSTANCE = new LockTimer();
    /**
     * Bound to the main looper, so the lock check always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LockTimer getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the task after the delay, in place of its earlier pending run.
     */
    public void post(Runnable task, long delayMillis) {
        // Removing first keeps at most one pending run per task.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayMillis);
    }

    public void killAll() {
        handler.removeCallbacksAndMessages(null);
    }
}
