/*
 * Asks the gateway for the state of one payment and reports whether it has been paid. call(csb)
 * builds the body and starts the task. onPostExecute reads the first codigo under paymentStateData
 * and calls onResult(true) only for the paid code. A null, unparseable or incomplete reply ends in
 * onError.
 */
package com.calteto.bus.ws.gpgv;

import org.w3c.dom.Element;

public class SrvComprobacionPago extends ServerPagos {

    private final IOnResult listener;


    public SrvComprobacionPago(IOnResult listener) {
        super();

        this.listener = listener;
        url = GestorPagos.urlPeticion;
    }


    public void call(String csb) {

        content = GestorPagos.cuerpoComprobacion(csb);
        exec();
    }


    @Override
    protected void onPostExecute(String result) {

        if (result != null) {
            // Any exception in this block, including one thrown by the listener's onResult, is
            // swallowed and execution falls through to onError.
            try {
                DomDocument doc = new DomDocument(result);
                if (doc.valid()) {

                    Element element = doc.getElement("paymentStateData");
                    if (element != null) {
                        String codigo = doc.getChildContent(element, "codigo");
                        if (codigo != null) {
                            boolean pagado = codigo.equals(GestorPagos.EstadoPago.PAGADO);
                            listener.onResult(pagado);
                            return;
                        }
                    }
                }
            } catch (Exception e) {}
        }
        listener.onError();
    }


    public interface IOnResult {
        void onResult(boolean pagado);
        void onError();
    }
}
