/*
 * Debug dialog that shows a countdown label and a connectivity summary. The countdown is driven
 * once a second by a Timer whose ticks are posted to the main activity's UI thread. The mobile,
 * WiFi and fast-connection lines are queried only when a connection exists. Stopping the dialog
 * cancels the timer.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.domota.tools.Connectivity;

import java.util.Timer;
import java.util.TimerTask;

class DialogProgressDebug extends Dialog {

    TextView tvNombre;
    /**
     * The post-decrement shows 30 first and 0 last. After 31 ticks secs is -1 and the label stays
     * at 0.
     */
    int secs=30;
    private Timer timer;

    DialogProgressDebug(Context contexto, String nombre) {
        super(contexto);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress_debug);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        tvNombre = findViewById(R.id.tvNombre);
        tvNombre.setText("Descargando");

        boolean isConnected       = Connectivity.isConnected(contexto);
        // Each string extends the previous one, so stringConRapida collects all four lines. When
        // there is no connection they all equal stringConectado and only that line is shown.
        String  stringConectado   = "Conectado: "         + boolToString(isConnected),
                stringConMovil    = stringConectado,
                stringConWifi     = stringConectado,
                stringConRapida   = stringConectado;
        if(isConnected) {
            stringConMovil  += "\nPor móvil: "         + boolToString(Connectivity.isConnectedMobile(contexto));
            stringConWifi    = stringConMovil  + "\nPor WiFi: "  + boolToString(Connectivity.isConnectedWifi(contexto));
            stringConRapida  = stringConWifi   + "\nConexión rápida: " + boolToString(Connectivity.isConnectedFast(contexto));
        }
        TextView tvNumTickets = findViewById(R.id.tvNumTickets);
        tvNumTickets.setText(stringConRapida);

        final TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer calls run on its own thread, so the label update is posted to the UI
                // thread.
                Globals.activityMain.runOnUiThread(() -> descuentaSegundo());
            }
        };
        // Ticks every 1000 ms, starting at once, until the dialog is dismissed.
        timer = new Timer();
        timer.scheduleAtFixedRate(doAsynchronousTask, 0, 1000);
    }

    @Override
    protected void onStop() {
        // Dismissing ends the timer and its thread.
        timer.cancel();
    }

    private String boolToString(boolean b) { return b ? "sí" : "no"; }

    private void descuentaSegundo() {
        if(secs >= 0) tvNombre.setText("Descargando " + (secs--));
    }

}
