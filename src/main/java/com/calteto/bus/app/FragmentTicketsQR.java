/*
 * Shows the purchase from the arguments one ticket at a time. onCreateView shows the arrows only
 * for a purchase with several tickets, then draws ticket 0. muestra keeps the wrapped position in
 * indice and redraws the QR bitmap, ticket id, position and time left. The time text comes from a
 * temporary AdapterCompras built with null inflater, list and listener. TicketBai fetches the bill
 * with SrvBill and shows its TicketBai and CSV ids on two lines.
 */
package com.calteto.bus.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calteto.bus.ws.tickets.Compra;
import com.calteto.bus.ws.tickets.SrvBill;
import com.calteto.bus.ws.tickets.Ticket;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * Shows the tickets of a paid purchase one at a time as QR codes, with the time left; the arrows
 * move between them when there are several. TicketBai shows the purchase's bill.
 */
public class FragmentTicketsQR extends Fragment {

    // compra travels in the fragment arguments, so a fragment recreated by the system keeps it.
    static FragmentTicketsQR create(Compra compra) {
        FragmentTicketsQR f = new FragmentTicketsQR();
        Bundle args = new Bundle();
        args.putSerializable("compra", compra);
        f.setArguments(args);
        return f;
    }

    private Compra compra;
    private int indice;
    /**
     * The inflated root is kept because muestra, run from the arrow listeners after onCreateView,
     * finds its views in it.
     */
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        compra = (Compra) getArguments().getSerializable("compra");
        v = inflater.inflate(R.layout.fragment_tickets_qr, container, false);
        int flechas = compra.multiple() ? View.VISIBLE : View.GONE;
        v.findViewById(R.id.ibArrowLeft).setVisibility(flechas);
        v.findViewById(R.id.ibArrowRight).setVisibility(flechas);
        v.findViewById(R.id.ibArrowLeft).setOnClickListener(vv -> muestra(indice - 1));
        v.findViewById(R.id.ibArrowRight).setOnClickListener(vv -> muestra(indice + 1));
        v.findViewById(R.id.butTicketBai).setOnClickListener(vv -> descargaFactura());
        muestra(0);
        return v;
    }

    private void muestra(int i) {
        int n = compra.tickets.size();
        // Adding n before the modulo wraps in both directions. With 3 tickets, i = -1 gives (-1 +
        // 3) % 3 = 2, and i = 3 gives 0. With no tickets n is 0 and the modulo throws
        // ArithmeticException, so the purchase must hold tickets.
        indice = (i + n) % n;
        Ticket ticket = compra.tickets.get(indice);
        try {
            ((ImageView) v.findViewById(R.id.ivQr)).setImageBitmap(
                    new BarcodeEncoder().encodeBitmap(ticket.qrContent(), BarcodeFormat.QR_CODE, 400, 400));
        } catch (Exception e) {
            // An encoding failure only shows an error. The ticket id, position and time left below
            // are still set.
            Globals.activityMain.showError(getString(R.string.errProceso));
        }
        ((TextView) v.findViewById(R.id.tvTicketId)).setText(ticket.qrId());
        ((TextView) v.findViewById(R.id.tvNumTickets)).setText(String.format(getString(R.string.ticketCountPattern), indice + 1, n));
        ((TextView) v.findViewById(R.id.tvTiempoRestante)).setText(
                new AdapterCompras(null, null, null, requireContext()).tiempoRestante(compra));
    }

    private void descargaFactura() {
        Globals.activityMain.descargando(true);
        new SrvBill(factura -> {
            Globals.activityMain.descargando(false);
            if (factura != null && factura.valida()) {
                Globals.activityMain.showInfo(String.format("%s\n%s", factura.ticketBaiId, factura.csvId));
            } else {
                Globals.activityMain.showError(getString(R.string.errDescarga));
            }
        }).call(compra);
    }
}
