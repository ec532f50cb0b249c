/*
 * Holds the app's static settings: web service base URLs, URL patterns for per-line images taking
 * a code, parsers that pull stop and bus codes out of scanned QR text, and the mapping from a
 * numeric language setting to a language code and Locale.
 */
package com.calteto.bus.app;

import com.domota.tools.Language;

import java.util.Locale;

public class Project {

    public static String name = "TransitApp";

    public static boolean redsysTest = false;
    public static boolean ignoreHttps = false;

    public static String wsUrl = "http://app.transit.example/SSIIMovilWSv2/ws/cons/";

    public static String wsTicketsUrl = "https://qr.transit.example:4431/SalesPortalRestService/";

    public static String wsAlarmasUrl = "http://app.transit.example:81/wsalm/Service.svc/";


    static String schemeUrlPattern = "http://app.transit.example:10008/images/L%s.jpg";

    static String timetableUrlPattern = "http://app.transit.example:10008/images/H%s.jpg";

    /**
     * Reads the digits between the last '/' and the first '-', which must come after that slash.
     * For "x/0123-A", barra is 1 and guion 6, so "0123" parses to 123 and the result is "123".
     * Non-numeric, zero or negative codes give null.
     */
    static String getStopCodeFromQR(String qr) {
        String result = null;
        try {
            int barra, guion;
            barra = qr.lastIndexOf('/'); // posición última barra
            guion = qr.indexOf('-'); // posición del primer guion
            if (barra > 0 && guion > barra) {
                int cod = Integer.parseInt(qr.substring(barra + 1,guion));
                if (cod > 0) result = Integer.toString(cod);
            }
        } catch (Exception ex) { }
        return result;
    }

    /**
     * Takes the text after the last space, so "BUS 045" gives "45". No space, a space at index 0
     * or a non-positive number gives null.
     */
    static String getBusCodeFromQR(String qr) {
        String result = null;
        try {
            int espaciador;
            espaciador = qr.lastIndexOf(' ');
            if (espaciador > 0) {
                int cod = Integer.parseInt(qr.substring(espaciador + 1));
                if (cod > 0) {
                    result = Integer.toString(cod);
                }
            }
        } catch (Exception ex) { }
        return result;
    }

    /**
     * Maps en to US and fr to FR; every other code, including eu, gets ES.
     */
    public static Locale locale(int i) {
        String lan = lan(i);
        String country;
        switch (lan) {
            case "en": country = "US"; break;
            case "fr": country = "FR"; break;
            default: country = "ES"; break;
        }
        return new Locale(lan, country);
    }

    /**
     * Settings 1 to 4 pick eu, en, fr or es. Any other value uses the system language when it is
     * one of these, and otherwise falls back to en; for example, lan(0) with system "de" returns
     * "en".
     */
    public static String lan(int i) {
        String[] LANS = {"eu", "en", "fr", "es"};
        final int LAN_INGLES = 2;
        if (i > 0 && i <= LANS.length) return LANS[i - 1];
        String lan = Language.systemLan;
        for(String lanAux : LANS) {
            if (lanAux.equals(lan)) return lan;
        }
        return LANS[LAN_INGLES - 1];
    }
}
