/*
 * Shows Globals.compras.lista through AdapterCompras and handles its callbacks. A tap opens
 * FragmentTicketsQR or FragmentTicketsComprar depending on conTickets. Remove asks for
 * confirmation, then removes, saves and refreshes. New fetches the ticket types with
 * SrvInfoTickets and pushes FragmentTicketsSolicitar with them.
 */
package com.calteto.bus.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calteto.bus.ws.tickets.Compra;
import com.calteto.bus.ws.tickets.SrvInfoTickets;

/**
 * Lists the purchases. One with tickets shows them, any other is taken up by the purchase screen, and
 * New asks for the ticket types to start a purchase.
 */
public class FragmentTicketsLista extends Fragment implements AdapterCompras.Listener {

    private AdapterCompras adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tickets_lista, container, false);
        // The adapter is handed Globals.compras.lista itself. After the list changes, actualiza
        // makes it re-read the list through notifyDataSetChanged.
        adapter = new AdapterCompras(inflater, Globals.compras.lista, this, requireContext());
        ((ListView) v.findViewById(R.id.lvLista)).setAdapter(adapter);
        v.findViewById(R.id.butComprar).setOnClickListener(vv -> nuevaCompra());
        return v;
    }

    public void actualiza() {
        adapter.notifyDataSetChanged();
    }

    private void nuevaCompra() {
        Globals.activityMain.descargando(true);
        new SrvInfoTickets(respuesta -> {
            Globals.activityMain.descargando(false);
            // A failed download shows the generic error; an invalid reply, the server's own.
            if (respuesta == null) {
                Globals.activityMain.showError(getString(R.string.errDescarga));
            } else if (respuesta.valida()) {
                Globals.activityMain.fsTickets.push(new FragmentTicketsSolicitar(respuesta.tickets));
            } else {
                Globals.activityMain.showError(respuesta.responseDescription);
            }
        }).call();
    }

    @Override
    public void onItemClick(Compra compra) {
        Globals.activityMain.fsTickets.push(compra.conTickets()
                ? FragmentTicketsQR.create(compra) : FragmentTicketsComprar.create(compra));
    }

    @Override
    public void onItemRemoveClick(Compra compra) {
        // The dialog has no title. The purchase is removed only from the Yes listener, so any
        // other answer leaves the list and the saved file unchanged.
        new DialogSiNo(getContext(), null, getString(R.string.askRemovePurchase))
                .setListener(() -> {
                    Globals.compras.remove(compra);
                    Globals.salvaCompras();
                    actualiza();
                }).show();
    }
}
