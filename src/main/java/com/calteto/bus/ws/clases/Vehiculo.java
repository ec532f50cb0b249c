/*
 * Vehicle with its operator and its last known map position.
 */
package com.calteto.bus.ws.clases;

public class Vehiculo {
	// Define un vehículo

	public String cod;
	public String id;
	public String idEmpresa;
	public String descEmpresa;
	public Pos pos;

	public Vehiculo() {}
}
