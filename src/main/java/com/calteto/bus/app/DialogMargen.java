/*
 * Number picker for a margin of 0 to 10 minutes, opened on the given value. The picked value is
 * reported to the listener on "done"; cancel closes without a callback.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

class DialogMargen extends Dialog {

    public interface Listener { void onAccept(int minutos); }

    private NumberPicker npMinutos;

    DialogMargen(Context contexto, int minutos, final Listener listener) {
        super(contexto);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_minutos);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ((TextView) findViewById(R.id.tvContador)).setText(Globals.getString(R.string.selectMargin));

        npMinutos = findViewById(R.id.npMinutos);
        npMinutos.setMinValue(0);
        npMinutos.setMaxValue(10);
        npMinutos.setValue(minutos);

        findViewById(R.id.butHecho).setOnClickListener(v -> {
            if(listener != null) {
                // Clearing focus first makes a number typed into the picker's edit field count
                // before getValue reads it.
                npMinutos.clearFocus();
                listener.onAccept(npMinutos.getValue());
            }
            dismiss();
        });

        findViewById(R.id.butCancelar).setOnClickListener(v -> dismiss());
    }

}
