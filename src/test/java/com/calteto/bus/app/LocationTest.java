/*
 * Turns off location and the GPS provider in setUpDevice, before the app launches. It then checks
 * that a Yes/No question offers the location settings, that Yes starts the settings action, and
 * that the my-location button is hidden.
 */
package com.calteto.bus.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LocationTest extends AppTest {

    @Override
    protected void setUpDevice() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    }

    @Test
    public void locationOffOffersTheLocationSettings() {
        // Waits until the question dialog appears after launch, without pressing anything first.
        Dialog ask = dialog(DialogSiNo.class);
        assertEquals("Location is off. Open the location settings?", text(ask.getWindow().getDecorView(), R.id.tvTexto));
        click(ask.findViewById(R.id.butSi));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(View.GONE, activity.findViewById(R.id.butMyLocation).getVisibility());
    }
}
