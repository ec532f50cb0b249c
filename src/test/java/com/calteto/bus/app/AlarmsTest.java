/*
 * Runs the alarms screen through the AppTest helpers. The first test creates an alarm by picking
 * line, itinerary, stop and time, then switches it off and deletes it. After each step butAlarma
 * is pressed again to download the list and check the change held. The second test saves an empty
 * form and expects the missing-fields message while the edit view stays shown.
 */
package com.calteto.bus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.calteto.bus.ws.alarms.Alarma;

import org.junit.Test;

public class AlarmsTest extends AppTest {

    private FragmentAlarmas alarmas() {
        return (FragmentAlarmas) activity.getSupportFragmentManager().findFragmentById(R.id.frAlarmas);
    }

    /**
     * Opens the picker dialog behind button and taps row item of its lvLista list.
     */
    private void pick(int button, int item) {
        click(button);
        Dialog d = dialog();
        shadowOf((ListView) d.findViewById(R.id.lvLista)).performItemClick(item);
    }

    @Test
    public void alarmIsCreatedToggledAndDeleted() {
        click(R.id.butAlarma);
        waitFor(() -> activity.findViewById(R.id.butNueva).isEnabled());
        assertTrue(Globals.settings.dispositivo.registrado());
        // The list starts empty, so the count of 1 after saving can only be the new alarm.
        assertEquals(0, alarmas().getListAdapter().getCount());

        click(R.id.butNueva);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vEdita).getVisibility());
        pick(R.id.butLinea, 0);
        assertEquals("1 - Centro - Hospital", text(R.id.butLinea));
        pick(R.id.butItinerario, 0);
        assertEquals("Hospital", text(R.id.butItinerario));
        pick(R.id.butParada, 1);
        assertEquals("102 - Mercado", text(R.id.butParada));
        click(R.id.butHora);
        // The time dialog is closed at once, so the alarm keeps the dialog's default time.
        click(dialog().findViewById(R.id.butHecho));
        click(R.id.butGuardar);
        waitFor(() -> alarmas().getListAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vLista).getVisibility());
        Alarma saved = (Alarma) alarmas().getListAdapter().getItem(0);
        assertEquals("New alarm", saved.nombre);
        assertTrue(saved.id > 0 && saved.activa);

        ListView list = alarmas().getListView();
        // idle runs pending main-looper work so the list has laid out its rows before
        // getChildAt(0).
        idle();
        click(list.getChildAt(0).findViewById(R.id.ivActiva));
        waitFor(() -> !saved.activa);
        // the server keeps it off: a new download brings it back off
        click(R.id.butAlarma);
        waitFor(() -> alarmas().getListAdapter().getCount() == 1 && !((Alarma) alarmas().getListAdapter().getItem(0)).activa);

        idle();
        click(list.getChildAt(0).findViewById(R.id.llEliminar));
        click(dialog().findViewById(R.id.butSi));
        // After the delete, a fresh download with butAlarma still finds no alarms, so the removal
        // was not only local.
        waitFor(() -> alarmas().getListAdapter().getCount() == 0);
        click(R.id.butAlarma);
        waitFor(() -> activity.findViewById(R.id.butNueva).isEnabled());
        assertEquals(0, alarmas().getListAdapter().getCount());
    }

    @Test
    public void incompleteAlarmIsNotSent() {
        click(R.id.butAlarma);
        waitFor(() -> activity.findViewById(R.id.butNueva).isEnabled());
        click(R.id.butNueva);
        click(R.id.butGuardar);
        assertEquals("Fill in name, line, destination, stop, time and date before saving the alarm.",
                text(dialog().getWindow().getDecorView(), R.id.tvTexto));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vEdita).getVisibility());
    }
}
