/*
 * Downloads the ticket types for this terminal and language. It hands the parsed RespInfoTickets
 * to the listener, or null when the request fails or the JSON cannot be parsed.
 */
package com.calteto.bus.ws.tickets;

import com.calteto.bus.app.Globals;

import java.util.Locale;

public class SrvInfoTickets extends ServerTickets {

    IOnDownload listener;


    public interface IOnDownload {
        void onDownload(RespInfoTickets response);
    }

    public SrvInfoTickets(IOnDownload listener) {
        super();
        this.listener = listener;
    }

    public void call() {
        String req = "getTicketTypes?terminalCode=%d&language=%s";
        // The terminal code and the language are the only query parameters.
        exec(String.format(Locale.ROOT, req, Globals.deviceId, Globals.lan()));
    }

    @Override
    protected void onPostExecute(String result) {
        RespInfoTickets response = null;

        if (result != null) {
            try {
                response = gson.fromJson(result, RespInfoTickets.class);
            } catch (Exception ex) {}
        }

        listener.onDownload(response);
    }
}
