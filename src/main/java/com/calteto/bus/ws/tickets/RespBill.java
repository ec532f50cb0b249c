/*
 * Bill data returned by getBill, filled by Gson from matching JSON field names.
 */
package com.calteto.bus.ws.tickets;

import java.io.Serializable;

public class RespBill extends Respuesta implements Serializable {
    public String ticketBaiId;
    public String csvId;
    public String billQR;
}
