// Stand-in for the maker's utility library (com.domota.tools), which is not served: whether the
// Google Maps app is installed.
package com.domota.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class Maps {

    public static boolean isGoogleMapsInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
