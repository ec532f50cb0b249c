/*
 * Follows the timetable path from line list to direction, stop list, stop dialog, date-and-time
 * screen and departures, with activity.fsHorarios counting the stacked screens after the line
 * list. The tests check the departures for 08:00 and the no-service prompt for 23:30, the
 * rebuilding of screens after activity recreation and after an early back press, the notice for a
 * stop not served on every trip, and the adapters' handling of recycled rows.
 */
package com.calteto.bus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TimePicker;

import com.calteto.bus.ws.clases.Linea;
import com.calteto.bus.ws.clases.Parada;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;

import java.util.Set;

public class TimetableTest extends AppTest {

    /** Line 2, direction to Plaza Mayor... Universidad first, then its stop n, then its dialog. */
    private Dialog stopOfLine2(int n) {
        click(R.id.butHorario);
        shadowOf((ListView) activity.findViewById(R.id.lvLineas)).performItemClick(1);
        FragmentSentidos sentidos = fragment(FragmentSentidos.class);
        assertEquals(2, sentidos.getListAdapter().getCount());
        shadowOf(sentidos.getListView()).performItemClick(1); // to Puerto: Universidad, Plaza Mayor, Puerto
        FragmentParadas paradas = fragment(FragmentParadas.class);
        assertEquals(3, paradas.getListAdapter().getCount());
        shadowOf(paradas.getListView()).performItemClick(n);
        // Returns whatever dialog is on top, which for a stop not served on every trip is a notice
        // rather than DialogParada.
        return dialog();
    }

    /** Taps Done on the date screen at that time; the answer comes in when the test waits. */
    private void departuresAt(int hour, int minute) {
        FragmentFechaHora fechaHora = fragment(FragmentFechaHora.class);
        TimePicker tp = fechaHora.getView().findViewById(R.id.timePicker);
        tp.setCurrentHour(hour);
        tp.setCurrentMinute(minute);
        // performClick returns true only when a click listener ran, so this asserts that Done is
        // wired.
        assertTrue(fechaHora.getView().findViewById(R.id.butHecho).performClick());
    }

    @Test
    public void lineDirectionStopDateAndDepartures() {
        // Threads alive before the flow are recorded so the later check looks only at threads the
        // flow started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Dialog parada = stopOfLine2(0);
        assertTrue(parada instanceof DialogParada);
        assertEquals("Timetable", text(parada.getWindow().getDecorView(), R.id.butHorarios));
        click(parada.findViewById(R.id.butHorarios));
        departuresAt(8, 0);
        FragmentExpediciones expediciones = fragment(FragmentExpediciones.class);
        assertEquals("08:15", expediciones.getListAdapter().getItem(0));
        String resumen = text(expediciones.getView(), R.id.tvResumen);
        // The summary is passed as the message so a failure shows the actual text.
        assertTrue(resumen, resumen.startsWith("Line 2 - Puerto - Universidad\nPuerto\nStop 105 - Universidad (departure)"));
        // Directions, stops, date and departures make four screens; back pops the departures and
        // leaves three.
        assertEquals(4, activity.fsHorarios.count());
        // the screens' focus events leave no thread behind
        assertTrue(Thread.getAllStackTraces().keySet().stream().allMatch(t -> before.contains(t) || !t.getName().startsWith("pool-")));
        activity.onBackPressed();
        assertEquals(3, activity.fsHorarios.count());
    }

    @Test
    public void recreatedScreensKeepTheirStopsAndDepartures() {
        click(stopOfLine2(0).findViewById(R.id.butHorarios));
        departuresAt(8, 0);
        fragment(FragmentExpediciones.class);
        activity.recreate();
        idle();
        activity = Globals.activityMain;
        // After recreate each screen is rebuilt with its data: the 08:15 departure, three stops
        // and two directions.
        assertEquals("08:15", fragment(FragmentExpediciones.class).getListAdapter().getItem(0));
        assertEquals(3, fragment(FragmentParadas.class).getListAdapter().getCount());
        assertEquals(2, fragment(FragmentSentidos.class).getListAdapter().getCount());
    }

    @Test
    public void departuresAnswerWhenTheDateScreenIsLeftFirst() {
        click(stopOfLine2(0).findViewById(R.id.butHorarios));
        departuresAt(23, 30);
        activity.onBackPressed(); // before the answer is in
        // The 23:30 answer still arrives after the date screen is gone, and its no-service prompt
        // is shown.
        assertEquals("Download the timetable of the line?", text(dialog().getWindow().getDecorView(), R.id.tvTexto));
    }

    @Test
    public void recycledRowsShowTheCodesOfLinesAndStopsWithIds() {
        Linea line = new Linea();
        line.id = "1";
        AdapterLineas lineas = new AdapterLineas(activity.getLayoutInflater(), new Linea[] { new Linea(), line });
        // The row built for the empty Linea at position 0 is reused for position 1, so the adapter
        // must make tvCuadro visible again for a line with an id.
        View row = lineas.getView(1, lineas.getView(0, null, null), null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvCuadro).getVisibility());
        Parada stop = new Parada();
        stop.id = "0101";
        AdapterParadas paradas = new AdapterParadas(activity.getLayoutInflater(), new Parada[] { new Parada(), stop });
        row = paradas.getView(1, paradas.getView(0, null, null), null);
        // The same holds for stops: a stop with an id shows ivActiva and tvCodigo on a recycled
        // row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivActiva).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvCodigo).getVisibility());
    }

    @Test
    public void nonUsualStopShowsANoticeFirst() {
        Dialog notice = stopOfLine2(1);
        assertEquals("This stop is not served on every trip.", text(notice.getWindow().getDecorView(), R.id.tvTexto));
        // Done on the notice leads on to the usual stop dialog.
        click(notice.findViewById(R.id.butHecho));
        assertTrue(dialog() instanceof DialogParada);
    }

    @Test
    public void noServiceOffersTheTimetableImage() {
        click(stopOfLine2(0).findViewById(R.id.butHorarios));
        // At 23:30 no departures come back, so the app offers the line's timetable image, and Yes
        // opens FragmentImagen with the image loaded.
        departuresAt(23, 30);
        Dialog ask = dialog();
        assertEquals("Download the timetable of the line?", text(ask.getWindow().getDecorView(), R.id.tvTexto));
        click(ask.findViewById(R.id.butSi));
        FragmentImagen imagen = fragment(FragmentImagen.class);
        assertEquals("Line 2", text(imagen.getView(), R.id.tvLinea));
        assertTrue(((SubsamplingScaleImageView) imagen.getView().findViewById(R.id.image)).hasImage());
    }
}
