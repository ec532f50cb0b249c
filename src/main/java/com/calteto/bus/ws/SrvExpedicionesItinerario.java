/*
 * Requests the trips of an itinerary at a stop and delivers the parsed Expediciones to the
 * listener on the main thread; a null response or a parse error yields null.
 */
package com.calteto.bus.ws;

import com.calteto.bus.ws.clases.Expediciones;

public class SrvExpedicionesItinerario extends Server {
    IOnDownload listener;

    public SrvExpedicionesItinerario(IOnDownload l) {
        super();
        listener = l;
    }

    public void call(String idParada, String idItinerario) {
        // Default day type H and window 600 to 1159; because %s prints the ints without padding,
        // the query carries hInicio=600&hFin=1159.
        call(idParada, idItinerario, "H", 600, 1159);
    }

    public void call(String idParada, String idItinerario, String tipoDia, int horaInicio, int horaFin) {
        // Las horas de inicio y fin se envían en formato HHMM
        exec(String.format("expedicionesItinerario?idParada=%s&tipoDia=%s&hInicio=%s&hFin=%s&idItinerario=%s", idParada, tipoDia, horaInicio, horaFin, idItinerario));
    }

    @Override
    protected void onPostExecute(final String response) {
        Expediciones expediciones = null;

        try {
            if (response != null)
                expediciones = gson.fromJson(response, Expediciones.class);
        } catch (Exception ignored) {
        }

        listener.onDownload(expediciones);
    }

    public interface IOnDownload {
        void onDownload(Expediciones expediciones);
    }
}
