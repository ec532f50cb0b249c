/*
 * Confirms a sale and fetches its tickets, handing the parsed RespQRs to the listener, or null
 * when the request or parsing fails.
 */
package com.calteto.bus.ws.tickets;

import com.calteto.bus.app.Globals;

import java.util.Locale;

public class SrvQRs extends ServerTickets {

    IOnDownload listener;


    public interface IOnDownload {
        void onDownload(RespQRs response);
    }

    public SrvQRs(IOnDownload listener) {
        super();
        this.listener = listener;
    }

    public void call(Compra compra) {
        String req = "confirmTransactions?terminalCode=%d&language=%s&idSale=%d&refPayment=%s";
        // Sends compra.id as idSale and compra.idPago as refPayment; a null idPago is sent as the
        // text "null".
        exec(String.format(Locale.ROOT, req, Globals.deviceId, Globals.lan(), compra.id, compra.idPago));
    }

    @Override
    protected void onPostExecute(String result) {
        RespQRs response = null;

        if (result != null) {
            try {
                response = gson.fromJson(result, RespQRs.class);
            } catch (Exception ex) {}
        }

        listener.onDownload(response);
    }
}
