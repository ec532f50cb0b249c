package com.calteto.bus.ws;

import com.calteto.bus.app.Globals;
import com.calteto.bus.ws.clases.Tiempos;

/**
 * Busca los tiempos previstos en una parada, optando o no por un vehículo específico
 */
public class SrvTiemposParada extends Server {
    /**
     * Both codes are kept from the call and handed back with the result, so the listener can tell
     * which request answered.
     */
    private String codParada;
    private String codVehiculo;
    IOnDownload listener;

    /**
     * Constructor a la espera de recibir la respuesta
     *
     * @param l La dispara para entregar el resultado
     */
    public SrvTiemposParada(IOnDownload l) {
        super();
        listener = l;
    }

    /**
     * Busca todos los tiempos para una parada específica
     *
     * @param codParada Código de parada
     */
    public void call(String codParada) {
        // A null vehicle code selects the whole-stop request, tiemposParada.
        call(codParada, null);
    }

    /**
     * Busca los tiempos para un vehículo en una parada específica
     *
     * @param codParada  Código de parada
     * @param codVehiculo Código del vehículo
     */
    public void call(String codParada, String codVehiculo) {
        // The codes are stored before exec so that onPostExecute can return them. Each instance
        // runs only once, so they always belong to this request.
        this.codParada = codParada;
        this.codVehiculo = codVehiculo;

        // Buscamos los tiempos en la parada todos los vehículos o sólo en el que le interesa al usuario
        exec(codVehiculo == null
                ? String.format("tiemposParada?codParada=%s&idioma=%s", codParada, Globals.lan())
                : String.format("tiemposParadaBus?codParada=%s&codVehiculo=%s&idioma=%s", codParada, codVehiculo, Globals.lan())
        );
    }

    /**
     * Recoge la respuesta del servidor
     *
     * @param response Información
     */
    @Override
    protected void onPostExecute(final String response) {
        Tiempos tiempos = null;

        try {
            if (response != null)
                tiempos = gson.fromJson(response, Tiempos.class);
        } catch (Exception ignored) { }

        // Tiempos is null on request or parse failure, but the codes are passed back either way.
        listener.onDownload(tiempos, codParada, codVehiculo);
    }

    public interface IOnDownload {
        void onDownload(Tiempos tiempos, String codParada, String codVehiculo);
    }
}
