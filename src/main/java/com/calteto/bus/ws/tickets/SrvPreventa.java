/*
 * Starts a sale for a number of tickets of one type and hands the parsed RespPreventa to the
 * listener. The listener receives null when the request fails or the reply is not valid JSON.
 */
package com.calteto.bus.ws.tickets;

import com.calteto.bus.app.Globals;

import java.util.Locale;

public class SrvPreventa extends ServerTickets {

    IOnDownload listener;


    public interface IOnDownload {
        void onDownload(RespPreventa response);
    }

    public SrvPreventa(IOnDownload listener) {
        super();
        this.listener = listener;
    }

    /**
     *
     * @param idTarifa (ticketType) id devuelto en los datos de tarifas
     * @param numTickets cantidad de tickets a comprar
     */
    public void call(int idTarifa, int numTickets) {
        String req = "generateTransactions?terminalCode=%d&language=%s&ticketType=%d&numTickets=%s";
        // numTickets is formatted with %s, which prints an int with the same decimal digits as %d.
        exec(String.format(Locale.ROOT, req, Globals.deviceId, Globals.lan(), idTarifa, numTickets));
    }

    @Override
    protected void onPostExecute(String result) {
        RespPreventa response = null;

        if (result != null) {
            try {
                response = gson.fromJson(result, RespPreventa.class);
            } catch (Exception ex) {}
        }

        listener.onDownload(response);
    }
}
