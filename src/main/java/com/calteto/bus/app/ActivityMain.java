/*
 * Main screen that switches between side-bar panels by hiding every panel, showing one and giving
 * its button the pressed icon; the map view has no panel of its own, so showing it only hides the
 * others. Timetable queries run as a chain through the shared Globals.consultaHorario: a line is
 * stored, its directions are downloaded, then either a date and time step or a stop list is pushed
 * onto the fsHorarios fragment stack. The map is built by setupMap, and mapa stays null when that
 * fails. Notices are downloaded on resume unless a child activity has just returned. Alarm extras
 * are shown as dialogs whether they arrive at creation or through onNewIntent.
 */
package com.calteto.bus.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.domota.tools.Dates;
import com.domota.tools.Language;
import com.domota.tools.Locations;
import com.domota.tools.Maps;
import com.domota.tools.Permissions;
import com.domota.tools.SupportFragmentStack;
import com.google.zxing.integration.android.IntentIntegrator;
import com.calteto.bus.ws.SrvAvisos;
import com.calteto.bus.ws.SrvParadasSentido;
import com.calteto.bus.ws.SrvRecorridoLinea;
import com.calteto.bus.ws.SrvSentidosLinea;
import com.calteto.bus.ws.clases.Linea;
import com.calteto.bus.ws.clases.Parada;
import com.calteto.bus.ws.clases.Sentido;
import com.calteto.bus.ws.clases.Vehiculo;

public class ActivityMain extends FragmentActivity {

    // paneles activity
    private LinearLayout llFavoritos;
    /**
     * Timetable panel and container of fsHorarios; onBackPressed checks its visibility to decide
     * whether back pops a timetable step.
     */
    private FrameLayout flHorarios;
    private LinearLayout llRutas;
    private LinearLayout llAlarmas;
    private LinearLayout llConfig;
    /**
     * Tickets panel and container of fsTickets; while it is visible, back pops a ticket step
     * instead of offering to close the app.
     */
    private FrameLayout flTickets;

    /**
     * Title text, set by each show method to match the visible panel.
     */
    private TextView tvTitle;

    // botones activity
    private ImageButton butFavoritos;
    /**
     * deseleccionaBotones resets all seven buttons to their normal icons, and each show method
     * then sets only its own pressed ("_p") icon.
     */
    private ImageButton butMapa;
    private ImageButton butHorarios;
    private ImageButton butRutas;
    private ImageButton butAlarmas;
    private ImageButton butTickets;
    private ImageButton butConfig;

    // fragments activity
    private FragmentFavoritos frFavoritos;
    /**
     * muestraAlarmas asks this fragment to download the alarms each time the panel is opened.
     */
    private FragmentAlarmas    frAlarmas;

    /**
     * Lines for the timetable query; tapping one starts the direction download.
     */
    private ListView lvLineas;

    // fragments en pestaña planificador de ruta
    public SupportFragmentStack fsWeb;

    // fragments en pestaña horarios
    public SupportFragmentStack fsHorarios;

    // fragments en pestaña tickets
    public SupportFragmentStack fsTickets;

    /**
     * Built once in onCreate and reused; every path that shows one must also dismiss it, or it
     * stays on screen.
     */
    private Dialog dialogDescargando;
    private Dialog dialogActualizando;

    /**
     * Set before the QR scanner or the info screen is launched, and read and cleared by onResume.
     */
    boolean newActivityLaunched;
    /**
     * Null when setupMap fails; seleccionaParada, goToBus and descargaRecorridoLinea check for
     * this before use.
     */
    private Mapa    mapa;
    /**
     * Limits checkLocationEnabled to a single prompt per activity instance.
     */
    private boolean locationServiceChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        {
            // intent desde alarma
            Intent intent = getIntent();
            // The "title" and "message" extras together mark a launch from an alarm; if either is
            // missing, start-up is normal.
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String title = bundle.getString("title");
                    String message = bundle.getString("message");
                    if (title != null && message != null) {
                        showAlarm(title, message);
                    }
                }
            }
        }

        // Globals is read by nearly everything below (settings, lineas, favoritos,
        // consultaHorario), so it is initialised before the layout and listeners are set up.
        Globals.init(this);

        setContentView(R.layout.activity_main);

        setTitle(null);

        // Each stack is bound to its container id; fsWeb stays empty until muestraRutas pushes its
        // first fragment.
        fsHorarios = new SupportFragmentStack(this, R.id.flHorarios);
        fsWeb = new SupportFragmentStack(this, R.id.llRutas);
        fsTickets = new SupportFragmentStack(this, R.id.flTickets);

        llFavoritos = findViewById(R.id.llFavoritos);
        // The fragment comes from the layout, so it exists only after setContentView. Its listener
        // opens a tapped favourite on the map and falls back to the map when the list becomes
        // empty.
        frFavoritos = (FragmentFavoritos) getSupportFragmentManager().findFragmentById(R.id.frFavoritos);
        frFavoritos.setListener(new FragmentFavoritos.Interface() {

            @Override
            public void favSelected(Parada parada) {
                seleccionaParada(parada.cod);
            }

            @Override
            public void empty() {
                muestraMapa();
            }

        });

        lvLineas = findViewById(R.id.lvLineas);
        // The tapped line becomes the line of the shared query, and the direction download reads
        // it from there.
        lvLineas.setOnItemClickListener((parent, view, position, id) -> {
            Linea linea = (Linea) parent.getItemAtPosition(position);
            if (linea != null) {
                Globals.consultaHorario.linea = linea;
                lvLineas.setSelection(AdapterView.INVALID_POSITION);
                descargaSentidosLinea();
            }
        });

        llAlarmas = findViewById(R.id.llAlarmas);
        frAlarmas = (FragmentAlarmas) getSupportFragmentManager().findFragmentById(R.id.frAlarmas);

        llRutas = findViewById(R.id.llRutas);
        llConfig = findViewById(R.id.llConfig);

        flTickets = findViewById(R.id.flTickets);

        tvTitle = findViewById(R.id.tvTitle);

        butFavoritos = findViewById(R.id.butFavoritos);
        butMapa = findViewById(R.id.butMapa);
        butHorarios = findViewById(R.id.butHorario);
        butRutas = findViewById(R.id.butPlanifica);
        butAlarmas = findViewById(R.id.butAlarma);
        butTickets = findViewById(R.id.butTickets);
        butConfig = findViewById(R.id.butConfigura);

        flHorarios = findViewById(R.id.flHorarios);

        Spinner spIdioma = findViewById(R.id.spIdioma);
        // The saved index is selected before the listener is attached. The activity is finished
        // and started again only when setLanIdx returns true, so the new language applies to every
        // view.
        spIdioma.setSelection(Globals.settings.lanIdx);
        spIdioma.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (Globals.setLanIdx(position)) {
                    finish();
                    Intent intent = new Intent(ActivityMain.this, ActivityMain.class);
                    startActivity(intent);
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Both progress dialogs take their text from string resources and are reused by
        // descargando and actualizando.
        dialogDescargando = new DialogProgress(this, getText(R.string.downloading).toString());
        dialogActualizando = new DialogProgress(this, getText(R.string.updating).toString());

        // Fills the list only if lines are already loaded; muestraHorarios calls this again later.
        refrescaLineas();

        // Everything below runs only when the map was created; otherwise only the error dialog
        // from setupMap remains.
        if (setupMap()) {

            // With saved favourites the app opens on that panel; otherwise panel visibility is
            // left as the layout defines it.
            if (!Globals.favoritos.vacio()) {
                muestraFavoritos();
            }

            // solicita o activa localizacion
            if (Permissions.Location.check(this)) {
                checkLocationEnabled();
            }

            // One-off notice, shown only strictly inside a fixed window and only while the flag is
            // false. The flag is saved before the dialog opens, so the notice appears once even if
            // the app is then closed.
            if (!Globals.settings.novedades) {
                long ini = Dates.getDate(2025, 9, 16).getTime();
                long fin = Dates.getDate(2025, 10, 4).getTime();
                long now = Dates.now().getTime();
                if (now > ini && now < fin) {
                    Globals.settings.novedades = true;
                    Globals.salvaSettings();
                    new DialogAviso2(this, R.string.notice).show();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[],
                                           final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read; a denial or an empty result array does nothing. Code 1 is
        // location and code 2 is the camera.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 1: // localización
                    if (Locations.locationServiceEnabled(this)) {
                        mapa.goToMeAsync();
                    }
                    break;
                case 2: // cámara
                    openQr();
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // Handles the same alarm extras as onCreate for when this activity already exists;
        // setIntent makes later getIntent calls return this intent.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            String message = bundle.getString("message");
            if (title != null && message != null) {
                showAlarm(title, message);
            }
        }

        super.onNewIntent(intent);

        setIntent(intent);
    }

    @Override
    public void onResume() {

        super.onResume();

        // The chosen language is applied again on every resume.
        Language.set(this, Globals.lan());
        try {
            // Matches the my-location button to the location service state; any exception,
            // including one from a null mapa, is swallowed so the resume goes on.
            mapa.setMyLocationButton(Locations.locationServiceEnabled(this));
        } catch (Exception e) {}

        // The flag is one-shot: coming back from the QR scanner, the info screen or the payment
        // page skips the notice download once, and any later resume downloads again.
        if (newActivityLaunched) {
            newActivityLaunched = false;
        } else if (Globals.avisos) {
            descargaAvisos();
        }
    }

    @Override
    public void onDestroy() {
        // The voice object is released together with the activity.
        if (Globals.voice != null) {
            Globals.voice.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first pops a timetable step, then a ticket step, and otherwise asks whether to
        // close the app. Popping the last timetable step also clears the query. With two steps
        // (directions, then stops), the first back pops the stops and the second clears the query
        // and pops the directions.
        if (flHorarios.getVisibility() == View.VISIBLE && fsHorarios.count() > 0) {
            if (fsHorarios.count() == 1) {
                Globals.consultaHorario.limpia();
            }
            fsHorarios.pop();
        } else if (flTickets.getVisibility() == View.VISIBLE && fsTickets.count() > 0) {
            fsTickets.pop();
        } else {
            new DialogSiNo(this, getString(R.string.app_name), getString(R.string.canClose))
                    .setListener(this::finish)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A stop code is tried first and a bus code second; a result that matches neither, or no
        // result, shows the invalid-QR toast. A scan that is not RESULT_OK is ignored.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String scanResult = intent.getStringExtra("SCAN_RESULT");
                if (scanResult != null) {
                    String code = Project.getStopCodeFromQR(scanResult);
                    if (code != null) {
                        seleccionaParada(code);
                        return;
                    }
                    code = Project.getBusCodeFromQR(scanResult);
                    if (code != null) {
                        goToBus(code);
                        return;
                    }
                }
                showToast(getString(R.string.errNonValidQr));
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    // eventos botones laterales
    // --------------------------------------------------------------------------------------------

    public void ibLogoClick(View view) {
        // Opens the logo link in a browser; a toast is shown when no app can handle the link.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlLogo)));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(getString(R.string.errBrowserNotInstalled));
        }
    }

    public void butFavoritosClick(View view) {
        // With no favourites the panel is not opened; a toast explains why.
        if (Globals.favoritos.vacio()) {
            showToast(getString(R.string.noFavorites));
        } else {
            muestraFavoritos();
        }
    }

    public void butMapaClick(View view) {
        // Offers the location-settings prompt only if it has not been offered before in this
        // instance.
        checkLocationEnabled();
        muestraMapa();
    }

    public void butHorarioClick(View view) {
        // Does nothing until lines are loaded. It clears the query and the whole stack, so the
        // timetable starts again at the line list.
        if (Globals.lineas != null) {
            Globals.consultaHorario.limpia();
            fsHorarios.popAll();
            muestraHorarios();
        }
    }

    public void butPlanificaClick(View view) {
        muestraRutas();
    }

    public void butAlarmaClick(View view) {
        muestraAlarmas();
    }

    public void butTicketsClick(View view) {
        {
            // Each press pops the tickets stack back to its root and refreshes the list fragment,
            // if that fragment is found.
            tvTitle.setText(getString(R.string.tickets));
            deseleccionaBotones();
            butTickets.setImageResource(R.drawable.b_tickets_p);

            // prepara tickets
            fsTickets.popAll();
            FragmentTicketsLista ftl = (FragmentTicketsLista) fsTickets.fragmentById(R.id.fTicketsLista);
            if (ftl != null) {
                ftl.actualiza();
            }
            ocultaTodos();
            flTickets.setVisibility(View.VISIBLE);
        }
    }

    public void butRecargaClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlRecargas)));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(getString(R.string.errBrowserNotInstalled));
        }
    }

    /**
     * If the camera permission is not yet granted, request code 2 reaches openQr after the grant.
     */
    public void butQrClick(View view) {
        if (Permissions.Camera.check(this)) {
            openQr();
        }
    }

    private void openQr() {
        // Set before leaving so that the resume after the scan skips the notice download.
        newActivityLaunched = true;
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats("QR_CODE");
        integrator.setPrompt(getString(R.string.qrPrompt));
        // Asks the scanner to use camera 0.
        integrator.setCameraId(0);
        integrator.initiateScan();
    }

    public void butConfiguraClick(View view) {
        muestraConfig();
    }

    public void butInfoClick(View view) {
        newActivityLaunched = true;
        startActivity(new Intent(this, ActivityInfo.class));
    }

    // --------------------------------------------------------------------------------------------

    void deseleccionaBotones() {
        butFavoritos.setImageResource(R.drawable.b_favs);
        butMapa.setImageResource(R.drawable.b_map);
        butHorarios.setImageResource(R.drawable.b_schedule);
        butRutas.setImageResource(R.drawable.b_routes);
        butAlarmas.setImageResource(R.drawable.b_alert);
        butTickets.setImageResource(R.drawable.b_tickets);
        butConfig.setImageResource(R.drawable.b_settings);
    }

    void ocultaTodos() {
        llFavoritos.setVisibility(View.GONE);
        flHorarios.setVisibility(View.GONE);
        llRutas.setVisibility(View.GONE);
        flTickets.setVisibility(View.GONE);
        llAlarmas.setVisibility(View.GONE);
        llConfig.setVisibility(View.GONE);
    }

    // carga panel favoritos
    void muestraFavoritos() {
        // Edit mode is switched off each time the panel opens.
        frFavoritos.setEdit(false);
        tvTitle.setText(R.string.titleFavs);
        deseleccionaBotones();
        butFavoritos.setImageResource(R.drawable.b_favs_p);
        ocultaTodos();
        llFavoritos.setVisibility(View.VISIBLE);
    }

    /**
     * Shows no panel; it only hides the others and marks the map button.
     */
    void muestraMapa() {
        tvTitle.setText(R.string.titleMap);
        deseleccionaBotones();
        butMapa.setImageResource(R.drawable.b_map_p);
        ocultaTodos();
    }

    // carga panel horarios y refresca variable global de lineas
    void muestraHorarios() {
        tvTitle.setText(R.string.titleTimetable);
        // Refreshes the list because lines may have loaded after onCreate.
        refrescaLineas();
        deseleccionaBotones();
        butHorarios.setImageResource(R.drawable.b_schedule_p);
        ocultaTodos();
        flHorarios.setVisibility(View.VISIBLE);
        // The focus event is posted to run on the main thread 100 ms later, so it follows the
        // visibility change above.
        flHorarios.postDelayed(
                ()-> flHorarios.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            ,
            100
        );
    }

    void muestraRutas() {
        // The web fragment is created on the first open only and kept afterwards, so the planner
        // keeps its state across panel switches.
        if (fsWeb.count() == 0) {
            showToast(getString(R.string.loading));
            fsWeb.push(new FragmentWeb());
        }
        tvTitle.setText(R.string.titlePlan);
        deseleccionaBotones();
        butRutas.setImageResource(R.drawable.b_routes_p);
        ocultaTodos();
        llRutas.setVisibility(View.VISIBLE);
    }

    void muestraAlarmas() {
        tvTitle.setText(R.string.titleAlarm);
        deseleccionaBotones();
        butAlarmas.setImageResource(R.drawable.b_alert_p);
        // Alarms are downloaded again each time the panel opens.
        frAlarmas.descarga(); // descarga alarmas
        ocultaTodos();
        llAlarmas.setVisibility(View.VISIBLE);
    }

    void muestraConfig() {
        tvTitle.setText(R.string.titleSettings);
        deseleccionaBotones();
        butConfig.setImageResource(R.drawable.b_settings_p);
        ocultaTodos();
        llConfig.setVisibility(View.VISIBLE);
    }

    // --------------------------------------------------------------------------------------------
    // eventos web
    // --------------------------------------------------------------------------------------------

    public void descargaSentidosLinea() {
        // The callback dismisses this dialog first, whatever the result.
        descargando(true);

        // consulta de horario en curso
        ConsultaHorario ec = Globals.consultaHorario;

        // descarga sentidos de linea
        SrvSentidosLinea srv = new SrvSentidosLinea(
            sentidos -> {
                descargando(false);
                try {
                    if (sentidos != null) {
                        // Notices from the response are shown even when it carries no directions.
                        if (sentidos.conAvisos()) {
                            showAlert(sentidos.avisos);
                        }
                        // A null response shows errDescarga, a response without data or with an
                        // empty list shows errNoDatosOpcion, and any exception while handling it
                        // shows errProceso.
                        if (sentidos.conDatos() && sentidos.lista.length > 0) {
                            // For a stop query, the timetable panel is reset and brought forward
                            // before the direction step is pushed.
                            if (ec.paraParada) {
                                fsHorarios.popAll();
                                muestraHorarios();
                            }
                            // With two directions, FragmentSentidos lets the user choose one; with
                            // exactly one, the flow goes straight on as if it had been chosen.
                            if (sentidos.lista.length > 1) {
                                // hay varios sentidos
                                fsHorarios.push(FragmentSentidos.create(sentidos.lista));
                            } else {
                                // un solo sentido
                                sentidoSeleccionado(sentidos.lista[0]);
                            }
                        } else {
                            showError(getString(R.string.errNoDatosOpcion));
                        }
                    } else {
                        showError(getString(R.string.errDescarga));
                    }
                } catch (Exception e) {
                    showError(getString(R.string.errProceso));
                }
            }
        );

        // realiza consulta
        if (ec.paraParada) {
            srv.call(ec.linea.id, ec.parada.id);
        } else {
            srv.call(ec.linea.id);
        }
    }

    /**
     * Goes on with the chosen direction. From a stop, the next step is date and time. From a line,
     * the stops of the direction are downloaded first.
     */
    void sentidoSeleccionado(Sentido sentido) {
        ConsultaHorario ec = Globals.consultaHorario;
        ec.sentido = sentido;
        if (ec.paraParada) {
            fsHorarios.push(new FragmentFechaHora());
        } else {
            // descarga paradas en sentido de linea seleccionado
            descargando(true);
            // The stop list is pushed onto fsHorarios like the other steps, so back undoes it step
            // by step.
            new SrvParadasSentido(
                paradas -> {
                    descargando(false);
                    if (paradas != null) {
                        if (paradas.conDatos()) {
                            fsHorarios.push(FragmentParadas.create(paradas.lista));
                        } else {
                            showError(getString(R.string.errNoDatosOpcion));
                        }
                    } else {
                        showError(getString(R.string.errDescarga));
                    }
                }
            ).call(ec.sentido.id);
        }
    }

    void refrescaLineas() {
        // With no lines loaded, the list keeps its current adapter.
        if (Globals.lineas != null) {
            lvLineas.setAdapter(new AdapterLineas(getLayoutInflater(), Globals.lineas));
        }
    }

    private void descargaAvisos() {
        // A null response or one without notices shows nothing; showAlert also checks
        // Globals.avisos.
        new SrvAvisos(
            avisos -> {
                if (avisos != null) {
                    if (avisos.conAvisos()) {
                        showAlert(avisos.avisos);
                    }
                }
            }
        ).call();
    }

    public void descargaRecorridoLinea(Linea linea) {
        // The dialog is dismissed at the end of the callback in every branch. If mapa is null, the
        // map screen is still shown without drawing the line.
        dialogDescargando.show();
        new SrvRecorridoLinea(
            rl -> {
                if (rl != null) {
                    if (rl.conDatos()) {
                        if (mapa != null) mapa.creaLinea(linea, rl);
                        muestraMapa();
                    } else {
                        showError(getString(R.string.errNoDatosOpcion));
                    }
                } else {
                    showError(getString(R.string.errDescarga));
                }
                dialogDescargando.dismiss();
            }
        ).call(linea.id);
    }

    /**
     * A call with true must be matched by a call with false in each download callback.
     */
    public void descargando(boolean mostrar) {
        if (mostrar) {
            dialogDescargando.show();
        } else {
            dialogDescargando.dismiss();
        }
    }

    public void actualizando(boolean mostrar) {
        if (mostrar) {
            dialogActualizando.show();
        } else {
            dialogActualizando.dismiss();
        }
    }

    void showToast(String mensaje) {
        Toast.makeText(this, mensaje, Toast.LENGTH_LONG).show();
    }

    @SuppressWarnings("SameParameterValue")
    void showError(String mensaje) {
        new DialogError(this, mensaje).show();
    }

    @SuppressWarnings("SameParameterValue")
    void showInfo(String mensaje) {
        new DialogInfo(this, mensaje).show();
    }

    void showAlert(String[] avisos) {
        // Nothing is shown when notices are off or the array is null or empty. Each notice gets a
        // "- " prefix and a newline between items, with none after the last: {"A","B"} gives "-
        // A\n- B".
        if (Globals.avisos && avisos != null && avisos.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < avisos.length; i++) {
                sb.append("- ");
                sb.append(avisos[i]);
                if (i < avisos.length - 1) {
                    sb.append("\n");
                }
            }
            new DialogAviso(this, sb.toString()).show();
        }
    }

    public void showAlarm(String title, String message) {
        // Shows the alarm title and message in an info dialog.
        new DialogInfo(this, title, message).show();
    }

    boolean setupMap() {
        // Without the maps app, an error dialog is shown whose click opens the store page and
        // finishes this activity. If the store cannot be opened, the exception is swallowed and
        // the activity stays. Returning false makes onCreate skip the rest of start-up.
        if (!Maps.isGoogleMapsInstalled(this)) {
            DialogError error = new DialogError(this, "GoogleMaps not installed");
            error.setOnClickListener(v -> {
                final String APP_PACK_NAME = "com.google.android.apps.maps";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PACK_NAME));
                try {
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            });
            error.show();

            return false;
        } else {
            try {
                // If the Mapa constructor throws, false is returned and mapa stays null.
                mapa = new Mapa(this, new Mapa.IListener() {

                    @Override
                    public void onStopSelected(Parada parada) {
                        // The current bus is passed to the stop dialog only while the map is in
                        // bus mode.
                        Vehiculo bus = mapa.modoBus() ? mapa.bus : null;
                        new DialogParada(ActivityMain.this, parada, bus,false).show();
                    }

                    @Override
                    public void onRouteModeCancelled() {
                        // Leaving route mode on the map returns to the timetable panel.
                        muestraHorarios();
                    }

                    @Override
                    public void onLocationClick() {
                        // Goes to the user's position only when the permission check passes and
                        // the location service is on.
                        if (Permissions.Location.check(ActivityMain.this)) {
                            if (Locations.locationServiceEnabled(ActivityMain.this)) {
                                mapa.goToMeAsync();
                            }
                        }
                    }

                });

                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // procesa resultados de búsqueda
    // ---------------------------------------------------------------------------------------------

    // Without a map (setupMap failed) only the map screen is shown.
    private void seleccionaParada(String cod) {
        muestraMapa();
        if (mapa != null) mapa.seleccionaParada(cod);
    }

    private void goToBus(String bus) {
        muestraMapa();
        if (mapa != null) {
            // The progress dialog is opened before the map downloads the bus.
            descargando(true);
            mapa.descargaBus(bus);
        }
    }

    void checkLocationEnabled() {
        // Prompts only once per instance, and only when the location service is off; answering yes
        // opens the system location settings.
        if (!locationServiceChecked) {
            locationServiceChecked = true;
            if (!Locations.locationServiceEnabled(this)) {
                new DialogSiNo(this, getString(R.string.app_name), getString(R.string.gps_disabled))
                .setListener(() -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .show();
            }
        }
    }

 }
