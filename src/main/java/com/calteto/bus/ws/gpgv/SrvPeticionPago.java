/*
 * Registers a purchase with the gateway and passes on the id of the first peticionPago element in
 * the reply. Any well-formed XML reply counts as success; only a null or unparseable result
 * reaches onError.
 */
package com.calteto.bus.ws.gpgv;

import com.calteto.bus.ws.tickets.Compra;

public class SrvPeticionPago extends ServerPagos {

    private IOnResult listener;


    public SrvPeticionPago(IOnResult listener) {
        super();

        this.listener = listener;
        url = GestorPagos.urlPeticion;
    }


    public void call(Compra compra) {
        content = GestorPagos.cuerpoPeticion(compra);
        exec();
    }


    @Override
    protected void onPostExecute(String result) {

        if (result != null) {
            try {
                DomDocument doc = new DomDocument(result);
                if (doc.valid()) {
                    // This is null when the reply has no peticionPago element or the element has
                    // no id attribute, and onResult still receives it.
                    String idPeticion = doc.getAttribute("peticionPago", "id");

                    listener.onResult(idPeticion);
                    return;
                }
            } catch (Exception e) {}
        }
        listener.onError();
    }


    public interface IOnResult {
        void onResult(String idPeticion);
        void onError();
    }
}
