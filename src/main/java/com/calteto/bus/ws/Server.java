/*
 * Base for the web service clients. A subclass builds a query path and passes it to exec. The task
 * then fetches Project.wsUrl plus that path on a pool thread and hands the body, or null, to the
 * subclass's onPostExecute on the main thread. Every constructor creates the shared gson for
 * subclasses to parse with. As an AsyncTask, each instance runs only once, so each request needs a
 * new object.
 */
package com.calteto.bus.ws;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.calteto.bus.app.Project;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

/**
 * Implementa funcionalidades para acceder a los servidores.
 */
public abstract class Server extends AsyncTask<String, Void, String> {
    /**
     * Milliseconds used for both the connect and read timeouts: 20 * 1000 is 20 seconds, and zero
     * or less leaves the connection's defaults in place.
     */
    private int m_Timeout = 20 * 1000;
    protected Gson gson;

    public Server() {
        init();
    }

    public Server(int timeout) {
        m_Timeout = timeout;
        init();
    }

    private void init() {
        gson = new Gson();
    }

    public void cancel() {
        cancel(true);
    }

    protected void exec(String accion) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, accion);
    }

    @Override
    protected String doInBackground(String... args) {
        return getResponse(args[0]);
    }

    /**
     * Returns null on any status other than 200, on a timeout or on any exception, so subclasses
     * treat null as failure.
     */
    private String getResponse(String accion) {
        String result = null;

        try {
            String target = Project.wsUrl + accion;

            URL url = new URL(target);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            if (m_Timeout > 0) {
                urlConnection.setConnectTimeout(m_Timeout);
                urlConnection.setReadTimeout(m_Timeout);
            }
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                result = IOUtils.toString(in, Charsets.UTF_8);
            }
        } catch (Exception e) {
            // Timeout or error
        }

        return result;
    }

}
