package com.calteto.bus.ws.clases;

/**
 * Carries a line's itineraries alongside the inherited response status.
 */
public class Itinerarios extends Respuesta {

	public Itinerario[] lista;

}
