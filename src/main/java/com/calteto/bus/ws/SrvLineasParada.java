/*
 * Requests the lines serving a stop for a day type and time window, and passes the parsed Lineas,
 * or null on failure, to the listener.
 */
package com.calteto.bus.ws;

import com.calteto.bus.ws.clases.Lineas;

public class SrvLineasParada extends Server {
    IOnDownload listener;

    public SrvLineasParada(IOnDownload l) {
        super();
        listener = l;
    }

    public void call(String idParada) {
        // For example, call("12") sends lineasParada?idParada=12&tipoDia=H&hInicio=600&hFin=1159,
        // with the ints formatted by %s without padding.
        call(idParada, "H", 600, 1159);
    }

    public void call(String idParada, String tipoDia, int horaInicio, int horaFin) {
        exec(String.format("lineasParada?idParada=%s&tipoDia=%s&hInicio=%s&hFin=%s", idParada, tipoDia, horaInicio, horaFin));
    }

    @Override
    protected void onPostExecute(final String response) {
        Lineas lineas = null;

        try {
            if (response != null)
                lineas = gson.fromJson(response, Lineas.class);
        } catch (Exception ignored) { }

        listener.onDownload(lineas);
    }

    public interface IOnDownload {
        void onDownload(Lineas lineas);
    }
}
