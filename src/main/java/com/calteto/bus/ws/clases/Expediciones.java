package com.calteto.bus.ws.clases;

public class Expediciones extends Respuesta {
	// hereda estado, que será uno de los siguientes valores:
	//
	// DATOS					Se incluye las horas de llegada.
	// NO SERV					Sin servicio en el horario especificado.
	// NO EXPEDICIONES ITI		Sin expediciones en el intervalo de tiempo consultado
	// ERROR					Error interno.

	public String[] horas;

     /**
      * A null estado is reported as neither no service nor no departures.
      */
     public boolean sinServicio() {
		if( estado!=null )
			return estado.equals("NO SERV");
		return false;
     }

	public boolean sinExpediciones() {
		if( estado!=null )
			return estado.equals("NO EXPEDICIONES ITI");
		return false;
	}

}
