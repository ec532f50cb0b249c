// Stand-in for the maker's utility library (com.domota.tools), which is not served: the device
// location through LocationManager.
package com.domota.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

public class Locations {

    public interface Listener {
        void onLocation(Location location);
    }

    private static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static boolean locationServiceEnabled(Context context) {
        LocationManager lm = manager(context);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The newest known fix no older than maxAgeSeconds, or null.
     */
    @SuppressLint("MissingPermission")
    public static Location lastLocation(Context context, int maxAgeSeconds) {
        Location best = null;
        LocationManager lm = manager(context);
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        if (best != null && System.currentTimeMillis() - best.getTime() > maxAgeSeconds * 1000L) return null;
        return best;
    }

    /**
     * Asks the enabled provider for one fix; throws without the location permission.
     */
    @SuppressLint("MissingPermission")
    public static void getSingleLocation(Context context, Listener listener) {
        LocationManager lm = manager(context);
        String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        lm.requestSingleUpdate(provider, listener::onLocation, Looper.getMainLooper());
    }
}
