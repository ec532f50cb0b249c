/*
 * Builds the request bodies and the payment page URL for the online payment gateway.
 * cuerpoPeticion produces the form-encoded XML-RPC body that SrvPeticionPago posts to urlPeticion
 * to register a purchase. cuerpoComprobacion produces the body that SrvComprobacionPago posts to
 * ask for a payment's state, and urlPago builds the address of the payment page. referencia and
 * fechaLimite derive a reference number and a date code, and emisor joins the two fixed codes.
 * Every method is static and reads only constants, the current clock and the language in Globals.
 */
package com.calteto.bus.ws.gpgv;

import android.net.Uri;

import com.domota.tools.Dates;
import com.calteto.bus.app.Globals;
import com.calteto.bus.ws.tickets.Compra;

import java.util.Locale;

public class GestorPagos {

    /**
     * These are mutable public fields, so every request and payment URL built later reads whatever
     * value they hold at that moment.
     */
    public static String urlPeticion = "https://mipago.sandbox.euskadi.eus/p12gWar/p12gRPCDispatcherServlet";
    public static String urlPago = "https://mipago.sandbox.euskadi.eus/p12uiPaymentWar/p12uiRPCDispatcherServlet";

    private static final String ENTIDAD = "20003737";
    private static final String SUFIJO = "501";
    // The payment page goes here once it ends.
    public static final String URL_VUELTA = "app://com.calteto.bus";

    // Estado del pago (tag: "codigo")
    public static class EstadoPago {
        public static final String REGISTRADO = "00";
        public static final String EMITIDA_LIQUIDACION = "01";
        public static final String ENVIADO_ENTIDAD = "02";
        public static final String ANULADO = "03";
        /**
         * SrvComprobacionPago treats only this code as paid; every other code is reported as
         * onResult(false).
         */
        public static final String PAGADO = "04";
        public static final String ERROR_PAGO = "05";

        // fuera de los anteriores
        public static final String NO_DATA = "06";
    }

    private static final String descripcionEs = "dBus - Compra de billete";
    private static final String descripcionEu = "dBus - Compra de billete";



    static public String emisor() {
        // Joins the two codes with a hyphen, giving "20003737-501".
        return String.format("%s-%s", ENTIDAD, SUFIJO);
    }

    static public String referencia(int numero, int importeCts) {
        String fecha = fechaLimite();

        // The sum is formed in int arithmetic, with the six-digit date code parsed as a number,
        // and is only then divided as a double.
        double division = (Integer.parseInt(ENTIDAD) +
                           numero +
                           Integer.parseInt(SUFIJO) +
                           Integer.parseInt(fecha) +
                           importeCts) / (double)97;

        // Dígitos de control: complemento a 100 de los dos primeros decimales
        int resto = (int) ((division - (int) division) * 100);
        // Example: a quotient ending in .4123 gives resto 41 and control 59, while a whole
        // quotient gives resto 0 and control 0. resto cannot be negative while the sum is
        // positive.
        int control = (resto > 0) ? 100 - resto : resto;

        // Pads numero to 11 digits and appends the two control digits, so numero 123 with control
        // 59 yields "0000000012359".
        return String.format(Locale.getDefault(), "%011d%02d", numero, control);
    }


    public static String cuerpoPeticion(Compra compra) {

        // The placeholders are filled in this order: purchase id, purchase reference, emisor, date
        // code as identificacion, amount in cents, SUFIJO as tipo, then the es and eu
        // descriptions. The leading "xmlRPC=" makes the whole body a single form field.
        String cuerpo =
                "xmlRPC=<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" +
                "<rpcCall module=\"rpcCoreDaemon\"><function name=\"doExecInitializePayment\">" +
                        "<param name=\"param0\" type=\"XML\">" +
                        "<paymentRequestData>" +
                        "<peticionesPago>" +
                        "<peticionPago id=\"%d\">" +
                        "<datosPago>" +
                        "<cpr>9050794</cpr>" +
                        "<referencia>%s</referencia>" +
                        "<formato>507</formato>" +
                        "<emisor>%s</emisor>" +
                        "<periodosPago>" +
                        "<periodoPago id=\"periodoNormal\">" +
                        "<identificacion>%s</identificacion>" +
                        "<importe>%d</importe>" +
                        "</periodoPago>" +
                        "</periodosPago>" +
                        "<validar>1</validar>" +
                        "<tipo>%s</tipo>" +
                        "</datosPago>" +
                        "<descripcion><es>%s</es><eu>%s</eu></descripcion>" +
                        "</peticionPago>" +
                        "</peticionesPago>" +
                        "</paymentRequestData></param></function></rpcCall>";

        cuerpo = String.format(Locale.getDefault(), cuerpo,
                compra.id,
                compra.referencia,
                emisor(),
                fechaLimite(),
                compra.importeCts(),
                SUFIJO,
                descripcionEs,
                descripcionEu);
        return cuerpo;
    }

    static String fechaLimite() {
        // Returns day, month and year minus 1999, each padded to at least two digits, so the
        // string grows past six characters once that difference exceeds 99. The fields are used
        // exactly as Dates.Split reports them.
        Dates.Split d = new Dates.Split(Dates.now());
        return String.format(Locale.getDefault(), "%02d%02d%02d",
                d.day, d.month, d.year - 1999);
    }

    public static String cuerpoComprobacion(String csb) {

        String cuerpo =
                "xmlRPC=<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" +
                "<rpcCall module=\"rpcCoreDaemon\"><function name=\"doExecGetPaymentStateDataByCSB\">" +
                "<param name=\"param0\" type=\"String\">%s</param>" +
                "</function></rpcCall>";

        // csb is inserted as it is inside the param element.
        cuerpo = String.format(cuerpo, csb);

        return cuerpo;
    }


    public static String urlPago(String referencia) {

        final String idSource = "1234";
        final String urlBase = URL_VUELTA;

        // Any language other than "eu" falls back to "es".
        String idioma = Globals.lan().equals("eu") ? "eu" : "es";
        // The current time in milliseconds is sent as the timestamp in the protocol data.
        String timeStamp = Long.toString( Dates.toMilliseconds(Dates.now()) );

        Uri.Builder uriBuilder = Uri.parse(urlPago).buildUpon();

        // appendQueryParameter encodes each value, so the embedded XML fragments travel as
        // ordinary query values. The return address is wrapped in CDATA inside protocolData.
        uriBuilder .appendQueryParameter("module", "IU")
                   .appendQueryParameter("p12iOidsPago", referencia)
                   .appendQueryParameter("p12iPresentationRequestData", String.format("<presentationRequestData><idioma>%s</idioma><paymentModes><paymentMode oid='02'/></paymentModes></presentationRequestData>", idioma))
                   .appendQueryParameter("p12iProtocolData", String.format("<protocolData><timeStamp>%s</timeStamp><sourceSessionId>%s</sourceSessionId><urls><url id='urlVuelta'><![CDATA[%s]]></url></urls></protocolData>", timeStamp, idSource, urlBase) );

        return uriBuilder.build().toString();
    }
}
