/*
 * Requests the stops of one itinerary by its id and gives the listener the parsed Paradas, or null
 * when the download or the parsing fails.
 */
package com.calteto.bus.ws;

import com.calteto.bus.ws.clases.Paradas;

public class SrvParadasItinerario extends Server {
    IOnDownload listener;

    public SrvParadasItinerario(IOnDownload l) {
        super();
        listener = l;
    }

    public void call(String idItinerario) {
        exec(String.format("paradasItinerario?idItinerario=%s", idItinerario));
    }

    @Override
    protected void onPostExecute(final String response) {
        Paradas paradas = null;

        try {
            if (response != null)
                paradas = gson.fromJson(response, Paradas.class);
        } catch (Exception ignored) { }

        // Reached on every outcome, including a null response.
        listener.onDownload(paradas);
    }

    public interface IOnDownload {
        void onDownload(Paradas paradas);
    }
}
