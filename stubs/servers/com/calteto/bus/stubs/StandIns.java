// Starts the stand-in servers on 127.0.0.1, on free ports: plain HTTP for the transit web service,
// its images and the alarms service; HTTPS, with the self-signed certificate in stubs/servers, for
// the tickets service and the payment gateway. The JVM is made to trust that certificate.
package com.calteto.bus.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class StandIns {

    private static final String KEYSTORE = "stubs/servers/standins.p12";
    private static final char[] PASSWORD = "standins".toCharArray();

    public final TransitServer transit = new TransitServer();
    public final AlarmServer alarms = new AlarmServer();
    public final PaymentGateway gateway = new PaymentGateway();
    public final TicketServer tickets = new TicketServer(gateway);
    public final String httpUrl, httpsUrl;

    public StandIns() throws Exception {
        // Port 0 lets the system pick a free port, so the URLs built from getPort are the only way
        // to reach each server.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/ws/", transit::handle);
        http.createContext("/images/", transit::handle);
        http.createContext("/alarms/", alarms::handle);
        http.start();
        httpUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // This default factory holds for every HttpsURLConnection the JVM opens afterwards, so the
        // app's HTTPS calls accept the self-signed certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/tickets/", tickets::handle);
        https.createContext("/gateway", gateway::handle);
        https.start();
        httpsUrl = "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return -1;
        }
    }

    /** A call's JSON answer, or 404 when it has none. */
    static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, json == null ? 404 : 200, "application/json; charset=utf-8",
                json == null ? null : json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (body == null) body = new byte[0];
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
