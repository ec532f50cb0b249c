package com.calteto.bus.ws;

import com.calteto.bus.app.Globals;
import com.calteto.bus.ws.clases.Sentidos;

/**
 * Muestra los sentidos para una línea y parada específicas
 */
public class SrvSentidosLinea extends Server {
    IOnDownload listener;

    /**
     * Constructor a la espera de la llamada
     * @param l La dispara para entregar el resultado
     */
    public SrvSentidosLinea(IOnDownload l) {
        super();
        listener = l;
    }

    /**
     * Recupera todos los sentidos de una línea
     * @param idLinea Código de la línea
     */
    public void call(String idLinea) {
        // Lists every sentido of the line, with no stop filter.
        exec(String.format("sentidosLinea?idLinea=%s&idioma=%s", idLinea, Globals.lan()));
    }

    /**
     * Recupera todos los sentidos de una línea desde una parada específica
     * @param idLinea Código de la línea
     * @param idParada Código de parada
     */
    public void call(String idLinea, String idParada) {
        // Same request as above, narrowed with idParada.
        exec(String.format("sentidosLinea?idLinea=%s&idParada=%s&idioma=%s", idLinea, idParada, Globals.lan()));
    }

    @Override
    protected void onPostExecute(final String response) {
        Sentidos sentidos = null;

        try {
            if (response != null)
                sentidos = gson.fromJson(response, Sentidos.class);
        } catch (Exception ignored) { }

        // Receives null on request or parse failure.
        listener.onDownload(sentidos);
    }

    public interface IOnDownload {
        void onDownload(Sentidos sentidos);
    }
}
