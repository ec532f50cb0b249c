/*
 * Point on an itinerary's path, either a shape vertex or a stop.
 */
package com.calteto.bus.ws.clases;

import java.io.Serializable;

public class Punto implements Serializable {

	private static final long serialVersionUID = 1L;

	public static int VERTICE = 0;
	public static int PARADA = 1;
	public static int PARADA_TRANSBORDO = 2;
	public static int CABECERA = 3;

	public int ordenPunto;
	public int tipo; // 0:VÉRTICE / 1:PARADA / 2:PARADA_TRANSBORDO / 3:CABECERA
	public Pos pos;

	public Parada parada;

	public Punto() {}

	public boolean esVertice(){
		return tipo==VERTICE;
	}

	public boolean esCabecera(){
		return tipo==CABECERA;
	}

	/**
	 * Transfer stops count as stops. Head stops (CABECERA) do not.
	 */
	public boolean esParada() {
		return tipo==PARADA || tipo==PARADA_TRANSBORDO;
	}

}
