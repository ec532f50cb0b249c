/*
 * Downloads the full line list with no parameters and hands the listener the parsed Lineas, or
 * null when the request or the parsing fails.
 */
package com.calteto.bus.ws;

import com.google.gson.Gson;
import com.calteto.bus.ws.clases.Lineas;

/**
 * Recibe todas las lineas existentes
 */
public class SrvLineas extends Server {
    IOnDownload listener;

    public SrvLineas(IOnDownload l) {
        super();
        listener = l;
    }

    public void call() {
        exec("listadoLineas");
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

    /**
     * Parses stored JSON without a request; unlike onPostExecute, it lets Gson exceptions reach
     * the caller.
     */
    public static Lineas fromString(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Lineas.class);
    }

    public interface IOnDownload {
        void onDownload(Lineas lineas);
    }
}
