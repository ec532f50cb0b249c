/*
 * Route of a line in one direction, with its ordered points.
 */
package com.calteto.bus.ws.clases;

import java.io.Serializable;

public class Itinerario implements Serializable {

	public String id;
	public String cod;
	public String nombre;
	public String destino;
	public boolean actual;
	public Linea linea;
	public Punto[] puntos;

	public Itinerario(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * A null id counts as ida. An id ending in "02" gives false, and any other id gives true.
	 */
	public boolean sentidoIda(){
		if( id!=null )
			return !id.endsWith("02");
		return true;
	}

	@Override
	public String toString() {
		return nombre;
	}
}
