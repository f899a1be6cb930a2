/*
 * Gives one stable device id: the first call makes a random UUID and stores it, and later calls
 * read it back. It uses FcmManager's game activity as its context, so FcmManager.init must have
 * run first.
 */
package sdk.fcm.core.internal.impl.manager;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceInfo {
    private static final String KEY_DEVICE_ID = "hykb_device_id";

    public static class Holder {
        public static final DeviceInfo INSTANCE = new DeviceInfo();
    }

    /**
     * This device's id: a UUID made on first use and kept in Prefs.
     */
    public String getDeviceId() {
        Context context = FcmManager.Holder.INSTANCE.activity;
        String id = (String) Prefs.Store.INSTANCE.get(context, KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            Prefs.Store.INSTANCE.putString(context, KEY_DEVICE_ID, id);
        }
        return id;
    }
}
