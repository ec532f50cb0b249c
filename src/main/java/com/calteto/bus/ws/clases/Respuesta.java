/*
 * Base of the service responses, which decode estado and avisos.
 */
package com.calteto.bus.ws.clases;

public abstract class Respuesta {

	public String estado;
	public String[] avisos;

	public boolean conDatos(){
		if( estado!=null )
			return estado.equals("DATOS");
		return false;
	}

	public boolean error(){
		if( estado!=null )
			return estado.equals("ERROR");
		// With no estado the response counts as an error, and conDatos is false.
		return true;
	}

	public boolean conAvisos(){
		return avisos != null && avisos.length > 0;
	}
}
