/*
 * Lets the user pick a date and time, preset to now, and then queries the departures for the stop
 * and direction held in Globals.consultaHorario. With departures it pushes a FragmentExpediciones
 * onto the activity's timetable stack. With none it offers to download the line's timetable image
 * and shows it in a FragmentImagen.
 */
package com.calteto.bus.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import com.domota.tools.Dates;
import com.domota.tools.ImageDownloader;
import com.calteto.bus.ws.SrvExpedicionesParadaSentido;

import java.util.Calendar;

public class FragmentFechaHora extends Fragment {

    private DatePicker datePicker;
    private TimePicker timePicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fechahora, container, false);
        Calendar c = Calendar.getInstance();
        datePicker = v.findViewById(R.id.datePicker);
        // Both pickers start at the current date and time.
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker = v.findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        v.findViewById(R.id.butHecho).setOnClickListener(vv -> {
            // DatePicker months are zero-based, hence the +1 (March is 2 in the picker and 3
            // here), and seconds are set to 0. The chosen moment is stored in consultaHorario
            // before descargaExpediciones reads it for the query.
            Globals.consultaHorario.fecha = Dates.getDate(datePicker.getYear(), datePicker.getMonth() + 1,
                    datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
            descargaExpediciones();
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After 500 ms, focuses the fragment root for accessibility so screen readers announce the
        // new screen; posted to the view, so it runs on the main thread.
        view.postDelayed(() -> {
            view.findViewById(R.id.vFragment).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }, 500);
    }

    private void descargaExpediciones() {
        Globals.activityMain.descargando(true);
        new SrvExpedicionesParadaSentido(expediciones -> {
            Globals.activityMain.descargando(false);
            // A null result means the download failed. Any notices are shown before the departures
            // or the fallback offer. The fragment may be gone by now, so the activity's strings
            // are used.
            if (expediciones != null) {
                if (expediciones.conAvisos()) Globals.activityMain.showAlert(expediciones.avisos);
                if (expediciones.conDatos()) {
                    FragmentExpediciones f = FragmentExpediciones.create(expediciones.horas);
                    Globals.activityMain.fsHorarios.push(f);
                } else {
                    new DialogSiNo(Globals.activityMain, Globals.getString(R.string.errNoDatosServicio),
                            Globals.getString(R.string.askTimetableDownload))
                            .setListener(this::descargaHorario).show();
                }
            } else {
                Globals.activityMain.showError(Globals.getString(R.string.errDescarga));
            }
        }).call(Globals.consultaHorario.parada.id, Globals.consultaHorario.sentido.id, Globals.consultaHorario.fecha);
    }

    private void descargaHorario() {
        // The timetable address is built from the line code with Project.timetableUrlPattern and
        // passed to ImageDownloader as a one-element array.
        String urls[] = new String[] { String.format(Project.timetableUrlPattern, Globals.consultaHorario.linea.cod) };
        Globals.activityMain.descargando(true);
        new ImageDownloader(bitmap -> {
            Globals.activityMain.descargando(false);
            // A null bitmap means the download failed.
            if (bitmap != null) {
                FragmentImagen f = FragmentImagen.create(bitmap,
                        String.format(Globals.getString(R.string.route_pattern), Globals.consultaHorario.linea.cod));
                Globals.activityMain.fsHorarios.push(f);
            } else {
                Globals.activityMain.showError(Globals.getString(R.string.errDescarga));
            }
        }).execute(urls);
    }

}
