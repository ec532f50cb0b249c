/*
 * Walks the ticket purchase flow against the test servers: choosing a ticket type and quantity,
 * pre-sale, the payment page opened in ActivityWeb, and the return to ActivityMain. It then checks
 * what each gateway outcome leaves behind (pending, paid with QR tickets, or paid with the ticket
 * download failed) and how the purchase list lets the user remove or resume a purchase. Payment is
 * marked by adding the purchase's idPago to servers.gateway.paid, and a failed download by
 * pointing Project.wsTicketsUrl at an unreachable port.
 */
package com.calteto.bus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.calteto.bus.ws.tickets.Compra;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.function.Consumer;

public class TicketsTest extends AppTest {

    /**
     * Waits for at least one ticket screen, then treats the last fragment in the manager as the
     * one on top and returns its view.
     */
    private View top() {
        waitFor(() -> activity.fsTickets.count() > 0);
        java.util.List<Fragment> fs = activity.getSupportFragmentManager().getFragments();
        return fs.get(fs.size() - 1).getView();
    }

    /** Type 2 (a day pass), three of them, through pre-sale to the gateway's answer. */
    private Compra buyAndComeBackFromPaymentPage(Consumer<Compra> onPage) {
        click(R.id.butTickets);
        assertEquals("Tickets", text(R.id.tvTitle));
        click(R.id.butComprar);
        View solicitar = top();
        ((Spinner) solicitar.findViewById(R.id.spInfoTickets)).setSelection(1);
        ((NumberPicker) solicitar.findViewById(R.id.npCantidad)).setValue(3);
        // The spinner and picker listeners run on the looper, so idle() lets the form take type 2
        // and quantity 3 before the request is sent.
        idle();
        click(solicitar.findViewById(R.id.butSolicitar));
        waitFor(() -> activity.fsTickets.count() == 2);
        View comprar = top();
        // Three tickets totalling 15.00 € means the test server prices this type at 5.00 € each.
        assertEquals("15.00 €", text(comprar, R.id.tvTotal));
        click(comprar.findViewById(R.id.butPagar));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertNotNull(page);
        assertTrue(page.getStringExtra(ActivityWeb.WEBSITE_ADDRESS).startsWith(servers.httpsUrl + "gateway/pago"));
        // The new purchase is read from the shared Globals.compras list at index 0 and stays
        // unpaid until the gateway says otherwise.
        Compra compra = Globals.compras.lista.get(0);
        assertTrue(compra.impagada());
        // onPage runs while the payment page is open and before the return, so a test can mark the
        // payment or break the download just before the app checks them.
        onPage.accept(compra);
        // the page ends at the return address it was given, which closes the web screen
        String back = Uri.parse(page.getStringExtra(ActivityWeb.WEBSITE_ADDRESS)).getQueryParameter("p12iProtocolData")
                .replaceAll("(?s).*<!\\[CDATA\\[(.*?)]]>.*", "$1");
        // The return address is taken from the CDATA section inside the p12iProtocolData query
        // parameter; loading it must be intercepted and must finish ActivityWeb.
        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, page).setup().get();
        WebView wv = web.findViewById(R.id.webView);
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, back));
        assertTrue(web.isFinishing());
        // Every path delivers RESULT_CANCELED with no data, yet the outcomes differ between tests,
        // so the app cannot be judging the payment from this result code.
        shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, null);
        return compra;
    }

    @Test
    public void unpaidPurchaseStaysPendingAndCanBeRemoved() {
        Compra compra = buyAndComeBackFromPaymentPage(c -> { });
        // With nothing paid, the dialog reports an unconfirmed payment and the purchase stays
        // unpaid with no tickets.
        assertEquals("The payment has not been confirmed", text(dialog().getWindow().getDecorView(), R.id.tvNombre));
        assertTrue(compra.impagada() && compra.sinTickets());
        dialog().dismiss();

        click(R.id.butTickets);
        ListView list = activity.findViewById(R.id.lvLista);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        // The pending row's delete control asks first; Yes empties both the adapter and
        // Globals.compras.
        assertEquals("Payment pending", text(list.getChildAt(0), R.id.tvEstado));
        click(list.getChildAt(0).findViewById(R.id.flEliminar));
        Dialog ask = dialog();
        assertEquals("Remove this purchase?", text(ask.getWindow().getDecorView(), R.id.tvTexto));
        click(ask.findViewById(R.id.butSi));
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(Globals.compras.lista.isEmpty());
    }

    @Test
    public void paidPurchaseShowsQrTicketsAndBill() {
        Compra compra = buyAndComeBackFromPaymentPage(this::pay);
        // Tickets arrive asynchronously after the paid check, and their count matches the quantity
        // of 3 chosen on the form.
        waitFor(() -> compra.conTickets());
        assertTrue(compra.pagada && compra.vigente());
        assertEquals(3, compra.tickets.size());
        View qr = top();
        assertTrue(((ImageView) qr.findViewById(R.id.ivQr)).getDrawable() instanceof BitmapDrawable);
        assertEquals(compra.tickets.get(0).qrId(), text(qr, R.id.tvTicketId));
        // The QR screen shows one ticket at a time, and the right arrow moves it to the second.
        assertEquals("Ticket 1 of 3", text(qr, R.id.tvNumTickets));
        assertTrue(text(qr, R.id.tvTiempoRestante).startsWith("[Time left: "));
        click(qr.findViewById(R.id.ibArrowRight));
        assertEquals(compra.tickets.get(1).qrId(), text(qr, R.id.tvTicketId));
        click(qr.findViewById(R.id.butTicketBai));
        assertTrue(text(dialog().getWindow().getDecorView(), R.id.tvTexto).startsWith("TBAI-"));
        dialog().dismiss();
        activity.recreate(); // the recreated ticket screen still shows the purchase's first ticket
        idle();
        // After recreate the old reference points at the destroyed instance, so the activity is
        // read again from Globals.activityMain.
        activity = Globals.activityMain;
        assertEquals(compra.tickets.get(0).qrId(), text(fragment(FragmentTicketsQR.class).getView(), R.id.tvTicketId));
    }

    private void pay(Compra compra) {
        servers.gateway.paid.add(compra.idPago); // test code alone marks it paid
    }

    private void tapFirstPurchase() {
        click(R.id.butTickets);
        ListView list = activity.findViewById(R.id.lvLista);
        idle();
        // Taps the first row of the purchase list, which in these tests holds the only purchase.
        click(list.getChildAt(0));
    }

    @Test
    public void paidPurchaseWithoutTicketsGetsThemFromItsRow() {
        // The working address is kept so it can be restored before the retry below.
        String tickets = Project.wsTicketsUrl;
        Compra compra = buyAndComeBackFromPaymentPage(c -> {
            pay(c);
            Project.wsTicketsUrl = "https://127.0.0.1:9/tickets/"; // the download after the payment fails
        });
        assertEquals("The tickets could not be downloaded", text(dialog().getWindow().getDecorView(), R.id.tvNombre));
        dialog().dismiss();
        assertTrue(compra.pagada && compra.sinTickets());
        String idPago = compra.idPago;

        Project.wsTicketsUrl = tickets;
        tapFirstPurchase();
        waitFor(() -> compra.conTickets());
        assertEquals(compra.tickets.get(0).qrId(), text(top(), R.id.tvTicketId));
        // The retry reuses the same idPago and opens no second payment page.
        assertEquals(idPago, compra.idPago);
        assertNull(shadowOf(activity).getNextStartedActivity()); // no second payment page
    }

    @Test
    public void pendingPurchaseIsCheckedWhenTakenUp() {
        Compra compra = buyAndComeBackFromPaymentPage(c -> { });
        dialog().dismiss();
        // The payment is marked only after the return, so the tap on the row must check the
        // gateway again before it downloads the tickets.
        pay(compra); // the payment went through after all
        tapFirstPurchase();
        waitFor(() -> compra.conTickets());
        assertEquals("Ticket 1 of 3", text(top(), R.id.tvNumTickets));
    }

    @Test
    public void recreatedOrderFormKeepsItsTicketTypes() {
        click(R.id.butTickets);
        click(R.id.butComprar);
        top();
        activity.recreate();
        idle();
        activity = Globals.activityMain;
        // The order form rebuilt after recreate still lists both ticket types in its spinner.
        assertEquals(2, ((Spinner) fragment(FragmentTicketsSolicitar.class).getView().findViewById(R.id.spInfoTickets)).getAdapter().getCount());
    }

    @Test
    public void failedTicketTypeDownloadShowsTheError() {
        Project.wsTicketsUrl = "https://127.0.0.1:9/tickets/";
        click(R.id.butTickets);
        click(R.id.butComprar);
        // With the tickets address unreachable, the ticket types fail to download before any
        // ticket screen is pushed, so fsTickets stays at 0.
        assertEquals("Download failed", text(dialog().getWindow().getDecorView(), R.id.tvNombre));
        assertEquals(0, activity.fsTickets.count());
    }
}
