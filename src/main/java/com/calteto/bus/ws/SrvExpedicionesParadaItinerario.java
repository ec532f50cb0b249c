/*
 * Requests the trips through a stop for one itinerary at the moment given by fecha, and passes the
 * parsed Expediciones, or null on failure, to the listener.
 */
package com.calteto.bus.ws;

import com.domota.tools.Dates;
import com.calteto.bus.app.Globals;
import com.calteto.bus.ws.clases.Expediciones;

import java.util.Date;

/**
 * Lista las lineas que pasan por una parada en un itinerario específico
 */
public class SrvExpedicionesParadaItinerario extends Server {
    IOnDownload listener;

    public SrvExpedicionesParadaItinerario(IOnDownload l) {
        super();
        listener = l;
    }

    public void call(String idParada, String idItinerario, Date fecha) {
        // fecha is sent twice, formatted once as ddMMyy and once as HHmm. execute is used here
        // instead of exec, so the task runs on AsyncTask's default serial executor rather than the
        // thread pool.
        execute(String.format("expedicionesParadaItinerario?idItinerario=%s&idParada=%s&fecha=%s&hora=%s&idioma=%s", idItinerario, idParada, Dates.format("ddMMyy", fecha), Dates.format("HHmm", fecha), Globals.lan()));
    }

    @Override
    protected void onPostExecute(final String response) {
        Expediciones expediciones = null;

        try {
            if (response != null)
                expediciones = gson.fromJson(response, Expediciones.class);
        } catch (Exception ignored) { }

        listener.onDownload(expediciones);
    }

    public interface IOnDownload {
        void onDownload(Expediciones expediciones);
    }
}
