/*
 * Shows the given stop array in a list under a "select stop" heading. A tap passes that stop to
 * the listener and closes the dialog; cancel closes without a callback.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.calteto.bus.ws.clases.Parada;

class DialogParadas extends Dialog {

    public interface Listener { void onAccept(Parada parada); }

    DialogParadas(Context contexto, final Parada[] lista, final Listener listener) {
        super(contexto);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_lista);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ((TextView) findViewById(R.id.tvContador)).setText(Globals.getString(R.string.selectStop));

        ListView lvLista = findViewById(R.id.lvLista);
        // The adapter and the click handler index the same array, so position i is lista[i].
        lvLista.setAdapter(new AdapterParadas(getLayoutInflater(), lista));
        lvLista.setOnItemClickListener((adapterView, view, i, l) -> {
            if(listener != null) { listener.onAccept(lista[i]); }
            dismiss();
        });

        findViewById(R.id.butCancelar).setOnClickListener(v -> dismiss());

    }

}
