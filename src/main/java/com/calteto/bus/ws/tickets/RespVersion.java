/*
 * Reply to getVersion, holding the version reported by the server.
 */
package com.calteto.bus.ws.tickets;

import java.io.Serializable;

public class RespVersion extends Respuesta implements Serializable {
    public String version;

}
