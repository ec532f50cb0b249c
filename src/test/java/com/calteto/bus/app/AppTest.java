package com.calteto.bus.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calteto.bus.stubs.StandIns;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as the README's start command does; the helpers act as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandIns servers;
    protected ActivityMain activity;

    @Before
    public void start() throws Exception {
        servers = Host.servers();
        Host.device();
        setUpDevice();
        activity = Host.launch();
        dialog(DialogAviso.class).dismiss(); // the server's notice

    }

    /** For a test that wants another device before the launch. */
    protected void setUpDevice() {
    }

    protected void waitFor(BooleanSupplier condition) {
        assertTrue(Host.waitUntil(condition));
    }

    protected void click(int id) {
        click(activity.findViewById(id));
    }

    protected void click(View v) {
        assertTrue(v.performClick());
        Host.waitUntil(() -> false == busy());
    }

    private boolean busy() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof DialogProgress && d.isShowing();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The dialog on top, once it shows and no progress dialog is in front of it. */
    protected Dialog dialog() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof DialogProgress);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The newest shown dialog of that type, once it shows. */
    protected <T extends Dialog> T dialog(Class<T> type) {
        T[] found = (T[]) new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found[0] = type.cast(d);
            return found[0] != null;
        });
        return found[0];
    }

    /** The newest fragment of that type, once there is one. */
    protected <T extends Fragment> T fragment(Class<T> type) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).reduce((a, b) -> b).get());
    }

    protected GoogleMap map() {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    protected void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
