/*
 * Requests the bill for a purchase by its id and passes the parsed RespBill to the listener. The
 * listener receives null when the request fails or the JSON cannot be parsed, so it has to handle
 * null before calling valida().
 */
package com.calteto.bus.ws.tickets;

import com.calteto.bus.app.Globals;

import java.util.Locale;

public class SrvBill extends ServerTickets {

    IOnDownload listener;


    public interface IOnDownload {
        void onDownload(RespBill bill);
    }

    public SrvBill(IOnDownload listener) {
        super();
        this.listener = listener;
    }

    public void call(Compra compra) {
        String req = "getBill?terminalCode=%d&language=%s&idSale=%d";
        // Locale.ROOT keeps the numbers in ASCII digits whatever the device language.
        exec(String.format(Locale.ROOT, req, Globals.deviceId, Globals.lan(), compra.id));
    }

    @Override
    protected void onPostExecute(String result) {
        RespBill response = null;

        if (result != null) {
            try {
                response = gson.fromJson(result, RespBill.class);
            } catch (Exception ex) {}
        }

        listener.onDownload(response);
    }
}
