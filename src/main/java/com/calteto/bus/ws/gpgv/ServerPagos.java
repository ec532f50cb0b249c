/*
 * Runs one HTTPS POST on a background thread and passes the response body to the subclass's
 * onPostExecute on the main thread. Subclasses set url and content, then call exec().
 * doInBackground posts content and returns the body for a 200 response, or null for any other code
 * or any exception. Like any AsyncTask, an instance can run only once, so every request needs a
 * new object.
 */
package com.calteto.bus.ws.gpgv;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public abstract class ServerPagos extends AsyncTask<Void, Void, String> {

    protected String url;
    protected String content;
    /**
     * Applied to both the connect and the read timeout; a value of zero or less leaves the
     * connection defaults.
     */
    private int timeoutMs = 20000;


    public ServerPagos() {
    }

    public ServerPagos(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void cancel() {
        // Passing true interrupts the worker thread if it is running; Android then calls
        // onCancelled instead of onPostExecute.
        cancel(true);
    }

    protected void exec() {
        // The thread-pool executor lets several requests run at once instead of queueing on
        // AsyncTask's default serial executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    protected String doInBackground(Void... voids) {
        return getResponse();
    }

    private String getResponse() {
        String result = null;

        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            if (timeoutMs > 0) {
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
            }

            // Envío del cuerpo
            OutputStream out = connection.getOutputStream();
            // The body is written as UTF-8, and the streams are closed before getResponseCode,
            // which waits for the server's reply.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, Charsets.UTF_8));
            writer.write(content);
            writer.flush();
            writer.close();
            out.close();

            if (connection.getResponseCode() == 200) {
                // Lectura de la respuesta
                result = IOUtils.toString(new BufferedInputStream(connection.getInputStream()), Charsets.UTF_8);
            }
        } catch (Exception ex) {
            String msg = ex.getMessage();
        }

        return result;
    }
}
