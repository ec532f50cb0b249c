package com.calteto.bus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;

public class TimetableTest extends AppTest {

    private <T extends Fragment> T top(Class<T> type) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).reduce((a, b) -> b).get());
    }

    /** Line 2, direction to Plaza Mayor... Universidad first, then its stop n, then its dialog. */
    private Dialog stopOfLine2(int n) {
        click(R.id.butHorario);
        shadowOf((ListView) activity.findViewById(R.id.lvLineas)).performItemClick(1);
        FragmentSentidos sentidos = top(FragmentSentidos.class);
        assertEquals(2, sentidos.getListAdapter().getCount());
        shadowOf(sentidos.getListView()).performItemClick(1); // to Puerto: Universidad, Plaza Mayor, Puerto
        FragmentParadas paradas = top(FragmentParadas.class);
        assertEquals(3, paradas.getListAdapter().getCount());
        shadowOf(paradas.getListView()).performItemClick(n);
        return dialog();
    }

    private void departuresAt(int hour, int minute) {
        FragmentFechaHora fechaHora = top(FragmentFechaHora.class);
        TimePicker tp = fechaHora.getView().findViewById(R.id.timePicker);
        tp.setCurrentHour(hour);
        tp.setCurrentMinute(minute);
        click(fechaHora.getView().findViewById(R.id.butHecho));
    }

    @Test
    public void lineDirectionStopDateAndDepartures() {
        Dialog parada = stopOfLine2(0);
        assertTrue(parada instanceof DialogParada);
        assertEquals("Timetable", text(parada.getWindow().getDecorView(), R.id.butHorarios));
        click(parada.findViewById(R.id.butHorarios));
        departuresAt(8, 0);
        FragmentExpediciones expediciones = top(FragmentExpediciones.class);
        assertEquals("08:15", expediciones.getListAdapter().getItem(0));
        String resumen = text(expediciones.getView(), R.id.tvResumen);
        assertTrue(resumen, resumen.startsWith("Line 2 - Puerto - Universidad\nPuerto\nStop 105 - Universidad (departure)"));
        assertEquals(4, activity.fsHorarios.count());
        activity.onBackPressed();
        assertEquals(3, activity.fsHorarios.count());
    }

    @Test
    public void nonUsualStopShowsANoticeFirst() {
        Dialog notice = stopOfLine2(1);
        assertEquals("This stop is not served on every trip.", text(notice.getWindow().getDecorView(), R.id.tvTexto));
        click(notice.findViewById(R.id.butHecho));
        assertTrue(dialog() instanceof DialogParada);
    }

    @Test
    public void noServiceOffersTheTimetableImage() {
        click(stopOfLine2(0).findViewById(R.id.butHorarios));
        departuresAt(23, 30);
        Dialog ask = dialog();
        assertEquals("Download the timetable of the line?", text(ask.getWindow().getDecorView(), R.id.tvTexto));
        click(ask.findViewById(R.id.butSi));
        FragmentImagen imagen = top(FragmentImagen.class);
        assertEquals("Line 2", text(imagen.getView(), R.id.tvLinea));
        assertTrue(((SubsamplingScaleImageView) imagen.getView().findViewById(R.id.image)).hasImage());
    }
}
