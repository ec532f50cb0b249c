/*
 * Stop-list response whose sort orders lista by each stop's ordenParada.
 */
package com.calteto.bus.ws.clases;

import java.util.Arrays;

public class Paradas extends Respuesta {

	public Parada[] lista;

	public Paradas() {
	}

	public void sort(){
		Arrays.sort(lista);
	}

}
