/*
 * Response listing the directions of travel for a single line.
 */
package com.calteto.bus.ws.clases;

public class Sentidos extends Respuesta {

	public Linea linea;
	public Sentido[] lista;

}
