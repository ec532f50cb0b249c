package com.calteto.bus.ws.alarms;

import com.domota.tools.Dates;

import java.text.ParseException;

public class Alarmas {
	public int idDispositivo;
	public Alarma[] lista;

	/**
	 * Gson fills only fecha, so each fechaDate is parsed here; one bad date throws and stops the
	 * rest.
	 */
	public void populate() throws ParseException {
		if( lista!=null ){
			for( Alarma item : lista ){
				// Convierte la fecha en un objeto Date
				item.fechaDate = Dates.parseDate(item.fecha);
			}
		}
	}
}
