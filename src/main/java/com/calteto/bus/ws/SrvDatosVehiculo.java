package com.calteto.bus.ws;

import com.calteto.bus.app.Globals;
import com.calteto.bus.ws.clases.DatosVehiculo;

/**
 * Devuelve la información del vehículo que se le indique
 */
public class SrvDatosVehiculo extends Server {
    IOnDownload listener;

    /**
     * Construtor a la espera de respuesta
     * @param l La dispara cuando ha completado su funcion y devuelve el resultado
     */
    public SrvDatosVehiculo(IOnDownload l) {
        super();
        listener = l;
    }

    /**
     * Busca los datos de un vehículo específico
     * @param codVehiculo Código del vehículo que se busca
     * @param petItinerario Indica si se pide la información sobre el itinerario de la misma
     */
    public void call(String codVehiculo, boolean petItinerario) {
        // The company code is always "1". petItinerario is sent as "true" or "false", and the
        // language is added only when the itinerary is requested.
        String accion = String.format("datosVehiculo?codVehiculo=%s&codEmpresa=%s&petItinerario=%s", codVehiculo, "1", petItinerario);
        if (petItinerario)
            accion += "&idioma="+ Globals.lan();
        exec(accion);
    }

    @Override
    protected void onPostExecute(final String response) {
        // The listener gets null both when the request fails and when the JSON cannot be parsed.
        DatosVehiculo vehiculo = null;

        try {
            if (response != null)
                vehiculo = gson.fromJson(response, DatosVehiculo.class);
        } catch (Exception ignored) { }

        listener.onDownload(vehiculo);
    }

    public interface IOnDownload {
        void onDownload(DatosVehiculo vehiculo);
    }
}
