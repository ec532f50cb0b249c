/*
 * Fields common to every reply; a code of zero, including one missing from the JSON, means
 * success.
 */
package com.calteto.bus.ws.tickets;

public class Respuesta {

    public int responseCode;
    public String responseDescription;

    public boolean valida() {
        return (responseCode == 0);
    }
}
