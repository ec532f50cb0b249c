/*
 * Tests the map screen: stop markers and their arrival dialog, favourites, voice and timetables,
 * map type, the favourites panel, permission and location results, QR scan results, bus tracking
 * and line routes. stopMarker finds a stop by its marker title, "Stop " plus the code. tapStop
 * clicks the marker, then waits until the dialog text no longer starts with "Downloading", so
 * assertions read the final text. Scan results are fed straight into onActivityResult with the
 * scanner's request code rather than through a camera.
 */
package com.calteto.bus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MapTest extends AppTest {

    /**
     * Returns null when no marker has that title, so a wrong code only fails later, where the
     * marker is used.
     */
    private Marker stopMarker(String cod) {
        for (Marker m : map().getMarkers()) if (m.getTitle().equals("Stop " + cod)) return m;
        return null;
    }

    private Dialog tapStop(String cod) {
        map().clickMarker(stopMarker(cod));
        Dialog d = dialog();
        waitFor(() -> !text(d.getWindow().getDecorView(), R.id.tvTexto).startsWith("Downloading"));
        return d;
    }

    @Test
    public void stopMarkersShowAtZoom16AndTapShowsArrivalTimes() {
        GoogleMap map = map();
        Marker plaza = stopMarker("101");
        assertTrue(plaza.isVisible());
        // Visible at the start, hidden at zoom 14 and shown again at 16, so the stop markers
        // switch somewhere above zoom 14.
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(plaza.getPosition(), 14));
        assertFalse(plaza.isVisible());
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(plaza.getPosition(), 16));
        assertTrue(plaza.isVisible());

        Dialog d = tapStop("101");
        assertTrue(d instanceof DialogParada);
        assertEquals("Plaza Mayor", text(d.getWindow().getDecorView(), R.id.tvNombreParada));
        String times = text(d.getWindow().getDecorView(), R.id.tvTexto);
        assertTrue(times, times.contains("1 Hospital: ") && times.contains("2 Universidad: "));
        // The marker's info window shows the stop name too, not only the dialog.
        assertEquals("Plaza Mayor", text(map.getInfoWindow(), R.id.name));
    }

    @Test
    public void stopDialogFavouriteVoiceAndTimetables() throws Exception {
        // The speech engine's init callback is fired by hand with SUCCESS, so the voice button
        // below finds the engine ready.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Dialog d = tapStop("101");
        click(d.findViewById(R.id.butFavorito));
        assertTrue(Globals.favoritos.contiene(Globals.favoritos.lista.get(0)));
        assertTrue(new File(activity.getFilesDir(), "favs.dat").exists());
        // Reading favs.dat back with Files.loadObject checks that stop 101 was written to the
        // file, not only kept in Globals.favoritos.
        Object saved = com.domota.tools.Files.loadObject(activity, "favs.dat");
        assertEquals("101", ((Favoritos) saved).lista.get(0).cod);

        click(d.findViewById(R.id.butVoz));
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertTrue(spoken, spoken.contains("1 Hospital: ") && !spoken.matches("(?s).* min\\b.*"));

        click(d.findViewById(R.id.butHorarios));
        ListView lines = d.findViewById(R.id.lvListaLineas);
        waitFor(() -> lines.getAdapter() != null);
        assertEquals(3, lines.getAdapter().getCount()); // lines 1, 2 and 4 stop at Plaza Mayor
        shadowOf(lines).performItemClick(0);
        // Choosing a line opens the timetables stack with one screen and marks the query as being
        // for a stop.
        waitFor(() -> activity.fsHorarios.count() == 1);
        assertEquals("Timetables", text(R.id.tvTitle));
        assertTrue(Globals.consultaHorario.paraParada);
        // line 1 goes both ways through Plaza Mayor: the user picks the direction, then the date
        shadowOf(fragment(FragmentSentidos.class).getListView()).performItemClick(1);
        assertEquals("0102", Globals.consultaHorario.sentido.id);
        // Picking the second direction sets sentido 0102 and pushes the date-and-time screen as
        // the second timetable screen.
        assertEquals(2, activity.fsHorarios.count());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentFechaHora));
    }

    @Test
    public void mapTypeDialogSetsTypeAndLabel() {
        click(R.id.butMapType);
        Dialog d = dialog();
        ((RadioGroup) d.findViewById(R.id.rgMapType)).check(R.id.rbMapTypeSatellite);
        // Checking the satellite radio button is enough to close the dialog and relabel
        // butMapType; there is no confirm step.
        assertFalse(d.isShowing());
        assertEquals("S", text(R.id.butMapType));
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map().getMapType());
    }

    @Test
    public void favouritesPanelSelectsEditsAndRemoves() throws Exception {
        click(R.id.butFavoritos);
        // With no favourites the button only shows a toast and opens no panel.
        assertEquals("You have no favourite stops", ShadowToast.getTextOfLatestToast());
        Dialog d = tapStop("101");
        click(d.findViewById(R.id.butFavorito));
        // Each stop dialog is dismissed by hand, so the next tapStop's dialog() finds the new one
        // as the latest shown.
        d.dismiss();
        Dialog d2 = tapStop("102");
        click(d2.findViewById(R.id.butFavorito));
        d2.dismiss();

        click(R.id.butFavoritos);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llFavoritos).getVisibility());
        ListView favs = activity.findViewById(R.id.slvFavs);
        idle();
        // Both favourites are rows on screen, in the order they were added, after idle has laid
        // the list out.
        assertEquals(2, favs.getChildCount());
        shadowOf(favs).performItemClick(1);
        assertEquals("Mercado", text(dialog().getWindow().getDecorView(), R.id.tvNombreParada));
        dialog().dismiss();

        click(R.id.butFavoritos);
        click(R.id.butEdit);
        // Edit mode relabels the button to Ready.
        assertEquals("Ready", text(R.id.butEdit));
        idle();
        // drag the first row by its handle onto the second
        View row0 = favs.getChildAt(0), handle = row0.findViewById(R.id.dragIcon);
        // X is the centre of the drag handle. DOWN at row 0's middle and UP at the same offset
        // inside row 1 drags the first favourite onto the second.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        favs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, row0.getTop() + row0.getHeight() / 2f, 0));
        favs.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x, favs.getChildAt(1).getTop() + row0.getHeight() / 2f, 0));
        assertEquals("102", Globals.favoritos.lista.get(0).cod);
        // The new order must reach favs.dat as well as memory.
        assertEquals("102", ((Favoritos) com.domota.tools.Files.loadObject(activity, "favs.dat")).lista.get(0).cod);
        idle();
        click(favs.getChildAt(0).findViewById(R.id.removeIcon));
        // Each remove click hits the row now first. After the first click 101 is at the front;
        // after the second the list is empty and the screen is back on Map.
        assertEquals("101", Globals.favoritos.lista.get(0).cod);
        idle();
        click(favs.getChildAt(0).findViewById(R.id.removeIcon));
        assertTrue(Globals.favoritos.vacio());
        assertEquals("Map", text(R.id.tvTitle));
    }

    @Test
    public void permissionResultsAndMyLocationButton() {
        activity.onRequestPermissionsResult(1, new String[]{"x"}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result for request 1 must start no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        activity.onRequestPermissionsResult(1, new String[]{"x"}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(lm).simulateLocation(location(43.3301, -1.9702));
        idle();
        // After the grant, the first location fix moves the camera there, compared within 1e-9
        // degrees.
        assertEquals(43.3301, map().getCameraPosition().target.latitude, 1e-9);
        click(R.id.butMyLocation);
        shadowOf(lm).simulateLocation(location(43.3190, -1.9880));
        idle();
        assertEquals(-1.9880, map().getCameraPosition().target.longitude, 1e-9);
        // After My location, the next fix recentres the camera on it at exactly zoom 16.
        assertEquals(16, map().getCameraPosition().zoom, 0);
    }

    private static Location location(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void qrCodesSelectStopOrAreRefused() {
        click(R.id.butQr); // no camera permission yet: it is asked for
        // Request code 2 is the camera permission. Granting it through onRequestPermissionsResult
        // is what starts the scan intent.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // With checkActivities on, starting an intent that no activity resolves fails, so the scan
        // intent must resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // the scanner must resolve
        activity.onRequestPermissionsResult(2, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        assertNotNull(activity.getPackageManager().resolveActivity(scan, 0));

        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "hello"));
        // A scan result that is neither a stop link nor a bus code is refused with a toast.
        assertEquals("Not a valid QR code", ShadowToast.getTextOfLatestToast());

        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://qr.transit.example/p/0102-A"));
        // A link of this form opens the stop dialog, here for Mercado.
        assertEquals("Mercado", text(dialog().getWindow().getDecorView(), R.id.tvNombreParada));
    }

    @Test
    public void withoutGoogleMapsCodesAndRoutesShowTheEmptyMap() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.google.android.apps.maps");
        // A second activity is built after the Google Maps package is removed. The test then
        // passes if a stop link, a bus code and a line's route button raise nothing and the screen
        // ends on the Map title.
        ActivityMain noMap = org.robolectric.Robolectric.buildActivity(ActivityMain.class).setup().get();
        noMap.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://qr.transit.example/p/0102-A"));
        noMap.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "BUS 12"));
        click(noMap.findViewById(R.id.butHorario));
        ListView lv = noMap.findViewById(R.id.lvLineas);
        idle();
        click(lv.getChildAt(0).findViewById(R.id.ibVer)); // the line's route
        waitFor(() -> "Map".equals(text(noMap.getWindow().getDecorView(), R.id.tvTitle)));
    }

    @Test
    public void busTrackingDrawsBusAndItinerariesUntilCancelled() {
        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "BUS 12"));
        // butMapMode showing marks that tracking mode is on, with the bus icon as its mode.
        waitFor(() -> activity.findViewById(R.id.butMapMode).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivModeBus).getVisibility());
        assertEquals(2, map().getPolylines().size()); // both directions of line 2
        Marker bus = map().getMarkers().stream().filter(m -> "Bus 12".equals(m.getTitle())).findFirst().get();
        // The bus marker's snippet names its line and destination.
        assertEquals("Line 2 to Universidad", bus.getSnippet());
        assertFalse(stopMarker("104").isVisible()); // the general stop markers hide
        click(R.id.butMapMode);
        // Pressing the mode button leaves tracking, hiding the button and removing the itinerary
        // polylines.
        assertEquals(View.GONE, activity.findViewById(R.id.butMapMode).getVisibility());
        assertEquals(0, map().getPolylines().size());

        activity.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "BUS 99"));
        // An unknown bus number only shows a toast, which may come after a download, hence the
        // wait.
        waitFor(() -> "No data for this bus".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lineRouteIsDrawnAndItsChipReturnsToTimetables() {
        click(R.id.butHorario);
        ListView lv = activity.findViewById(R.id.lvLineas);
        idle();
        // each row's code box in its line's colour
        assertEquals(0xFF2E7D32, ((android.graphics.drawable.GradientDrawable) lv.getChildAt(0).findViewById(R.id.tvCuadro).getBackground()).getColor().getDefaultColor());
        assertEquals(0xFF1565C0, ((android.graphics.drawable.GradientDrawable) lv.getChildAt(1).findViewById(R.id.tvCuadro).getBackground()).getColor().getDefaultColor());
        click(lv.getChildAt(0).findViewById(R.id.ibVer));
        waitFor(() -> activity.findViewById(R.id.butMapMode).getVisibility() == View.VISIBLE);
        assertEquals("Map", text(R.id.tvTitle));
        // Route mode shows the line code, and the route is drawn as one polyline per direction.
        assertEquals("1", text(R.id.tvModeRoute));
        assertEquals(2, map().getPolylines().size());
        assertEquals(0x7000BB00, map().getPolylines().get(0).getColor()); // outbound in green
        assertEquals(0x700000FF, map().getPolylines().get(1).getColor()); // return in blue
        long routeStops = map().getMarkers().stream().filter(m -> m.isVisible() && m.getIcon().bitmap != null).count();
        assertEquals(6, routeStops);
        click(R.id.butMapMode);
        // Leaving route mode returns to Timetables, where the route was opened, and clears the
        // polylines.
        assertEquals("Timetables", text(R.id.tvTitle));
        assertEquals(0, map().getPolylines().size());
    }
}
