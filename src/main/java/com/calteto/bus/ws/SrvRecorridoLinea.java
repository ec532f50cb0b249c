/*
 * Requests the route of a line by its id and passes the parsed RecorridoLinea to the listener, or
 * null if no response arrived or the JSON could not be parsed.
 */
package com.calteto.bus.ws;

import com.calteto.bus.ws.clases.RecorridoLinea;

public class SrvRecorridoLinea extends Server {
    IOnDownload listener;

    public SrvRecorridoLinea(IOnDownload l) {
        super();
        listener = l;
    }

    public void call(String idLinea) {
        exec(String.format("recorridoLinea?idLinea=%s", idLinea));
    }

    @Override
    protected void onPostExecute(final String response) {
        RecorridoLinea recorridoLinea = null;

        try {
            if (response != null)
                recorridoLinea = gson.fromJson(response, RecorridoLinea.class);
        } catch (Exception ignored) { }

        // Runs on the main thread after doInBackground has finished.
        listener.onDownload(recorridoLinea);
    }

    public interface IOnDownload {
        void onDownload(RecorridoLinea recorridoLinea);
    }
}
