/*
 * Holds the list of ticket types returned by getTicketTypes. valida also requires at least one
 * entry. toString reports "vacío" or the count, such as "3 tipos".
 */
package com.calteto.bus.ws.tickets;

import java.io.Serializable;

public class RespInfoTickets extends Respuesta implements Serializable {
    public InfoTicket[] tickets;

    @Override
    public boolean valida() {
        return (super.valida() && tickets != null && tickets.length > 0);
    }

    @Override
    public String toString() {
        if (tickets == null || tickets.length <= 0)
            return "vacío";
        else
            return String.format("%d tipos", tickets.length);
    }
}
