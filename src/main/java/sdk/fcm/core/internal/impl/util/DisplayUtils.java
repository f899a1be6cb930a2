/*
 * Small view helpers: dp-to-pixel conversion, hiding the soft keyboard, short toasts, and a click
 * debounce shared by all callers.
 */
package sdk.fcm.core.internal.impl.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class DisplayUtils {
    private static final long FAST_CLICK_INTERVAL = 500;
    public static long lastClickTime;

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * True for a second click within FAST_CLICK_INTERVAL of the last one; otherwise the click is
     * recorded.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A fast click leaves lastClickTime unchanged: clicks at 1000 and 1300 ms give false then
        // true, and a third at 1600 ms gives false and records 1600.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
