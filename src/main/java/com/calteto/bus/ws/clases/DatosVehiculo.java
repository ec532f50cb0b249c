package com.calteto.bus.ws.clases;

/**
 * A vehicle's position and, when they were asked for, its itineraries, the current one by id.
 */
public class DatosVehiculo extends Respuesta {

	public Vehiculo vehiculo;
	public Itinerario[] itinerarios;
	public String idItinerarioActual;

}
