package com.calteto.bus.ws.clases;

/**
 * Carries the route itineraries alongside the inherited response status.
 */
public class RecorridoLinea extends Respuesta {
	// hereda estado, que será uno de los siguientes valores:
	//
	// DATOS		Se incluye el recorrido en el array itinerarios
	// ERROR        Error interno.

	public Itinerario[] itinerarios;

}
