/*
 * Downloads all stop points and delivers the parsed PuntosParada, or null on failure, to the
 * listener on the main thread.
 */
package com.calteto.bus.ws;

import com.google.gson.Gson;
import com.calteto.bus.ws.clases.PuntosParada;

/**
 * Recibe todas las paradas existentes
 */
public class SrvParadas extends Server {
    IOnDownload listener;

    public SrvParadas(IOnDownload l) {
        super();
        listener = l;
    }

    public void call() {
        exec("puntosParada");
    }

    @Override
    protected void onPostExecute(final String response) {
        PuntosParada puntos = null;

        try {
            if (response != null)
                puntos = gson.fromJson(response, PuntosParada.class);
        } catch (Exception ignored) { }

        listener.onDownload(puntos);
    }

    /**
     * Builds a fresh Gson to parse cached JSON synchronously; parse exceptions propagate to the
     * caller instead of being swallowed.
     */
    public static PuntosParada fromString(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, PuntosParada.class);
    }

    public interface IOnDownload {
        void onDownload(PuntosParada puntos);
    }
}
