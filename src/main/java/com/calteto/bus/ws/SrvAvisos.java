package com.calteto.bus.ws;

import android.util.Log;

import com.calteto.bus.app.Globals;
import com.calteto.bus.ws.clases.Avisos;

/**
 * Recupera el conjunto de todos los avisos
 */
public class SrvAvisos extends Server {
    private IOnDownload listener;

    /**
     * Constructor a la espera de respuesta
     *
     * @param l La dispara cuando ha completado su funcion y devuelve el resultado
     */
    public SrvAvisos(IOnDownload l) {
        super();
        listener = l;
    }

    /**
     * Recupera los últimos avisos del servidor
     */
    public void call() {
        exec(String.format("avisos?idioma=%s", Globals.lan()));
    }

    @Override
    protected void onPostExecute(final String response) {
        // A failed request reaches the listener as null, but unparseable JSON gives an empty
        // Avisos, so listeners must handle both cases.
        Avisos avisos = null;

        try {
            if (response != null)
                avisos = gson.fromJson(response, Avisos.class);
        } catch (Exception e) {
            avisos = new Avisos();
        }

        try {
            // Exceptions thrown by the listener are caught here and only logged.
            listener.onDownload(avisos);
        } catch (Exception e) {
            Log.e("DMT", String.valueOf(e.getMessage()));
        }
    }

    public interface IOnDownload {
        void onDownload(Avisos avisos);
    }
}
