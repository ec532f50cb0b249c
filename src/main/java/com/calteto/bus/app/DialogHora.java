/*
 * Modal 24-hour time picker that opens on an "H:MM" string, or on the current time when the string
 * is null. When "done" is pressed it reports the chosen time to the listener in the same "H:MM"
 * form; cancel closes without a callback.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

class DialogHora extends Dialog {

    public interface Listener { void onAccept(String hora); }

    private TimePicker tpHora;

    DialogHora(Context contexto, String hora, Listener listener) {
        super(contexto);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hora);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        tpHora = findViewById(R.id.tpHora);

        int horas, minutos;
        Calendar calendario = Calendar.getInstance();
        if(hora == null) {
            horas   = calendario.get(Calendar.HOUR_OF_DAY);
            minutos = calendario.get(Calendar.MINUTE);
        } else {
            // The string must contain a colon with numeric parts on both sides, e.g. "8:05" gives
            // 8 and 5. Without a colon, valores[1] throws ArrayIndexOutOfBoundsException, and a
            // non-numeric part throws NumberFormatException.
            String[] valores = hora.split(":");
            horas   = Integer.parseInt(valores[0]);
            minutos = Integer.parseInt(valores[1]);
        }

        tpHora.setIs24HourView(true);
        tpHora.setHour(horas);
        tpHora.setMinute(minutos);

        findViewById(R.id.butHecho).setOnClickListener(v -> {
            if (listener != null) {
                tpHora.clearFocus();
                // The hour is unpadded and the minutes are zero-padded, so 9 and 5 give "9:05",
                // which the constructor's split can read back. Locale.ROOT keeps the digits ASCII
                // whatever the device language.
                listener.onAccept(String.format(Locale.ROOT, "%d:%02d", tpHora.getHour(), tpHora.getMinute()));
            }
            dismiss();
        });

        findViewById(R.id.butCancelar).setOnClickListener(v -> dismiss());
    }

}
