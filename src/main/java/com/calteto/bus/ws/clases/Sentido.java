package com.calteto.bus.ws.clases;

/**
 * Plain data holder with an id and a name only.
 */
public class Sentido {
	public String id;
	public String nombre;

}
