package com.calteto.bus.ws.clases;

/**
 * Carries a list of lines alongside the inherited response status.
 */
public class Lineas extends Respuesta {

	public Linea[] lista;

}
