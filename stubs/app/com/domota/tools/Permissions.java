// Stand-in for the maker's utility library (com.domota.tools), which is not served: checks a
// permission, else requests it (code 1 location, 2 camera).
package com.domota.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class Permissions {

    private static boolean check(Activity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true;
        }
        activity.requestPermissions(permissions, requestCode);
        return false;
    }

    public static class Location {
        public static boolean check(Activity activity) {
            return Permissions.check(activity, 1,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    public static class Camera {
        public static boolean check(Activity activity) {
            return Permissions.check(activity, 2, Manifest.permission.CAMERA);
        }
    }
}
