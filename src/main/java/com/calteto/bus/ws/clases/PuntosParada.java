package com.calteto.bus.ws.clases;

/**
 * Carries a list of route points alongside the inherited response status.
 */
public class PuntosParada extends Respuesta {
	// hereda estado, que será uno de los siguientes valores:
	//
	// DATOS		Se incluyen los puntos en el array lista
	// ERROR        Error interno.

	public Punto[] lista;

}
