/*
 * Drives the secondary screens reached from ActivityMain: the route planner's WebView, the info
 * screen's buttons that each start another activity, ActivityWeb's loading of its address and its
 * handling of non-web schemes, and the finance and news screens. Started intents are read back
 * from Robolectric's shadows one at a time, so each getNextStartedActivity call returns the intent
 * started by the click just before it.
 */
package com.calteto.bus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends AppTest {

    @Test
    public void routePlannerLoadsItsPage() {
        click(R.id.butPlanifica);
        assertEquals("Route planner", text(R.id.tvTitle));
        // The URL is checked only after idle(), so the planner page is not expected to load inside
        // the click itself.
        idle();
        WebView web = activity.findViewById(R.id.wvBrowser);
        assertEquals("https://www.transit.example/planner", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void infoScreenOpensPagesMailAndFinancing() {
        click(R.id.butInfo);
        Intent open = shadowOf(activity).getNextStartedActivity();
        ActivityInfo info = Robolectric.buildActivity(ActivityInfo.class, open).setup().get();
        info.findViewById(R.id.butConditions).performClick();
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals("https://www.transit.example/conditions", page.getStringExtra(ActivityWeb.WEBSITE_ADDRESS));
        info.findViewById(R.id.butPrivacy).performClick();
        assertEquals("https://www.transit.example/privacy", shadowOf(info).getNextStartedActivity().getStringExtra(ActivityWeb.WEBSITE_ADDRESS));
        info.findViewById(R.id.butComments).performClick();
        // Comments starts a chooser, so the mail intent is the one wrapped in EXTRA_INTENT and its
        // subject is read there.
        Intent mail = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Comments on the app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        info.findViewById(R.id.butFinancing).performClick();
        assertEquals(ActivityFinance.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webScreenLoadsAddressAndHandsOtherSchemesOn() {
        Intent intent = new Intent().putExtra(ActivityWeb.WEBSITE_ADDRESS, "https://www.transit.example/conditions");
        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, intent).setup().get();
        WebView wv = web.findViewById(R.id.webView);
        assertEquals("https://www.transit.example/conditions", shadowOf(wv).getLastLoadedUrl());
        // A mailto link is reported as handled, and ActivityWeb starts another activity with the
        // same URI as its data.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "mailto:info@transit.example"));
        assertEquals("mailto:info@transit.example", shadowOf(web).getNextStartedActivity().getDataString());
        // With checkActivities(true), starting an intent that no activity resolves fails; the tel
        // link must still be reported as handled and not left for the WebView to load.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app takes a phone link
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "tel:+34900000000"));
        // Ordinary https addresses return false, leaving the WebView to load them itself.
        assertTrue(!shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://www.transit.example/x"));
    }

    @Test
    public void financeAndNewsScreens() {
        ActivityFinance finance = Robolectric.buildActivity(ActivityFinance.class).setup().get();
        // Done simply finishes the finance screen.
        finance.findViewById(R.id.butHecho).performClick();
        assertTrue(finance.isFinishing());

        ActivityNovedades news = Robolectric.buildActivity(ActivityNovedades.class).setup().get();
        assertEquals("Conditions of use", text(news.getWindow().getDecorView(), R.id.tvCondiciones));
        news.findViewById(R.id.llCondiciones).performClick();
        // Tapping the conditions row opens a dialog whose text begins with the same title shown in
        // the row.
        Dialog conds = dialog();
        assertTrue(text(conds.getWindow().getDecorView(), R.id.tvTexto).startsWith("Conditions of use"));
        news.findViewById(R.id.butVerVideo).performClick();
        assertEquals("https://www.transit.example/video", shadowOf(news).getNextStartedActivity().getDataString());
        // Watching the video both opens its address and finishes the news screen.
        assertTrue(news.isFinishing());

        ActivityNovedades again = Robolectric.buildActivity(ActivityNovedades.class).setup().get();
        // A second instance is needed because the first has finished; a tap on its root layout
        // closes it too, while the YouTube button stays visible.
        again.findViewById(R.id.layout).performClick();
        assertTrue(again.isFinishing());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ibYoutube).getVisibility());
    }
}
