/*
 * Stop detail dialog that shows the stop's code and name and downloads its arrival times,
 * optionally for a single vehicle, into a text area. It lets the user toggle the stop as a
 * favourite, refresh the times and have them spoken. The schedules button either pushes the
 * date/time fragment, when opened from a schedule, or downloads the lines serving the stop and
 * swaps the text for a list. Tapping a line fills Globals.consultaHorario and asks the main
 * activity to download that line's directions. The buttons are disabled during each download and
 * re-enabled by its callback.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calteto.bus.ws.SrvLineasParada;
import com.calteto.bus.ws.SrvTiemposParada;
import com.calteto.bus.ws.clases.Linea;
import com.calteto.bus.ws.clases.Parada;
import com.calteto.bus.ws.clases.Vehiculo;

class DialogParada extends Dialog {

    private ImageButton butFavorito;
    private Button      butActualizar,
                        butHorarios,
                        butVoz;
    private TextView    tvTexto;
    private ListView    lvListaLineas;

    /**
     * texto holds the last times text or error shown, and the voice button reads it. It is null
     * during a download and after the line list appears, so speaking does nothing then.
     */
    private String    texto;
    /**
     * aviso records that alerts were already shown, so refreshes don't repeat them. desdeHorario
     * chooses what the schedules button does.
     */
    private boolean   aviso,
                      desdeHorario;
    private Parada    parada;
    private Vehiculo  bus;
    private Linea[]   listaLineas;

    DialogParada(Context contexto, Parada parada, Vehiculo bus, boolean desdeHorario) {
        super(contexto);

        this.parada       = parada;
        this.bus          = bus;
        this.desdeHorario = desdeHorario;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_parada);

        Window window = getWindow();
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The current attributes are copied before the width is set to MATCH_PARENT, so the
            // dialog spans the screen width while keeping its other settings.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width  = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        ((TextView) findViewById(R.id.tvCodigoParada)).setText(String.format(Globals.getString(R.string.stop_pattern), parada.cod));
        ((TextView) findViewById(R.id.tvNombreParada)).setText(parada.desc);

        butFavorito              = findViewById(R.id.butFavorito);
        tvTexto                  = findViewById(R.id.tvTexto);
        lvListaLineas            = findViewById(R.id.lvListaLineas);
        butActualizar            = findViewById(R.id.butActualizar);
        butHorarios              = findViewById(R.id.butHorarios);
        butVoz                   = findViewById(R.id.butVoz);
        Button        butHecho   = findViewById(R.id.butHecho);

        // The icon mirrors favourite membership. Each tap flips both the membership and the icon,
        // and Favoritos saves on every actual change.
        butFavorito.setImageResource(Globals.favoritos.contiene(parada) ? R.drawable.b_favs_p : R.drawable.b_favs);
        butFavorito.setOnClickListener(v -> {
            if(Globals.favoritos.contiene(parada)) { Globals.favoritos.elimina(parada);  butFavorito.setImageResource(R.drawable.b_favs);    }
            else                                   { Globals.favoritos.introduce(parada); butFavorito.setImageResource(R.drawable.b_favs_p);  }
        });

        lvListaLineas.setOnItemClickListener((adapterView, view, i, l) -> {
            // listaLineas is assigned only by descargaLineas, and the list becomes visible only
            // after that, so a tap always has an array to index.
            Linea linea = listaLineas[i];
            // The shared query is cleared before line, stop and paraParada are set, so no field
            // from an earlier query reaches descargaSentidosLinea.
            Globals.consultaHorario.limpia();
            Globals.consultaHorario.linea       = linea;
            Globals.consultaHorario.parada      = parada;
            Globals.consultaHorario.paraParada  = true;
            Globals.activityMain.descargaSentidosLinea();
            dismiss();
        });

        // Any speech in progress is cancelled first so stale times are not read over the refresh.
        butActualizar.setOnClickListener(v -> { Globals.voice.cancel(); actualiza(); });

        // When opened from a schedule the button is relabelled, and its click opens the date/time
        // fragment instead of downloading lines.
        if(desdeHorario) butHorarios.setText(R.string.timetable);
        butHorarios.setOnClickListener(v -> {
            if(this.desdeHorario) {
                Globals.activityMain.fsHorarios.push(new FragmentFechaHora());
                dismiss();
            } else descargaLineas();
        });

        butVoz.setOnClickListener(v -> {
            Globals.voice.cancel();
            String texto2speech;
            if(texto != null) {
                switch(Globals.lan()) {
                    // " min" is first expanded to the spoken word, then the singular is fixed. For
                    // example "5 min" becomes "5 minutos", and "1 min" becomes "1 minutos" and
                    // then "un minuto". A language other than es, eu or fr falls back to English.
                    case "es" : texto2speech = texto.replace(" min"," minutos").replace(" 1 minutos", " un minuto");        break;
                    case "eu" : texto2speech = texto.replace(" min"," minututan").replace(" 1 minututan", " minutu batean"); break;
                    case "fr" : texto2speech = texto.replace(" min"," minutes").replace(" 1 minutes", " un minute");        break;
                    default   : texto2speech = texto.replace(" min"," minutes").replace(" 1 minutes", " one minute");       break;
                }
                Globals.voice.talk(texto2speech);
            }
        });

        butHecho.setOnClickListener(v -> dismiss());

        actualiza();
    }

    private void actualiza() {
        texto = null;
        estableceBotones(false);
        tvTexto.setText(R.string.downloading_times);
        // The callback either stores the service text or an error message, shows it and re-enables
        // the buttons.
        SrvTiemposParada srvTiempos = new SrvTiemposParada((tiempos, codParada, codVehiculo) -> {
            if (tiempos != null) {
                texto = tiempos.texto();
                // Alerts appear only on the first response that carries them; later refreshes skip
                // them.
                if(tiempos.conAvisos() && !aviso) {
                    aviso = true;   // solo muestro el aviso una vez
                    Globals.activityMain.showAlert(tiempos.avisos);
                }
            } else {
                texto = Globals.getString(R.string.errDescarga);
            }
            tvTexto.setText(texto);
            estableceBotones(true);
        });
        // With a vehicle, its code narrows the query to that bus.
        if(bus == null) srvTiempos.call(parada.cod);
        else            srvTiempos.call(parada.cod, bus.cod);
    }

    /**
     * The lines are fetched by the stop's id, not its code. With data, the text and options are
     * hidden and the line list is shown. An empty result or a null result (failure) leaves the
     * list hidden and shows a message instead.
     */
    private void descargaLineas() {
        Globals.voice.cancel();
        texto = null;
        tvTexto.setText(getContext().getString(R.string.downloading));
        estableceBotones(false);
        new SrvLineasParada((lineas) -> {
            if(lineas != null) {
                if(lineas.conDatos()) {
                    tvTexto.setVisibility(View.GONE);
                    findViewById(R.id.llOpciones).setVisibility(View.GONE);
                    listaLineas = lineas.lista;
                    lvListaLineas.setAdapter(new AdapterLineas(getLayoutInflater(), listaLineas));
                    findViewById(R.id.llLineas).setVisibility(View.VISIBLE);
                } else texto = getContext().getString(R.string.errNoDatos);
            } else texto = getContext().getString(R.string.error);
            // On success texto is still null, but the text view is already hidden, so nothing
            // visible changes.
            tvTexto.setText(texto);
            estableceBotones(true);
        }).call(parada.id);
    }

    private void estableceBotones(boolean estado) {
        butActualizar.setEnabled(estado);
        butHorarios.setEnabled(estado);
        // The voice button also needs speech to be available.
        butVoz.setEnabled(estado && Globals.voice.enabled());
    }

    @Override
    public void onDetachedFromWindow() {
        // Any speech still playing is stopped so it does not outlive the dialog.
        Globals.voice.cancel();
        super.onDetachedFromWindow();
    }

}
