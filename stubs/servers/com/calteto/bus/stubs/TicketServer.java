// Stand-in for the tickets service (Project.wsTicketsUrl), which can't be had here: HTTPS GET calls
// for the ticket types, a sale of a type and amount, its tickets once the payment gateway stand-in
// calls its payment paid, and its TicketBai bill. Sales are kept in memory.
package com.calteto.bus.stubs;

import com.calteto.bus.ws.tickets.InfoTicket;
import com.calteto.bus.ws.tickets.RespBill;
import com.calteto.bus.ws.tickets.RespInfoTickets;
import com.calteto.bus.ws.tickets.RespPreventa;
import com.calteto.bus.ws.tickets.RespQRs;
import com.calteto.bus.ws.tickets.Respuesta;
import com.calteto.bus.ws.tickets.Ticket;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TicketServer {

    static final class Sale {
        final int id;
        final InfoTicket type;
        final int amount;
        final Date date = new Date();
        Ticket[] tickets;

        Sale(int id, InfoTicket type, int amount) {
            this.id = id; this.type = type; this.amount = amount;
        }
    }

    private final Gson gson = new Gson();
    private final PaymentGateway gateway;
    private final Map<Integer, InfoTicket> types = new HashMap<>();
    private final Map<Integer, Sale> sales = new HashMap<>();
    private int lastSale, lastTransaction;

    TicketServer(PaymentGateway gateway) {
        this.gateway = gateway;
        // Only these two fixed ticket types exist; 24 * 60 gives the day pass a validity of 1440.
        type(1, 11, "Single", 150, 60, null);
        type(2, 12, "Day pass", 500, 24 * 60, "Valid on every line until the end of the day.");
    }

    private void type(int ticketType, int idRate, String name, int price, int validity, String alert) {
        InfoTicket t = new InfoTicket();
        t.ticketType = ticketType;
        t.idRate = idRate;
        t.rateName = "General";
        t.ticketName = name;
        t.price = price;
        t.validity = validity;
        t.alert = alert;
        types.put(ticketType, t);
    }

    private static <T extends Respuesta> T error(T r, String description) {
        r.responseCode = 1;
        r.responseDescription = description;
        return r;
    }

    /** Answers one call with its query; null if the call is unknown. */
    synchronized String answer(String call, Map<String, String> q) {
        switch (call) {
            case "getTicketTypes": {
                RespInfoTickets r = new RespInfoTickets();
                r.tickets = types.values().toArray(new InfoTicket[0]);
                return gson.toJson(r);
            }
            case "generateTransactions": {
                InfoTicket type = types.get(StandIns.number(q.get("ticketType")));
                int amount = StandIns.number(q.get("numTickets"));
                // A sale takes 1 to 10 tickets; outside that, or for an unknown type, the answer
                // is a RespPreventa with responseCode 1, not an HTTP error.
                if (type == null || amount < 1 || amount > 10) return gson.toJson(error(new RespPreventa(), "Unknown ticket type or amount"));
                Sale sale = new Sale(++lastSale, type, amount);
                sales.put(sale.id, sale);
                RespPreventa r = new RespPreventa();
                r.idSale = sale.id;
                r.idRate = type.idRate;
                r.rateName = type.rateName;
                r.ticketName = type.ticketName;
                r.price = type.price;
                r.validity = type.validity;
                return gson.toJson(r);
            }
            case "confirmTransactions": {
                Sale sale = sales.get(StandIns.number(q.get("idSale")));
                if (sale == null) return gson.toJson(error(new RespQRs(), "Unknown sale"));
                if (!gateway.isPaid(q.get("refPayment"))) return gson.toJson(error(new RespQRs(), "Not paid"));
                if (sale.tickets == null) sale.tickets = tickets(sale);
                RespQRs r = new RespQRs();
                r.QRList = sale.tickets;
                r.billURL = "getBill?idSale=" + sale.id;
                return gson.toJson(r);
            }
            case "getBill": {
                Sale sale = sales.get(StandIns.number(q.get("idSale")));
                if (sale == null || sale.tickets == null) return gson.toJson(error(new RespBill(), "No bill for this sale"));
                RespBill r = new RespBill();
                // Bill ids are built from the sale: sale 3 for two singles gives
                // TBAI-<ddMMyy>-000003-300, and CSV from 3*31+300 = 393, which is CSV00000189.
                r.ticketBaiId = String.format("TBAI-%s-%06d-%d", new SimpleDateFormat("ddMMyy").format(sale.date), sale.id, sale.amount * sale.type.price);
                r.csvId = String.format("CSV%08X", (sale.id * 31 + sale.amount * sale.type.price) & 0xffffffff);
                r.billQR = "https://tickets.stand-in/bill?id=" + r.ticketBaiId;
                return gson.toJson(r);
            }
            default:
                return null;
        }
    }

    private Ticket[] tickets(Sale sale) {
        Ticket[] tickets = new Ticket[sale.amount];
        String date = new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(sale.date);
        for (int i = 0; i < sale.amount; i++) {
            Ticket t = new Ticket();
            t.idRate = sale.type.idRate;
            t.price = sale.type.price;
            t.validity = sale.type.validity;
            t.ticketType = sale.type.ticketType;
            t.idTransaction = ++lastTransaction;
            // The QR code is the sale id times 1000 plus the ticket's 1-based index, in hex: sale
            // 2's first ticket gives 000007D1.
            t.QRCode = String.format("%08X", sale.id * 1000 + i + 1);
            t.saleDate = date;
            tickets[i] = t;
        }
        return tickets;
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String json = answer(path.substring(path.lastIndexOf('/') + 1), StandIns.query(ex.getRequestURI().getRawQuery()));
        StandIns.sendJson(ex, json);
    }
}
