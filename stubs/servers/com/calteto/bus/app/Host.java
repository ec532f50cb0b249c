// The host's part, shared by the start command and the tests: starts the stand-in servers, points
// the app's settings at them, makes the Robolectric device one with Google Maps installed and
// location granted and on, launches ActivityMain as a user does, and lets the main thread run
// while the app waits for its servers.
package com.calteto.bus.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Looper;

import com.calteto.bus.stubs.StandIns;
import com.calteto.bus.ws.gpgv.GestorPagos;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

public class Host {

    private static StandIns servers;

    /** The stand-in servers, started once; the settings point at them. */
    public static StandIns servers() throws Exception {
        if (servers == null) servers = new StandIns();
        Project.wsUrl = servers.httpUrl + "ws/";
        Project.wsAlarmasUrl = servers.httpUrl + "alarms/";
        Project.timetableUrlPattern = servers.httpUrl + "images/H%s.jpg";
        Project.wsTicketsUrl = servers.httpsUrl + "tickets/";
        GestorPagos.urlPeticion = servers.httpsUrl + "gateway";
        GestorPagos.urlPago = servers.httpsUrl + "gateway/pago";
        return servers;
    }

    /** A device with Google Maps installed and the location permission granted and on. */
    public static void device() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(app.getPackageManager()).installPackage(maps);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** ActivityMain launched from the launcher, once its first downloads are in. */
    public static ActivityMain launch() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        waitUntil(() -> Globals.lineas != null && Globals.lineas.length == 4);
        return activity;
    }

    /** Runs the main thread until the condition holds, for at most 10 seconds; says whether it did. */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
