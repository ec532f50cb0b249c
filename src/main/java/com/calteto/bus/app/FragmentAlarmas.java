/*
 * Lists the device's alarms and edits one at a time in a form that takes the list's place on
 * screen. descarga gets the push token, stores it on the shared Dispositivo when it changed, and
 * then descargaAlarmas fetches the alarms from the server. nueva, or a tap on a listed alarm,
 * loads a working Alarma into the form. Each picker dialog writes into that Alarma and calls
 * establece to redraw the buttons, and guarda sends it and merges the result into lista. Toggling
 * and removal change the listed Alarma first and undo the change if the server call fails.
 */
package com.calteto.bus.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.domota.tools.Dates;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calteto.bus.ws.SrvItinerariosLinea;
import com.calteto.bus.ws.SrvParadasItinerario;
import com.calteto.bus.ws.alarms.Alarma;
import com.calteto.bus.ws.alarms.Dispositivo;
import com.calteto.bus.ws.alarms.SrvActualizaAlarma;
import com.calteto.bus.ws.alarms.SrvAlarmas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class FragmentAlarmas extends ListFragment implements
        AdapterAlarmas.Listener {

    /**
     * Cap on listed alarms: the new-alarm button is disabled once lista holds this many, so 10
     * alarms disables it and 9 leaves it enabled.
     */
    private static final int MAX_ALARMAS = 10;

    private Dispositivo dispositivo;
    private Button butNueva;
    private View vLista;
    private View vEdita;
    private EditText etNombre;
    private Button butLinea;
    private Button butItinerario;
    private Button butParada;
    private Button butRepetir;
    private LinearLayout llFecha;
    private Button butFecha;
    private Button butHora;
    private Button butHoraFin;
    private Button butMargen;
    // Listado
    private ArrayList<Alarma> lista;
    private AdapterAlarmas adapterAlarmas;
    /**
     * Position in lista of the alarm being edited, or -1 while a new alarm is in the form; guarda
     * reads it to find the listed element to update.
     */
    private int indice;
    // Edita
    private Alarma alarma;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        dispositivo = Globals.settings.dispositivo;
        View v = inflater.inflate(R.layout.fragment_alarmas, container, false);
        // Starts empty and is shared with the adapter; descargaAlarmas and limpiaLista later
        // replace the reference and pass the new list to the adapter.
        lista = new ArrayList<>();
        adapterAlarmas = new AdapterAlarmas(inflater, lista, this);
        setListAdapter(adapterAlarmas);
        butNueva = v.findViewById(R.id.butNueva);
        vLista = v.findViewById(R.id.vLista);
        vEdita = v.findViewById(R.id.vEdita);
        etNombre = v.findViewById(R.id.etNombre);
        butLinea = v.findViewById(R.id.butLinea);
        butItinerario = v.findViewById(R.id.butItinerario);
        butParada = v.findViewById(R.id.butParada);
        llFecha = v.findViewById(R.id.llFecha);
        butFecha = v.findViewById(R.id.butFecha);
        butHora = v.findViewById(R.id.butHora);
        butHoraFin = v.findViewById(R.id.butHoraFin);
        butMargen = v.findViewById(R.id.butMargen);
        butRepetir = v.findViewById(R.id.butRepetir);
        // Until the device is registered, alarms cannot be created. descargaAlarmas re-evaluates
        // this.
        butNueva.setEnabled(dispositivo.registrado());
        butNueva.setOnClickListener(vv -> nueva());
        butLinea.setOnClickListener(vv -> {
            DialogLineas dlg = new DialogLineas(getActivity(), linea -> {
                alarma.nombreLinea = linea.toString();
                alarma.idLinea = linea.id;
                // Choosing a line clears itinerary and stop, because those were picked for the
                // previous line and must be chosen again.
                alarma.nombreItinerario = null;
                alarma.idItinerario = null;
                alarma.nombreParada = null;
                alarma.idParada = null;
                establece();
            });
            dlg.show();
        });
        butItinerario.setOnClickListener(vv -> {
            // Itineraries are looked up by line, so the click does nothing until a line is chosen;
            // the downloading indicator is switched off again in the callback.
            if (alarma.idLinea != null) {
                Globals.activityMain.descargando(true);
                new SrvItinerariosLinea(itinerarios -> {
                    Globals.activityMain.descargando(false);
                    // A null or empty result shows no dialog and no error.
                    if (itinerarios != null && itinerarios.conDatos()) {
                        DialogItinerarios dlg = new DialogItinerarios(getActivity(),
                                itinerarios.lista, itinerario -> {
                            alarma.nombreItinerario = itinerario.nombre;
                            alarma.idItinerario = itinerario.id;
                            // The stop depends on the itinerary, so a new itinerary clears it.
                            alarma.nombreParada = null;
                            alarma.idParada = null;
                            establece();
                        });
                        dlg.show();
                    }
                }).call(alarma.idLinea);
            }
        });
        butParada.setOnClickListener(vv -> {
            // Stops are looked up by itinerary, so nothing happens until one is chosen.
            if (alarma.idItinerario != null) {
                Globals.activityMain.descargando(true);
                new SrvParadasItinerario(paradas -> {
                    Globals.activityMain.descargando(false);
                    if (paradas != null && paradas.conDatos()) {
                        DialogParadas dlg = new DialogParadas(getActivity(), paradas.lista, parada -> {
                            alarma.idParada = parada.id;
                            alarma.nombreParada = parada.toString();
                            establece();
                        });
                        dlg.show();
                    }
                }).call(alarma.idItinerario);
            }
        });
        butRepetir.setOnClickListener(vv -> {
            DialogDias dlg = new DialogDias(getActivity(), alarma.dias, dias -> {
                // A null day set from the dialog makes the alarm a one-off, which makes establece
                // show the date row; any non-null value makes it periodic.
                alarma.periodica = dias != null;
                alarma.dias = dias;
                establece();
            });
            dlg.show();
        });
        butFecha.setOnClickListener(vv -> {
            DialogFecha dlg =  new DialogFecha(getActivity(), alarma.fechaDate, f -> {
                alarma.estableceFecha(f);
                establece();
            });
            dlg.show();
        });
        butHora.setOnClickListener(vv -> {
            DialogHora dlg = new DialogHora(getActivity(), alarma.hora, hora -> {
                alarma.hora = hora;
                establece();
            });
            dlg.show();
        });
        butHoraFin.setOnClickListener(vv -> {
            // The interval dialog is built from the start time, so the end time can only be set
            // after a start time exists.
            if (alarma.hora != null) {
                DialogIntervalo dlg = new DialogIntervalo(getActivity(), alarma.hora, alarma.intervalo, intervalo -> {
                    alarma.intervalo = intervalo;
                    establece();
                });
                dlg.show();
            }
        });
        butMargen.setOnClickListener(vv -> {
            DialogMargen dlg = new DialogMargen(getActivity(), alarma.margen, margen -> {
                alarma.margen = margen;
                establece();
            });
            dlg.show();
        });
        // Cancel only hides the form; nothing is sent and lista is not changed.
        v.findViewById(R.id.butCancelar).setOnClickListener(vv -> muestraFormulario(false));
        v.findViewById(R.id.butGuardar).setOnClickListener(vv -> guarda());
        // The form starts hidden, so the list is shown first.
        muestraFormulario(false);
        return v;
    }

    /**
     * Asks Firebase Messaging for the current token. Only on success is the stored token replaced
     * (when it is missing or differs) and the alarms loaded; on failure nothing happens.
     */
    public void descarga() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String token = task.getResult();
                if (dispositivo.token == null || !dispositivo.token.equals(token)) {
                    dispositivo.estableceToken(token);
                }
                descargaAlarmas();
            }
        });
    }

    /**
     * Does nothing while no token is known. The new button stays disabled and the form closed
     * until the response arrives; on a null response it stays disabled.
     */
    void descargaAlarmas() {
        if (dispositivo.token != null) {
            butNueva.setEnabled(false);
            muestraFormulario(false);
            Globals.activityMain.actualizando(true);
            new SrvAlarmas(alarmas -> {
                Globals.activityMain.actualizando(false);
                if (alarmas == null) {
                    limpiaLista();
                    Globals.activityMain.showError(getString(R.string.errDescarga));
                } else {
                    // The server reports the device id; settings are saved only when it differs
                    // from the stored one.
                    if (dispositivo.id != alarmas.idDispositivo) {
                        dispositivo.id = alarmas.idDispositivo;
                        Globals.salvaSettings();
                    }
                    if (alarmas.lista != null) {
                        // Copies the server array into a resizable list, since Arrays.asList alone
                        // is fixed-size and guarda and eliminaAlarma add and remove elements.
                        lista = new ArrayList<>(Arrays.asList(alarmas.lista));
                        adapterAlarmas.setAlarmas(lista);
                        adapterAlarmas.notifyDataSetChanged();
                        // For example, 3 alarms on a registered device enable the button, while 10
                        // keep it disabled.
                        butNueva.setEnabled(dispositivo.registrado() && lista.size() < MAX_ALARMAS);
                    } else {
                        limpiaLista();
                        butNueva.setEnabled(dispositivo.registrado());
                    }
                }
            }).call(dispositivo);
        }
    }

    /**
     * Replaces lista rather than clearing it, so the adapter must be handed the new list too.
     */
    private void limpiaLista() {
        lista = new ArrayList<>();
        adapterAlarmas.setAlarmas(lista);
        adapterAlarmas.notifyDataSetChanged();
    }

    private void nueva() {
        // -1 marks a new alarm; guarda tells new from edited through alarma.esNueva(), so indice
        // is only read when editing.
        indice = -1;
        alarma = new Alarma(dispositivo.id, getString(R.string.newAlarm));
        etNombre.setText(alarma.nombre);
        establece();
        muestraFormulario(true);
    }

    private void edita() {
        // Requires indice to point into lista; onListItemClick sets it just before calling this.
        alarma = new Alarma(lista.get(indice));
        etNombre.setText(alarma.nombre);
        establece();
        muestraFormulario(true);
    }

    private void guarda() {
        // The name is read from the text field only here, because the pickers write into alarma
        // directly but the text field does not.
        alarma.nombre = etNombre.getText().toString();
        // An incomplete alarm is not sent; an info message is shown and the form stays open.
        if (alarma.completa()) {
            Globals.activityMain.actualizando(true);
            new SrvActualizaAlarma(id -> {
                Globals.activityMain.actualizando(false);
                // The server answers with the alarm id, and a value of 0 or less means failure,
                // which keeps the form open with an error. A new alarm takes the returned id and
                // is appended; an edited one is copied back into the listed element at indice.
                if (id > 0) {
                    if (alarma.esNueva()) {
                        alarma.id = id;
                        lista.add(alarma);
                    } else {
                        lista.get(indice).copiaDesde(alarma);
                    }
                    butNueva.setEnabled(lista.size() < MAX_ALARMAS);
                    adapterAlarmas.notifyDataSetChanged();
                    muestraFormulario(false);
                } else {
                    Globals.activityMain.showError(getString(R.string.errNoOp));
                }
            }).call(alarma);
        } else {
            Globals.activityMain.showInfo(getString(R.string.alarmMayComplete));
        }
    }

    /**
     * Redraws every form button from alarma, and each picker callback calls it after changing a
     * field. Missing values fall back to prompt strings or dashes, and the date row is hidden for
     * periodic alarms.
     */
    private void establece() {
        butLinea.setText(alarma.nombreLinea != null ? alarma.nombreLinea : getString(R.string.selectRoute));
        butItinerario.setText(alarma.nombreItinerario != null ? alarma.nombreItinerario : getString(R.string.selectDestination));
        butParada.setText(alarma.nombreParada != null ? alarma.nombreParada : getString(R.string.selectStop));
        butRepetir.setText(textoDias(alarma.dias));
        llFecha.setVisibility(alarma.periodica ? View.GONE : View.VISIBLE);
        butFecha.setText(alarma.fechaDate != null ?
                Dates.format(getString(R.string.date_pattern), alarma.fechaDate) : "--/--/--");
        butHora.setText(alarma.hora != null ? alarma.hora : "--:--");
        butHoraFin.setText(alarma.horaFin());
        butMargen.setText(String.format(Locale.ROOT, "%d min", alarma.margen));
    }

    private String textoDias(String dias) {
        if (dias==null) return getString(R.string.no);
        if (dias.equals("todos")) return getString(R.string.allWeekDays);
        String texto = "";
        if (dias.contains("L")) texto += getString(R.string.monday) + ", ";
        if (dias.contains("M")) texto += getString(R.string.tuesday) + ", ";
        if (dias.contains("X")) texto += getString(R.string.wednesday) + ", ";
        if (dias.contains("J")) texto += getString(R.string.thursday) + ", ";
        if (dias.contains("V")) texto += getString(R.string.friday) + ", ";
        if (dias.contains("S")) texto += getString(R.string.saturday) + ", ";
        if (dias.contains("D")) texto += getString(R.string.sunday) + ", ";
        return texto.substring(0, texto.length() - 2);
    }

    /**
     * The form and the list replace each other: showing one hides the other.
     */
    private void muestraFormulario(boolean muestra) {
        vEdita.setVisibility(muestra ? View.VISIBLE : View.GONE);
        vLista.setVisibility(muestra ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list-view position is used directly as the index into lista.
        indice = position;
        edita();
    }

    @Override
    public void onAlarmaActiveClick(Alarma a) {
        // The flag is flipped before the call so the request carries the new state; a result of 0
        // or less flips it back and shows an error.
        a.activa = !a.activa;
        Globals.activityMain.actualizando(true);
        new SrvActualizaAlarma(id -> {
            Globals.activityMain.actualizando(false);
            if (id > 0) {
                adapterAlarmas.notifyDataSetChanged();
            } else {
                a.activa = !a.activa;
                Globals.activityMain.showError(getString(R.string.errNoOp));
            }
        }).call(a);
    }

    @Override
    public void onAlarmaRemoveClick(Alarma a) {
        // Asks for confirmation first; only a yes reaches eliminaAlarma.
        new DialogSiNo(getContext(), null,
                String.format(getString(R.string.askRemoveAlarm), a.nombre))
                .setListener(() -> eliminaAlarma(a)).show();
    }

    private void eliminaAlarma(Alarma a) {
        // The alarm is marked deleted and sent through the same update service. On success it
        // leaves lista and the new button is re-evaluated against the cap; on failure the mark is
        // undone.
        a.eliminada = true;
        Globals.activityMain.actualizando(true);
        new SrvActualizaAlarma(id -> {
            Globals.activityMain.actualizando(false);
            if (id > 0) {
                lista.remove(a);
                butNueva.setEnabled(lista.size() < MAX_ALARMAS);
                adapterAlarmas.notifyDataSetChanged();
            } else {
                a.eliminada = false;
                Globals.activityMain.showError(getString(R.string.errNoOp));
            }
        }).call(a);
    }

}
