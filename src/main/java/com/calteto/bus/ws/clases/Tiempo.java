package com.calteto.bus.ws.clases;

/**
 * Describe una expedición de autobus asociada al itinerario horario.
 *
 */
public class Tiempo {

	public Itinerario itinerario; // referencia al itinerario asociado.
	public boolean cabecera;
	/**
	 * A value of 2 makes Tiempos.texto show hora instead of minutos.
	 */
	public int tipo;
	public int minutos;
	public String hora;

	public String creacion;

}
