/*
 * Takes one purchase through three steps and saves it with Globals.salvaCompras after each change.
 * A payment request yields idPago and opens the gateway page in ActivityWeb. The payment check
 * then sets pagada, and the QR download fills tickets and replaces this screen with
 * FragmentTicketsQR. onCreateView resumes at the matching step, and every service call is wrapped
 * in descargando(true) and descargando(false).
 */
package com.calteto.bus.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calteto.bus.ws.gpgv.GestorPagos;
import com.calteto.bus.ws.gpgv.SrvComprobacionPago;
import com.calteto.bus.ws.gpgv.SrvPeticionPago;
import com.calteto.bus.ws.tickets.Compra;
import com.calteto.bus.ws.tickets.SrvQRs;

import java.util.Arrays;
import java.util.Locale;

/**
 * Pays the purchase in its "compra" argument through the payment gateway. Tickets are asked for
 * only once the gateway says the payment is done; a paid purchase without them asks for them, and
 * one whose payment was not checked asks the gateway first.
 */
public class FragmentTicketsComprar extends Fragment {

    /**
     * Request code for the payment page; onActivityResult reacts only to this value.
     */
    private static final int PAGO = 1;

    static FragmentTicketsComprar create(Compra compra) {
        FragmentTicketsComprar f = new FragmentTicketsComprar();
        Bundle args = new Bundle();
        args.putSerializable("compra", compra);
        f.setArguments(args);
        return f;
    }

    private Compra compra;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tickets_comprar, container, false);
        compra = (Compra) getArguments().getSerializable("compra");
        // A purchase already kept is taken up as it is stored.
        Compra guardada = Globals.compras.get(compra.id);
        // When a stored purchase with the same id exists, its pagada, idPago and tickets drive the
        // screen instead of the argument's.
        if (guardada != null) compra = guardada;
        ((TextView) v.findViewById(R.id.tvTarifa)).setText(String.format(Locale.getDefault(), "%s: %.2f €", compra.titulo(), compra.tarifa()));
        ((TextView) v.findViewById(R.id.tvNumTickets)).setText(String.format(Locale.getDefault(), "%d tickets", compra.numTickets));
        ((TextView) v.findViewById(R.id.tvTotal)).setText(String.format(Locale.getDefault(), "%.2f €", compra.importe()));
        v.findViewById(R.id.butPagar).setOnClickListener(vv -> paga());
        // A paid purchase goes straight to the ticket download. One with idPago set was sent to
        // the gateway but not confirmed, so the payment is checked. Otherwise nothing runs until
        // Pay is pressed.
        if (compra.pagada) descargaTickets();
        else if (compra.idPago != null) compruebaPago();
        return v;
    }

    private void paga() {
        // A purchase already paid must not be charged again, so Pay only retries the ticket
        // download.
        if (compra.pagada) {
            descargaTickets();
            return;
        }
        // The purchase is added and saved before the request, so it is listed even if the payment
        // step never comes back.
        Globals.compras.add(compra);
        Globals.salvaCompras();
        Globals.activityMain.descargando(true);
        new SrvPeticionPago(new SrvPeticionPago.IOnResult() {
            @Override
            public void onResult(String idPeticion) {
                Globals.activityMain.descargando(false);
                // idPago is saved before the page opens, so reopening this purchase later goes to
                // compruebaPago through onCreateView.
                compra.idPago = idPeticion;
                Globals.salvaCompras();
                Intent intent = new Intent(getActivity(), ActivityWeb.class);
                intent.putExtra(ActivityWeb.WEBSITE_ADDRESS, GestorPagos.urlPago(idPeticion));
                Globals.activityMain.newActivityLaunched = true;
                startActivityForResult(intent, PAGO);
            }

            @Override
            public void onError() {
                Globals.activityMain.descargando(false);
                Globals.activityMain.showError(getString(R.string.errCouldntManagePayment));
            }
        }).call(compra);
    }

    /**
     * Back from the payment page, whatever it answered, the gateway is asked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAGO) compruebaPago();
    }

    private void compruebaPago() {
        Globals.activityMain.descargando(true);
        new SrvComprobacionPago(new SrvComprobacionPago.IOnResult() {
            @Override
            public void onResult(boolean pagado) {
                Globals.activityMain.descargando(false);
                if (pagado) {
                    compra.pagada = true;
                    Globals.salvaCompras();
                    descargaTickets();
                } else {
                    // A negative answer leaves idPago set and pagada false, so the next opening of
                    // the purchase checks again.
                    Globals.activityMain.showError(getString(R.string.errPaymentNotConfirmed));
                }
            }

            @Override
            public void onError() {
                Globals.activityMain.descargando(false);
                // On a failed check the message carries compra.referencia, giving the user the
                // reference of the payment that could not be checked.
                Globals.activityMain.showError(String.format(getString(R.string.errCouldntCheckPaymentPattern), compra.referencia));
            }
        }).call(compra.idPago);
    }

    private void descargaTickets() {
        Globals.activityMain.descargando(true);
        new SrvQRs(respuesta -> {
            Globals.activityMain.descargando(false);
            // A reply counts only if it is non-null, valid and has a QR list. The codes are
            // appended to compra.tickets, not replacing it.
            if (respuesta != null && respuesta.valida() && respuesta.QRList != null) {
                compra.tickets.addAll(Arrays.asList(respuesta.QRList));
                Globals.salvaCompras();
                // pop removes this purchase screen from the tickets stack before the QR screen is
                // pushed in its place.
                Globals.activityMain.fsTickets.pop();
                Globals.activityMain.fsTickets.push(FragmentTicketsQR.create(compra));
            } else {
                Globals.activityMain.showError(getString(R.string.errTicketsDownload));
            }
        }).call(compra);
    }
}
