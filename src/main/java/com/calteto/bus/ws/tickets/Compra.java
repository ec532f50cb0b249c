/*
 * Holds one ticket purchase: its creation time, payment state, fare and issued tickets. Amounts
 * are kept in cents, and tarifa and importe return euros as floats. The validity checks count from
 * fecha and need infoTicket to be set, as titulo does.
 */
package com.calteto.bus.ws.tickets;

import com.domota.tools.Dates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Compra implements Serializable {
    public Date fecha;
    public String referencia;
    public int id;
    public int numTickets;
    public boolean pagada;
    public String idPago;

    public InfoTicket infoTicket;
    public ArrayList<Ticket> tickets;

    public int idTarifa;
    public int tarifaCts;


    public Compra(int numTickets) {
        this.fecha = Dates.now();
        this.numTickets = numTickets;
        tickets = new ArrayList<>();
    }


    public float tarifa() {
        return tarifaCts / (float)100;
    }

    public int importeCts() {
        // Example: 3 tickets at 150 cents give 450.
        return numTickets * tarifaCts;
    }

    public float importe() {
        return numTickets * tarifa();
    }

    public boolean impagada() { return !pagada; }
    public boolean conTickets() { return tickets.size() > 0; }
    public boolean sinTickets() { return !conTickets(); }
    public boolean multiple() { return tickets.size() > 1; }
    public String titulo() { return infoTicket.ticketName; }


    public double minutosRestantes() {
        double restante = infoTicket.validity - Dates.elapsedMinutes(fecha);
        // Clamped at zero, so an old purchase reports 0 rather than a negative value.
        return (restante < 0) ? 0 : restante;
    }

    public boolean vigente() {
        // An unpaid purchase or one without tickets is never current, so expirada() is true for it
        // as well.
        return (pagada && conTickets() && minutosRestantes() > 0);
    }

    public boolean expirada() { return !vigente(); }
}
