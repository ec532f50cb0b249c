/*
 * Reply to confirmTransactions, holding the bill URL and the issued tickets.
 */
package com.calteto.bus.ws.tickets;

import java.io.Serializable;

public class RespQRs extends Respuesta implements Serializable {
    public String billURL;
    public Ticket[] QRList;
}
