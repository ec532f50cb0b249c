/*
 * Lists the lines held in the shared Globals.lineas array under a "select route" heading. A tap
 * passes the chosen line to the listener and closes the dialog; cancel closes without a callback.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.calteto.bus.ws.clases.Linea;

class DialogLineas extends Dialog {

    public interface Listener { void onAccept(Linea linea); }

    DialogLineas(Context contexto, final Listener listener) {
        super(contexto);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_lista);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvContador = findViewById(R.id.tvContador);
        tvContador.setText(Globals.getString(R.string.selectRoute));

        ListView lvLista = findViewById(R.id.lvLista);
        // The click handler reads Globals.lineas again at tap time, so positions line up only
        // while that field still holds the array the adapter was built from.
        lvLista.setAdapter(new AdapterLineas(getLayoutInflater(), Globals.lineas));
        lvLista.setOnItemClickListener((adapterView, view, i, l) -> {
            if(listener != null) { listener.onAccept(Globals.lineas[i]); }
            dismiss();
        });

        findViewById(R.id.butCancelar).setOnClickListener(v -> dismiss());

    }

}
