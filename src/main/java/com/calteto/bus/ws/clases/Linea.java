/*
 * Bus line record that sorts by code.
 */
package com.calteto.bus.ws.clases;

import com.domota.tools.Strings;

import java.io.Serializable;

/**
 *
 * <b>Descripción:</b><br>
 *        Describe una Linea de Autobus.<br>
 *
 */
public class Linea implements Serializable, Comparable<Linea> {

	private static final long serialVersionUID = 1L;
    public String id;
    public String cod;
    public String nombre;
	public int color;
	public String empresa;
	public boolean cabecera;

	public Linea() {}

	// Para ordenar la lista
	@Override
	public int compareTo(Linea o) {
		// Both codes are zero-padded to width 4 before comparing. Any exception, for example from
		// a null code, makes the two lines equal.
		try {
			return Strings.zeroPadLeft(cod, 4).compareTo(Strings.zeroPadLeft(o.cod, 4));
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public String toString() {
		return String.format("%s - %s", cod, nombre);
	}
}
