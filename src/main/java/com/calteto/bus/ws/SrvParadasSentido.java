/*
 * Requests the stops of one direction of a line, parses them into Paradas and sorts them before
 * handing them to the listener.
 */
package com.calteto.bus.ws;

import com.calteto.bus.ws.clases.Paradas;

public class SrvParadasSentido extends Server {
    IOnDownload listener;

    public SrvParadasSentido(IOnDownload l) {
        super();
        listener = l;
    }

    public void call(String idSentido) {
        exec(String.format("paradasSentido?idSentido=%s", idSentido));
    }

    @Override
    protected void onPostExecute(final String response) {
        Paradas paradas = null;


        if (response != null) {
            try {
                paradas = gson.fromJson(response, Paradas.class);
            } catch (Exception ignored) { }
            // Sorting has its own try: if parsing failed, paradas is null, the call throws and is
            // ignored, and the listener receives null.
            try {
                paradas.sort();
            } catch (Exception ignored) { }
        }

        listener.onDownload(paradas);
    }

    public interface IOnDownload {
        void onDownload(Paradas paradas);
    }
}
