/*
 * Checks the model rules directly, without screens: QR parsing in Project, what Alarma.completa()
 * requires, how Compra moves between unpaid, expired and current, how Ticket.qrId() formats, and
 * the lines Tiempos.texto() builds. Each test mutates one object step by step, so every assertion
 * depends on the state the lines before it left.
 */
package com.calteto.bus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calteto.bus.ws.alarms.Alarma;
import com.calteto.bus.ws.clases.Itinerario;
import com.calteto.bus.ws.clases.Linea;
import com.calteto.bus.ws.clases.Tiempo;
import com.calteto.bus.ws.clases.Tiempos;
import com.calteto.bus.ws.tickets.Compra;
import com.calteto.bus.ws.tickets.InfoTicket;
import com.calteto.bus.ws.tickets.Ticket;
import com.domota.tools.Dates;

import org.junit.Test;

/**
 * The rules the jobs rest on: QR codes, alarm completeness, purchase states, ticket ids and the
 * arrival text.
 */
public class RulesTest extends AppTest {

    @Test
    public void qrCodes() {
        // "0042-b" gives "42" with its leading zeros dropped; the next three cases show that a
        // segment without a dash, an all-zero number and null each give null.
        assertEquals("42", Project.getStopCodeFromQR("https://qr.transit.example/p/0042-b"));
        assertNull(Project.getStopCodeFromQR("a-b/12"));
        assertNull(Project.getStopCodeFromQR("x/0000-a"));
        assertNull(Project.getStopCodeFromQR(null));
        // "BUS 007" gives "7" with zeros dropped; a missing prefix or non-digits give null.
        assertEquals("7", Project.getBusCodeFromQR("BUS 007"));
        assertNull(Project.getBusCodeFromQR(" 7"));
        assertNull(Project.getBusCodeFromQR("BUS seven"));
    }

    @Test
    public void alarmCompleteness() {
        Alarma a = new Alarma(1, "Work");
        a.idLinea = "1";
        a.idItinerario = "0101";
        a.hora = "8:30";
        assertFalse(a.completa()); // no stop
        a.idParada = "102";
        assertTrue(a.completa());
        // Clearing the date with periodica still false makes completa() fail; turning periodica on
        // makes it pass again with no date.
        a.estableceFecha(null);
        assertFalse(a.completa()); // a one-off alarm needs its date
        a.periodica = true;
        assertTrue(a.completa());
        // The end time is ten minutes after hora and zero-padded: "8:30" becomes "08:40".
        assertEquals("08:40", a.horaFin());
    }

    @Test
    public void purchaseStatesAndTicketIds() {
        InfoTicket single = new InfoTicket();
        single.validity = 60;
        single.ticketName = "Single";
        Compra c = new Compra(1);
        c.infoTicket = single;
        // A fresh purchase with no payment counts as both unpaid and expired at once.
        assertTrue(c.impagada() && c.expirada());
        c.pagada = true;
        assertTrue(c.expirada()); // paid, but no tickets yet
        Ticket t = new Ticket();
        t.QRCode = "00BC614E";
        t.ticketType = 2;
        c.tickets.add(t);
        // Paid, holding one ticket, and with fecha not yet moved, the purchase is current within
        // its 60-minute validity.
        assertTrue(c.vigente());
        // Moving fecha back 61 minutes puts it one minute past the 60-minute validity, so it
        // expires again.
        c.fecha = Dates.addMinutes(-61, Dates.now());
        assertTrue(c.expirada());
        // The expected id is the code in two groups of four followed by ticketType 2; a QRCode
        // that does not parse as hex gives null.
        assertEquals("1234 5678 2", t.qrId());
        t.QRCode = "not hex";
        assertNull(t.qrId());
    }

    @Test
    public void arrivalText() {
        Itinerario it = new Itinerario("Hospital");
        it.linea = new Linea();
        it.linea.cod = "1";
        Tiempo soon = new Tiempo(), later = new Tiempo(), fixed = new Tiempo();
        soon.itinerario = it;
        soon.minutos = 5;
        soon.cabecera = true;
        later.itinerario = it;
        later.minutos = 75;
        fixed.tipo = 2;
        fixed.hora = "23:10";
        Tiempos tiempos = new Tiempos();
        tiempos.estado = "DATOS";
        tiempos.tiempos = new Tiempo[]{soon, later, fixed};
        String in75;
        String[] lines;
        // texto() prints the 75-minute arrival as a clock time; the loop repeats until the minute
        // computed before and after the call agree, so crossing a minute boundary during texto()
        // cannot make line two differ from in75.
        do { // the same minute before and after, so texto() saw it too
            in75 = Dates.shortTimeString(Dates.addMinutes(75, Dates.now()));
            lines = tiempos.texto().split("\n");
        } while (!in75.equals(Dates.shortTimeString(Dates.addMinutes(75, Dates.now()))));
        // Five minutes with cabecera shows as minutes plus "(departure)", 75 minutes shows as a
        // clock time, and a tipo 2 entry shows only its own hora with no line prefix.
        assertEquals("1 Hospital: 5 min (departure)", lines[0]);
        assertEquals("1 Hospital: " + in75, lines[1]);
        assertEquals("23:10", lines[2]);
        // estado decides before the list does: "SIN_SERVICIO" gives the out-of-service text even
        // though times are still set, and an empty list under "DATOS" gives the no-times text.
        tiempos.estado = "SIN_SERVICIO";
        assertEquals("Out of service hours", tiempos.texto());
        tiempos.estado = "DATOS";
        tiempos.tiempos = new Tiempo[0];
        assertEquals("No arrival times", tiempos.texto());
    }
}
