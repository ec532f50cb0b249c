/*
 * Modal date picker that opens on the given date, or on today when it is null, and reports the
 * chosen day to the listener as a Date at 00:00:00 when "done" is pressed. "Done" always closes
 * the dialog, even with no listener, and cancel closes it without a callback.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.DatePicker;

import com.domota.tools.Dates;

import java.util.Calendar;
import java.util.Date;

class DialogFecha extends Dialog {

    public interface Listener { void onAccept(Date fecha); }

    private DatePicker dpFecha;

    DialogFecha(Context contexto, Date fecha, Listener listener) {
        super(contexto);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fecha);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dpFecha = findViewById(R.id.dpFecha);

        Calendar calendario = Calendar.getInstance();
        if(fecha != null) {
            calendario.setTime(fecha);
        }
        // Calendar.MONTH is zero-based, like DatePicker's month, so it is passed through
        // unchanged.
        dpFecha.updateDate(calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH), calendario.get(Calendar.DAY_OF_MONTH));

        findViewById(R.id.butHecho).setOnClickListener(v -> {
            if(listener != null) {
                dpFecha.clearFocus();
                // clearFocus comes first so a value still being edited in the picker is taken in.
                // getMonth() is zero-based, so one is added: June is 5 here and goes to
                // Dates.getDate as 6.
                listener.onAccept(Dates.getDate(dpFecha.getYear(), (dpFecha.getMonth() + 1), dpFecha.getDayOfMonth(), 0, 0, 0));
            }
            dismiss();
        });

        findViewById(R.id.butCancelar).setOnClickListener(v -> dismiss());
    }

}
