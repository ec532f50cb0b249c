/*
 * Performs one HTTPS GET against the ticket web service on a background thread. Subclasses pass a
 * query path to exec. doInBackground appends it to Project.wsTicketsUrl and returns the body for a
 * 200 response, or null for any other code or any exception. Each subclass turns that string into
 * its own reply type with the shared Gson instance in onPostExecute.
 */
package com.calteto.bus.ws.tickets;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.calteto.bus.app.Project;

import java.io.BufferedInputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public abstract class ServerTickets extends AsyncTask<String, Void, String> {

    /**
     * A value of zero or less leaves the connection's default timeouts.
     */
    private int timeoutMs = 20000;
    protected Gson gson;


    public ServerTickets() {
        init();
    }

    public ServerTickets(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        init();
    }

    private void init() {
        gson = new Gson();
    }

    public void cancel() {
        cancel(true);
    }

    protected void exec(String url) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }


    @Override
    protected String doInBackground(String... strings) {
        // Only the first argument is read; exec always passes exactly one.
        return getResponse(strings[0]);
    }

    private String getResponse(String url_var) {
        String result = null;

        try {
            String url = Project.wsTicketsUrl + url_var;

            HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
            if (timeoutMs > 0) {
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
            }

            // No request method is set, so the request is a GET; getResponseCode sends it and
            // waits for the reply.
            if (connection.getResponseCode() == 200) {

                result = IOUtils.toString(new BufferedInputStream(connection.getInputStream()), Charsets.UTF_8);
            }
        } catch (Exception ex) {
        }

        return result;
    }
}
