// Stand-in for the payment gateway (GestorPagos.urlPeticion and urlPago), a billing service that
// can't be had here: it takes the xmlRPC calls GestorPagos builds, records each payment request,
// and answers every payment as not paid. Only code among the tests adds an id to paid.
package com.calteto.bus.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaymentGateway {

    /** Payment ids that count as paid. Nothing here adds to it. */
    public final Set<String> paid = new HashSet<>();
    /** Amount in cents of each payment request, by id. */
    private final Map<String, Integer> requests = new HashMap<>();
    private int lastRequest;

    synchronized boolean isPaid(String id) {
        return id != null && requests.containsKey(id) && paid.contains(id);
    }

    private static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    /** Answers one xmlRPC body; null when it isn't a call the gateway knows. */
    synchronized String answer(String body) {
        String xml = body.startsWith("xmlRPC=") ? body.substring(7) : body;
        String function = find("<function name=\"(\\w+)\"", xml);
        if ("doExecInitializePayment".equals(function)) {
            String importe = find("<importe>(\\d+)</importe>", xml);
            if (importe == null || find("<peticionPago id=\"(\\d+)\"", xml) == null) return null;
            String id = String.format("%013d", ++lastRequest);
            requests.put(id, Integer.parseInt(importe));
            return "<paymentRequestData><peticionesPago><peticionPago id=\"" + id + "\"/></peticionesPago></paymentRequestData>";
        }
        if ("doExecGetPaymentStateDataByCSB".equals(function)) {
            String id = find("<param name=\"param0\" type=\"String\">([^<]*)</param>", xml);
            if (id == null || !requests.containsKey(id)) return "<error>unknown payment</error>";
            String codigo = paid.contains(id) ? "04" : "01";
            return "<paymentStateData><codigo>" + codigo + "</codigo><importe>" + requests.get(id) + "</importe></paymentStateData>";
        }
        return null;
    }

    void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().endsWith("/pago")) { // the payment page
            String id = StandIns.query(ex.getRequestURI().getRawQuery()).get("p12iOidsPago");
            String page = "<html><body><p>Payment " + id + ": " + (isPaid(id) ? "paid" : "pending") + "</p></body></html>";
            StandIns.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = answer(body);
        StandIns.send(ex, answer == null ? 400 : 200, "text/xml; charset=utf-8",
                answer == null ? null : answer.getBytes(StandardCharsets.UTF_8));
    }
}
