/*
 * Lets the user pick a ticket type and a quantity, shows the running total, and requests a
 * pre-sale from the server. The ticket types arrive as a serialized array in the fragment
 * arguments. The spinner and number picker listeners both refresh the total through
 * actualizaTotal. The request button calls SrvPreventa under a progress dialog. A valid answer
 * becomes a Compra passed to FragmentTicketsComprar on the main activity's ticket stack; any other
 * answer shows an error.
 */
package com.calteto.bus.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calteto.bus.ws.tickets.Compra;
import com.calteto.bus.ws.tickets.InfoTicket;
import com.calteto.bus.ws.tickets.SrvPreventa;

import java.util.Locale;

public class FragmentTicketsSolicitar extends Fragment {

    private DialogProgress dialogProgress;
    private InfoTicket[] infoTickets;
    private Spinner spInfoTickets;
    private NumberPicker npCantidad;
    private ImageButton butTicketInfo;
    private TextView tvTotal;

    // For the system, which recreates the fragment with its arguments.
    public FragmentTicketsSolicitar() {
    }

    /**
     * The array goes into the arguments Bundle rather than a field, so it survives the system
     * recreating the fragment through the empty constructor; onCreateView reads it back under the
     * same key.
     */
    public FragmentTicketsSolicitar(InfoTicket[] infoTickets) {
        Bundle args = new Bundle();
        args.putSerializable("infoTickets", infoTickets);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        infoTickets = (InfoTicket[]) getArguments().getSerializable("infoTickets");
        View view = inflater.inflate(R.layout.fragment_tickets_solicitar, container, false);

        spInfoTickets = view.findViewById(R.id.spInfoTickets);
        // ArrayAdapter renders each InfoTicket through its toString inside the item_ticket_type
        // layout.
        ArrayAdapter adapter = new ArrayAdapter(requireActivity(), R.layout.item_ticket_type, infoTickets);
        spInfoTickets.setAdapter(adapter);

        // Both callbacks show the info button only when the current type reports an alert, then
        // refresh the total.
        spInfoTickets.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                InfoTicket infoTicket = infoTicketSeleccionado();
                butTicketInfo.setVisibility(infoTicket != null && infoTicket.hasAlert() ? View.VISIBLE : View.GONE);
                actualizaTotal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                InfoTicket infoTicket = infoTicketSeleccionado();
                butTicketInfo.setVisibility(infoTicket != null && infoTicket.hasAlert() ? View.VISIBLE : View.GONE);
                actualizaTotal();
            }
        });

        npCantidad = view.findViewById(R.id.npCantidad);
        // Quantity is limited to 1 through 10, so neither the total nor the pre-sale call gets
        // zero.
        npCantidad.setMinValue(1);
        npCantidad.setMaxValue(10);
        npCantidad.setOnValueChangedListener((picker, oldVal, newVal) -> actualizaTotal());

        butTicketInfo = view.findViewById(R.id.butTicketInfo);
        butTicketInfo.setOnClickListener((v) -> {
            // Reachable only while the button is visible, which the spinner listener allows only
            // when the selected type reports hasAlert.
            DialogInfo dialogInfo = new DialogInfo(requireActivity(), infoTicketSeleccionado().alert);
            dialogInfo.show();
        });

        tvTotal = view.findViewById(R.id.tvTotal);

        view.findViewById(R.id.butSolicitar).setOnClickListener((v) -> solicitar());
        dialogProgress = new DialogProgress(getActivity(), null);

        return view;
    }

    private InfoTicket infoTicketSeleccionado() {
        return (InfoTicket) spInfoTickets.getSelectedItem();
    }

    private void actualizaTotal() {
        InfoTicket infoTicket = infoTicketSeleccionado();
        // No ticket type selected: nothing to total
        if (infoTicket == null) return;
        int cantidad = npCantidad.getValue();
        // A price of 1.5 with quantity 3 gives 4.5, shown as "4.50 €" with the locale's decimal
        // separator.
        double total = infoTicket.priceEur() * cantidad;
        tvTotal.setText(String.format(Locale.getDefault(), "%.2f €", total));
    }

    private void solicitar() {
        InfoTicket infoTicket = infoTicketSeleccionado();
        final int cantidad = npCantidad.getValue();
        // The callback dismisses the dialog first, whatever the answer.
        dialogProgress.show();
        new SrvPreventa(respuesta -> {
            dialogProgress.dismiss();
            // A null answer is reported as a download failure; a non-valid one shows the server's
            // own description.
            if (respuesta != null) {
                if (respuesta.valida()) {
                    Compra compra = new Compra(cantidad);
                    compra.id = respuesta.idSale;
                    compra.idTarifa = respuesta.idRate;
                    compra.tarifaCts = respuesta.price;
                    // Zero-padded to six digits, so sale 42 becomes "000042"; longer ids keep all
                    // their digits.
                    compra.referencia = String.format(Locale.getDefault(), "%06d", respuesta.idSale);
                    compra.infoTicket = infoTicket;

                    FragmentTicketsComprar fragmentComprar = new FragmentTicketsComprar();
                    Bundle args = new Bundle();
                    args.putSerializable("compra", compra);
                    fragmentComprar.setArguments(args);
                    Globals.activityMain.fsTickets.push(fragmentComprar);
                } else {
                    Globals.activityMain.showError(respuesta.responseDescription);
                }
            } else {
                Globals.activityMain.showError(getString(R.string.errDescarga));
            }
        }).call(infoTicket.ticketType, cantidad);

    }

}
