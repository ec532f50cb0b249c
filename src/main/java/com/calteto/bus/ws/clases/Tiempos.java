package com.calteto.bus.ws.clases;

import com.domota.tools.Dates;
import com.calteto.bus.app.Globals;
import com.calteto.bus.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class Tiempos extends Respuesta {
	// hereda estado, que será uno de los siguientes valores:
	//
	// DATOS					Se incluye las estimaciones de llegada.
	// NO DESC					La parada no existe.
	// SIN_SERVICIO				El día y la hora están fuera del horario de servicio.
	// ERROR					Error interno.

	public Tiempo[] tiempos;
	public Parada parada;

	/**
	 * A null estado is neither.
	 */
	public boolean paradaNoExiste(){
		return "NO DESC".equals(estado);
	}

	public boolean sinServicio(){
		return "SIN_SERVICIO".equals(estado);
	}

	public boolean sinEstimaciones(){
		return !conEstimaciones();
	}

	public boolean conEstimaciones() {
		return (tiempos!=null && tiempos.length>0);
	}

	/**
	 * The no-service check comes first, so that message wins even when estimates exist.
	 */
	public String texto(){
		if( sinServicio() )
			return Globals.getString(R.string.noService);
		if( sinEstimaciones() )
			return Globals.getString(R.string.noEstimations);
		String text = "";
		String txt, hora, cod;
		// Each estimate is one line: tipo 2 shows the server's hora; 60 minutes or more becomes a
		// clock time; shorter waits use the short pattern.
		for (int i = 0; i < tiempos.length; i++) {
			Tiempo t = tiempos[i];
			int minutos = t.minutos;
			if( i>0 )
				text += "\n";
			// Normaliza el tiempo en horas y minutos
			if( t.tipo==2 )
				hora = t.hora;
			else if( minutos>=60 ) {
				hora = formateaMinutos(minutos);
			}
			else hora = String.format(Globals.getString(R.string.short_estimation_pattern), minutos);
			if( t.itinerario==null )
				txt = hora;
			else {
				// A missing line shows its code as "?".
				if( t.itinerario.linea==null )
					cod = "?";
				else
					cod = t.itinerario.linea.cod;
				txt = String.format(Globals.getString(R.string.estimation_pattern),
						cod, t.itinerario.nombre, hora);
				if (t.cabecera)
					txt += " "+ Globals.getString(R.string.departure);
			}
			text += txt;
		}
		return text;
	}

	/**
	 * Turns a wait into the arrival clock time, e.g. 75 minutes at 10:00 gives 11:15.
	 */
	private String formateaMinutos(int minutos){
		Date date = Dates.addMinutes(minutos, Dates.now());
		return Dates.shortTimeString(date);
	}

	/**
	 * One entry per line code, the first occurrence winning; that Linea object gets the cabecera
	 * flag of its estimate. A null tiempos gives an empty list.
	 */
	public ArrayList<Linea> lineas(){
		ArrayList<Linea> list = new ArrayList<>();
		try {
			for( Tiempo tiempo : tiempos ) {
				Itinerario iti = tiempo.itinerario;
				if (iti!=null) {
					Linea linea = iti.linea;
					if (linea!=null && !contiene(list, linea.cod)) {
						linea.cabecera = tiempo.cabecera;
						list.add(linea);
					}
				}
			}
		} catch (Exception ignored) {}

		Collections.sort(list);

		return list;
	}

	private boolean contiene(ArrayList<Linea> listado, String codLinea){
		for( Linea l : listado ){
			if( l.cod.equals(codLinea) )
				return true;
		}
		return false;
	}

}
