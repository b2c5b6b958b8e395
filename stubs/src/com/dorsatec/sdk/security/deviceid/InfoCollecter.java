/*
 * Stand-in for the closed EGIS device-fingerprint collector (com.dorsatec.sdk.security.deviceid),
 * which can't be had: only the members the SDK calls. It keeps the device id and score that the
 * fingerprint server issued (HmMobileClientStub stores them) in the app's private preferences.
 */
package com.dorsatec.sdk.security.deviceid;

import android.content.Context;
import android.content.SharedPreferences;

public class InfoCollecter {

    public static final String KEY_DEVICE_ID = "deviceId";

    private static final String STORE = "egis_device_info";

    public static String getStoredValue(Context context, String key) {
        return store(context).getString(key, "");
    }

    static void storeValue(Context context, String key, String value) {
        store(context).edit().putString(key, value).commit();
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
