/*
 * Covers what ActivityMain shows at start and its top-level navigation: the startup notice, the
 * map as first screen, the lines list growing from the three bundled lines to the server's four,
 * links with and without a browser, the timetable back stack ending in a close prompt, and the
 * language switch that relaunches the activity. Tests use AppTest's activity except where a fresh
 * launch is needed to see start-time behaviour.
 */
package com.calteto.bus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void startShowsMapRefreshedLinesAndNotice() {
        // a fresh launch, to see the notice the start shows
        ActivityMain again = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The notice comes from this fresh launch; the title and list checks below read AppTest's
        // activity, while the map and flHorarios checks read the new instance.
        Dialog notice = dialog(DialogAviso.class);
        assertEquals("- Line 3 is diverted by works in Mercado.", text(notice.getWindow().getDecorView(), R.id.tvTexto));
        assertEquals("Map", text(R.id.tvTitle));
        assertTrue(again.findViewById(R.id.map).isShown());
        assertEquals(View.GONE, again.findViewById(R.id.flHorarios).getVisibility());
        // the list starts from res/raw's three lines; the server has four
        assertEquals(3, ((ListView) activity.findViewById(R.id.lvLineas)).getAdapter().getCount());
        // Opening timetables refreshes the list from the server, so the count goes from 3 to 4
        // only after this click.
        click(R.id.butHorario);
        assertEquals(4, ((ListView) activity.findViewById(R.id.lvLineas)).getAdapter().getCount());
        assertEquals("Timetables", text(R.id.tvTitle));
    }

    @Test
    public void linksOpenTheBrowserOrSayThereIsNone() {
        // With checkActivities(true) and no browser registered, the reload button cannot start a
        // view intent and shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.butRecarga);
        assertEquals("No web browser is installed", ShadowToast.getTextOfLatestToast());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.transit.example/"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a handler for exactly this intent lets the logo's link resolve, and the
        // started intent must carry this same address.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        click(R.id.ibLogo);
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backPopsTimetablesThenAsksBeforeClosing() {
        click(R.id.butHorario);
        ListView lv = activity.findViewById(R.id.lvLineas);
        shadowOf(lv).performItemClick(2); // line 3 has one direction: straight to its stops
        waitFor(() -> activity.fsHorarios.count() == 1);
        assertNotNull(Globals.consultaHorario.linea);
        // The first back press pops the stops screen and clears consultaHorario.linea, so the
        // query state does not outlive the timetable screens.
        activity.onBackPressed();
        assertEquals(0, activity.fsHorarios.count());
        assertEquals(null, Globals.consultaHorario.linea);
        // With no timetable screen left, back asks before closing, and only Yes finishes the
        // activity.
        activity.onBackPressed();
        Dialog ask = dialog();
        assertEquals("Close the app?", text(ask.getWindow().getDecorView(), R.id.tvTexto));
        click(ask.findViewById(R.id.butSi));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageChoiceRelaunchesInThatLanguage() {
        click(R.id.butConfigura);
        Spinner spIdioma = activity.findViewById(R.id.spIdioma);
        spIdioma.setSelection(1); // Euskara
        // The spinner's selection listener runs on the looper, so idle() comes before the checks.
        idle();
        assertTrue(activity.isFinishing());
        // Index 1 is stored as lanIdx and as the device language "eu"; the activity finishes and
        // starts ActivityMain again.
        assertEquals(1, Globals.settings.lanIdx);
        assertEquals("eu", Globals.settings.dispositivo.idioma);
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), relaunch.getComponent().getClassName());
        // Launching from the saved intent shows both the title and the notice text in Basque, so
        // the choice reaches resources and notice alike.
        ActivityMain eu = Robolectric.buildActivity(ActivityMain.class, relaunch).setup().get();
        assertEquals("Mapa", text(eu.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("- 3 linea desbideratuta dago Mercadoko obrengatik.", text(dialog(DialogAviso.class).getWindow().getDecorView(), R.id.tvTexto));
    }
}
