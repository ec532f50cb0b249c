/*
 * Lets the user pick a length in minutes with a seek bar offset by INTERVALO_MIN. It shows the
 * range as the start time "hora-" followed by an end label computed by horaFin. Every slider move
 * recomputes the end label, and "done" reports INTERVALO_MIN plus the progress to the listener.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.domota.tools.Dates;

class DialogIntervalo extends Dialog {

    public interface Listener { void onAccept(int intervalo); }

    /**
     * This is the offset between seek bar progress and minutes: progress 0 means 10 minutes and
     * progress 5 means 15.
     */
    private static int INTERVALO_MIN = 10;

    private String    hora;
    private TextView  tvA;
    private SeekBar   sbIntervalo;

    DialogIntervalo(Context contexto, String hora, int intervalo, Listener listener) {
        super(contexto);

        this.hora = hora;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_intervalo);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ((TextView) findViewById(R.id.tvDe)).setText(String.format("%s-", hora));

        tvA = findViewById(R.id.tvA);
        tvA.setText(horaFin(intervalo));

        sbIntervalo = findViewById(R.id.sbIntervalo);
        // For example, an incoming interval of 25 sets progress 15.
        sbIntervalo.setProgress(intervalo - INTERVALO_MIN);
        sbIntervalo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    tvA.setText(horaFin(INTERVALO_MIN + progress));
                } catch(Exception e) { }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        findViewById(R.id.butHecho).setOnClickListener(v -> {
            if(listener != null) { listener.onAccept(INTERVALO_MIN + sbIntervalo.getProgress()); }
            dismiss();
        });

        findViewById(R.id.butCancelar).setOnClickListener(v -> dismiss());
    }

    /**
     * Adds intervalo minutes to the parsed start time and formats the result. If hora is null, or
     * parsing or formatting throws, it falls back to "--:--", so the label never breaks the
     * dialog.
     */
    private String horaFin(int intervalo) {
        try {
            if(hora != null) {
                return Dates.shortTimeString(Dates.addMinutes(intervalo, Dates.parseShortTime(hora)));
            }
        } catch (Exception e) { }
        return "--:--";
    }

}
