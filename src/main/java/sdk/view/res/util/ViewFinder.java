package sdk.view.res.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

public class ViewFinder {
    /**
     * The activity's view whose id resource has that name and type, or null.
     */
    public static View findView(Activity activity, Resources resources, String name, String type) {
        return activity.findViewById(resources.getIdentifier(name, type, activity.getPackageName()));
    }
}
