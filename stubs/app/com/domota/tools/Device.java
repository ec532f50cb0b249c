// Stand-in for the maker's utility library (com.domota.tools), which is not served: a numeric id
// of this device, from its Android id.
package com.domota.tools;

import android.content.Context;
import android.provider.Settings;

public class Device {

    public static long getNumericId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? 0 : Math.abs((long) id.hashCode());
    }
}
