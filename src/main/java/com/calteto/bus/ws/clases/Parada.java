/*
 * Stop record that sorts by its position in the itinerary.
 */
package com.calteto.bus.ws.clases;

import java.io.Serializable;

/**
 *
 * <b>Descripción:</b><br>
 *        Describe un punto de parada.<br>
 *
 */
public class Parada implements Serializable, Comparable<Parada> {

	private static final long serialVersionUID = 1L;

	public String id;
    public String cod;
    public String desc;
    public boolean cabecera;
    public int ordenParada; // Orden de la parada en el itinerario
	public boolean habitual = true;

	public Parada() {}

	/**
	 * Pads ordenParada to three digits, so 7 becomes "007" and 12 becomes "012". String order then
	 * matches number order from 0 to 999.
	 */
	String sort(){
		return String.format("%03d", ordenParada);
	}

	@Override
	public int compareTo(Parada o) {
		return this.sort().compareTo(o.sort());
	}

	@Override
	public String toString() {
		return String.format("%s - %s", cod, desc);
	}

}
