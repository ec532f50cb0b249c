package com.calteto.bus.ws;

import android.util.Log;

import com.calteto.bus.app.Globals;
import com.calteto.bus.ws.clases.Itinerarios;

/**
 * Muestra los itinerarios para una línea y parada específicas
 */
public class SrvItinerariosLinea extends Server {
    IOnDownload listener;

    /**
     * Constructor a la espera de la llamada
     * @param l La dispara para entregar el resultado
     */
    public SrvItinerariosLinea(IOnDownload l) {
        super();
        listener = l;
    }

    /**
     * Recupera todos los itinerarios de una línea
     * @param idLinea Código de la línea
     */
    public void call(String idLinea) {
        // Lists every itinerario of the line, with no stop filter.
        exec(String.format("itinerariosLinea?idLinea=%s&idioma=%s", idLinea, Globals.lan()));
    }

    /**
     * Recupera todos los itinerarios de una línea desde una parada específica
     * @param idLinea Código de la línea
     * @param idParada Código de parada
     */
    public void call(String idLinea, String idParada) {
        // Same request as above, narrowed with idParada.
        exec(String.format("itinerariosLinea?idLinea=%s&idParada=%s&idioma=%s", idLinea, idParada, Globals.lan()));
    }

    @Override
    protected void onPostExecute(final String response) {
        Itinerarios itinerarios = null;

        try {
            if (response != null)
                itinerarios = gson.fromJson(response, Itinerarios.class);
        } catch (Exception e) {
            // Parse errors are only logged. The listener then gets null, as it does when the
            // request fails.
            Log.e("DMT", String.valueOf(e.getMessage()));
        }

        listener.onDownload(itinerarios);
    }

    public interface IOnDownload {
        void onDownload(Itinerarios itinerarios);
    }
}
