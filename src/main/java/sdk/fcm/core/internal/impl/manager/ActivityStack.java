package sdk.fcm.core.internal.impl.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The teen-mode screens that are open.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    /**
     * Holds strong references until each screen's onDestroy removes it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen that is not an instance of the given class.
     */
    public void finishOthers(Class<?> keep) {
        // Loops over a copy, so screens that leave the list during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!keep.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
