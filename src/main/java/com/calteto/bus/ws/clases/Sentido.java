/*
 * Direction of travel on a line, shown by name.
 */
package com.calteto.bus.ws.clases;

import java.io.Serializable;

public class Sentido implements Serializable {
	public String id;
	public String nombre;

}
