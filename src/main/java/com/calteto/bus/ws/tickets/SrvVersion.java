/*
 * Asks the server for its version and hands the parsed RespVersion to the listener, or null when
 * the request or parsing fails.
 */
package com.calteto.bus.ws.tickets;

import com.calteto.bus.app.Globals;

import java.util.Locale;

public class SrvVersion extends ServerTickets {

    IOnDownload listener;


    public interface IOnDownload {
        void onDownload(RespVersion response);
    }

    public SrvVersion(IOnDownload listener) {
        super();
        this.listener = listener;
    }

    public void call(int appVersion) {
        // appVersion no se envía
        String req = "getVersion?terminalCode=%d&language=%s";
        exec(String.format(Locale.ROOT, req, Globals.deviceId, Globals.lan()));
    }

    @Override
    protected void onPostExecute(String result) {
        RespVersion response = null;

        if (result != null) {
            try {
                response = gson.fromJson(result, RespVersion.class);
            } catch (Exception ex) {}
        }

        // Like every onPostExecute, this runs on the main thread, so the listener may update the
        // UI directly.
        listener.onDownload(response);
    }
}
