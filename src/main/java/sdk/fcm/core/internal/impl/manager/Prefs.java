package sdk.fcm.core.internal.impl.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The teen mode's stored state, in one preferences file.
 */
public class Prefs {
    public static final String KEY_FCM_OPEN = "hykb_fcm_open";
    private static final String KEY_ORIENTATION = "hykb_orientation";
    private static final String FILE = "hykb_fcm";

    public enum Store {
        INSTANCE;

        private SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }

        public int getOrientation(Context context, int defaultOrientation) {
            return prefs(context).getInt(KEY_ORIENTATION, defaultOrientation);
        }

        public void setOrientation(Context context, int orientation) {
            prefs(context).edit().putInt(KEY_ORIENTATION, orientation).apply();
        }

        /**
         * The stored value of the default's type (Boolean, Long or String), or the default.
         */
        public Object get(Context context, String key, Object defaultValue) {
            SharedPreferences prefs = prefs(context);
            // The default's type decides the getter. A key stored under another type makes
            // SharedPreferences throw ClassCastException.
            if (defaultValue instanceof Boolean) {
                return prefs.getBoolean(key, (Boolean) defaultValue);
            }
            if (defaultValue instanceof Long) {
                return prefs.getLong(key, (Long) defaultValue);
            }
            // Any default that is not Boolean or Long must be a String or null, or this cast
            // fails.
            return prefs.getString(key, (String) defaultValue);
        }

        /**
         * Stores the value; a null value removes the key.
         */
        public void putString(Context context, String key, String value) {
            // apply writes in the background; a read right after this already sees the new value.
            prefs(context).edit().putString(key, value).apply();
        }

        public void saveLong(Context context, String key, long value) {
            prefs(context).edit().putLong(key, value).apply();
        }

        /**
         * Stores whether teen mode is on (KEY_FCM_OPEN).
         */
        public void setFcmOpen(Context context, boolean fcmOpen) {
            prefs(context).edit().putBoolean(KEY_FCM_OPEN, fcmOpen).apply();
        }
    }
}
