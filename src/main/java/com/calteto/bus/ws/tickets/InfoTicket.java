/*
 * Describes one ticket type sent by the server. price is in cents and toString shows it in euros,
 * for example ticketName followed by "(1.50 €)" for 150, with a point or a comma depending on the
 * default locale.
 */
package com.calteto.bus.ws.tickets;

import android.text.TextUtils;

import java.io.Serializable;

public class InfoTicket implements Serializable {

    public int idRate;
    public String rateName;
    public int ticketType;
    public String ticketName;
    public int price;
    public int validity;        // validez en minutos
    public int isBonus;
    public String alert;


    public double priceEur() { return price / 100.0; }
    public boolean hasAlert() { return !TextUtils.isEmpty(alert); }

    @Override
    public String toString() {
        return String.format("%s (%.2f €)", ticketName, priceEur());
    }
}
