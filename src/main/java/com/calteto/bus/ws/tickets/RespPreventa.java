/*
 * Reply to generateTransactions, holding the sale id and the fare and ticket it covers.
 */
package com.calteto.bus.ws.tickets;

import java.io.Serializable;

public class RespPreventa extends Respuesta implements Serializable {
    public int idSale;
    public int idRate;
    public String rateName;

    public String ticketName;
    public int price;
    public int validity;
}
