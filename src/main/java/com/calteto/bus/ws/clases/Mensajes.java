/*
 * Adds no fields; everything it holds is declared in Respuesta.
 */
package com.calteto.bus.ws.clases;

public class Mensajes extends Respuesta {
}
