/*
 * Fetches the messages endpoint, which takes no parameters, and gives the listener the parsed
 * Mensajes; a missing response or malformed JSON leaves it null.
 */
package com.calteto.bus.ws;

import com.calteto.bus.ws.clases.Mensajes;

/**
 * Recupera el conjunto de todos los mensajes
 */
public class SrvMensajes extends Server {
    IOnDownload listener;

    public SrvMensajes(IOnDownload l) {
        super();
        listener = l;
    }

    public void call() {
        exec("mensajes");
    }

    @Override
    protected void onPostExecute(final String response) {
        Mensajes mensajes = null;

        try {
            if (response != null)
                mensajes = gson.fromJson(response, Mensajes.class);
        } catch (Exception ignored) { }

        // Called even on failure, so listeners must check for null.
        listener.onDownload(mensajes);
    }

    public interface IOnDownload {
        void onDownload(Mensajes mensajes);
    }
}
