/*
 * Shows the given itinerary array in a list. Tapping an entry hands it to the listener and closes
 * the dialog; cancel closes without a callback.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.calteto.bus.ws.clases.Itinerario;

class DialogItinerarios extends Dialog {

    public interface Listener { void onAccept(Itinerario itinerario); }

    DialogItinerarios(Context contexto, final Itinerario[] lista, final Listener listener) {
        super(contexto);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_lista);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ((TextView) findViewById(R.id.tvContador)).setText(Globals.getString(R.string.selectDestination));

        ListView lvLista = findViewById(R.id.lvLista);
        // The adapter and the click handler both index the same array, so list position i is
        // always lista[i].
        lvLista.setAdapter(new AdapterItinerarios(getLayoutInflater(), lista));
        lvLista.setOnItemClickListener((adapterView, view, i, l) -> {
            if(listener != null) { listener.onAccept(lista[i]); }
            dismiss();
        });

        findViewById(R.id.butCancelar).setOnClickListener(v -> dismiss());

    }

}
