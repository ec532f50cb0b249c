package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Yes/no confirmation with an optional title. "Yes" calls the listener, if one is set, and closes;
 * "no" just closes.
 */
class DialogSiNo extends Dialog {

    interface IListener { void si(); }

    private IListener listener;

    DialogSiNo(Context contexto, String titulo, String pregunta) {
        super(contexto);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_si_no);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvContador = findViewById(R.id.tvContador),
                 tvTexto    = findViewById(R.id.tvTexto);

        // A null title removes the title view from the layout, so it takes no space.
        if(titulo != null) { tvContador.setText(titulo); } else tvContador.setVisibility(View.GONE);

        tvTexto.setText(pregunta);

        findViewById(R.id.butSi).setOnClickListener(view -> {
            if(listener != null) { listener.si(); }
            dismiss();
        });

        findViewById(R.id.butNo).setOnClickListener(view -> dismiss());
    }

    /**
     * The yes handler reads the field at click time, so the listener can be attached after
     * construction. The method returns the dialog for chaining.
     */
    public DialogSiNo setListener(IListener listener) { this.listener = listener; return this; }

}
