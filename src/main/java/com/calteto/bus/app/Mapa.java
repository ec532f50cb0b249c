/*
 * Drives the map screen. Once the map fragment delivers its GoogleMap, it places one hidden marker
 * per known stop and shows them only at zoom 16 or closer. It switches among three modes: normal
 * shows all stops; line draws one line's itineraries with stop markers carrying a heading arrow;
 * bus polls one vehicle every 30 seconds and draws it with its itineraries. Every entry point
 * (creaLinea, descargaBus, seleccionaParada) first calls cancelaModo, the common exit that stops
 * polling, removes line or bus overlays and restores stop visibility. Marker taps resolve to a
 * Parada through the marker map of the current mode and are reported to the IListener.
 */
package com.calteto.bus.app;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.domota.tools.Dialogs;
import com.domota.tools.Locations;
import com.domota.tools.Screen;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.calteto.bus.ws.SrvDatosVehiculo;
import com.calteto.bus.ws.clases.DatosVehiculo;
import com.calteto.bus.ws.clases.Itinerario;
import com.calteto.bus.ws.clases.Linea;
import com.calteto.bus.ws.clases.Parada;
import com.calteto.bus.ws.clases.Pos;
import com.calteto.bus.ws.clases.Punto;
import com.calteto.bus.ws.clases.RecorridoLinea;
import com.calteto.bus.ws.clases.Vehiculo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives vehicle responses through onDownload, as the callback handed to SrvDatosVehiculo in
 * descargaBus.
 */
class Mapa implements SrvDatosVehiculo.IOnDownload {

    private enum Modo {
        NORMAL,
        BUS,
        LINEA
    }

    /**
     * Only creaLinea sets LINEA and only estableceModoBus sets BUS; cancelaModo is where both
     * return to NORMAL.
     */
    private Modo modo = Modo.NORMAL;


    private boolean modoNormal() {
        return modo == Modo.NORMAL;
    }

    private boolean modoLinea() {
        return modo == Modo.LINEA;
    }

    boolean modoBus() {
        return modo == Modo.BUS;
    }

    private FragmentActivity fa;

    private IListener listener;

    private Button butMapType;

    private Dialog dialogMapType;

    private View vMapMode;
    private TextView tvModeRoute;
    private ImageView ivModeBus;

    private View butMyLocation;

    /**
     * Holds the markers for all stops from Globals.puntosParada, created once in creaParadas and
     * only shown or hidden afterwards, never removed.
     */
    private HashMap<Marker, Parada> stopMarkers;
    /**
     * Holds the stop markers and polylines of the current line or bus; limpiaLinea removes them
     * from the map and empties both collections.
     */
    private HashMap<Marker, Parada> routeStopMarkers;
    private ArrayList<Polyline> routeItineraries;

    private GoogleMap gm;

    // cuando se descarga un itinerario, se debe recordar si es el actual para pintarlo de forma distinta
    private Itinerario itiActual;
    /**
     * The vehicle last drawn by creaBus; mueveBus overwrites its pos on later responses so goToBus
     * follows it.
     */
    public Vehiculo bus;
    /**
     * Becomes true after a response that carries itineraries. From then on requests ask for no
     * itineraries, and failed or empty responses leave the display as it is. cancelaModo resets it
     * when leaving line or bus mode.
     */
    private boolean itisDescargados;

    /**
     * Tracks whether the camera zoom is at least zoomMinParadas, even outside normal mode, so
     * cancelaModo can restore the right visibility.
     */
    private boolean paradasVisibles;
    private final int zoomMinParadas = 16;
    private final int zoomCercano = 16;


    /**
     * Looks up views by id, so it needs the activity layout already inflated. The map arrives
     * later through getMapAsync, so gm stays null until init runs.
     */
    Mapa(FragmentActivity fa, IListener listener) {
        this.fa = fa;
        this.listener = listener;

        this.tvModeRoute = fa.findViewById(R.id.tvModeRoute);
        this.ivModeBus = fa.findViewById(R.id.ivModeBus);

        this.vMapMode = fa.findViewById(R.id.butMapMode);
        // Records the mode before cancelaModo resets it, because only leaving line mode is
        // reported to the listener.
        this.vMapMode.setOnClickListener(view -> {
            boolean eraModoLinea = modoLinea();
            cancelaModo();
            if (eraModoLinea) {
                listener.onRouteModeCancelled();
            }
        });

        this.butMyLocation = fa.findViewById(R.id.butMyLocation);
        this.butMyLocation.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLocationClick();
            }
        });

        creaDialogMapType();
        this.butMapType = fa.findViewById(R.id.butMapType);
        this.butMapType.setOnClickListener(view -> dialogMapType.show());

        stopMarkers = new HashMap<>();
        routeStopMarkers = new HashMap<>();
        routeItineraries = new ArrayList<>();
        paradasVisibles = true;

        // The field initializer has already set itiWidth to 6, so the stroke width becomes 6 dp
        // expressed in pixels.
        this.itiWidth = Screen.dpToPx(fa, itiWidth);

        // If the fragment is missing or of another type, the exception is swallowed and init never
        // runs.
        try {
            SupportMapFragment smf = (SupportMapFragment) fa.getSupportFragmentManager().findFragmentById(R.id.map);
            smf.getMapAsync(this::init);
        } catch (Exception e) { }
    }

    /**
     * Applies UI settings, centres the camera, builds the stop markers and installs the listeners.
     * Everything here needs the map instance, so none of it can run in the constructor.
     */
    private void init(GoogleMap gm) {
        this.gm = gm;

        UiSettings uiSettings = gm.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(true);

        try {
            // Shows the device location dot only when location permission is granted; otherwise
            // the SecurityException is ignored and the map works without it.
            this.gm.setMyLocationEnabled(true);
        } catch (SecurityException e) { }

        // Starts at a fixed position at zoom 16; when Globals.autoloc is set, the asynchronous
        // location fix then moves the camera again.
        goTo(new LatLng(43.3224741624318, -1.98304331704737), 16);

        creaParadas();

        if (Globals.autoloc) goToMeAsync();

        this.gm.setOnMapClickListener(latLng -> {
            if (modoBus()) {
                busMarker.showInfoWindow();
            }
        });

        // Returning true consumes every tap, so the default centring and info window never run.
        // The bus marker just shows its popup, and any other marker goes through goToMarker, which
        // ignores markers absent from the current mode's map.
        this.gm.setOnMarkerClickListener(marker -> {
            try {
                if (marker.equals(busMarker)) {
                    marker.showInfoWindow();
                } else {
                    goToMarker(marker);
                }
            } catch (Exception ex) { }
            return true;
        });

        this.gm.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) { // aquí se genera el contenido del popup del bus o de la parada
                View v = null;
                try {
                    if (marker.equals(busMarker)) {

                        v = View.inflate(Mapa.this.fa, R.layout.map_popup_bus, null);
                        TextView tvCodBus = v.findViewById(R.id.code);
                        TextView tvCodLinea = v.findViewById(R.id.route);

                        tvCodBus.setText(marker.getTitle());

                        String cod = marker.getSnippet();
                        if (cod.length() > 0) {
                            tvCodLinea.setText(cod);
                        } else {
                            tvCodLinea.setVisibility(View.GONE);
                        }
                    } else {
                        v = View.inflate(Mapa.this.fa, R.layout.map_popup_stop, null);
                        TextView tvCodParada = v.findViewById(R.id.code);
                        TextView tvDescParada = v.findViewById(R.id.name);
                        tvCodParada.setText(marker.getTitle());
                        tvDescParada.setText(selectedStop.desc);
                    }
                } catch (Exception e) { }
                return v;
            }
        });

        // Runs on every camera step but only acts when the zoom crosses the threshold. For
        // example, going from 15.8 to 16.0 flips paradasVisibles to true and, in normal mode,
        // shows all stop markers.
        this.gm.setOnCameraMoveListener(() -> {
            boolean zoomSuficiente = this.gm.getCameraPosition().zoom >= zoomMinParadas;
            if (paradasVisibles != zoomSuficiente) {
                paradasVisibles = zoomSuficiente;
                if (modoNormal()) {
                    muestraParadas(paradasVisibles);
                }
            }
        });
    }

    interface IListener {
        void onStopSelected(Parada parada);
        void onLocationClick();
        void onRouteModeCancelled();
    }

    /**
     * Leaves stopMarkers untouched; only overlays of the current line or bus are removed,
     * including the bus marker.
     */
    private void limpiaLinea() {
        for (Marker marker : routeStopMarkers.keySet()) {
            marker.remove();
        }
        routeStopMarkers.clear();

        for (Polyline itinerario : routeItineraries) {
            itinerario.remove();
        }
        routeItineraries.clear();

        if (busMarker != null) {
            busMarker.remove();
            busMarker = null;
        }
    }

    private void muestraParadas(boolean visible) {
        for (Marker m : this.stopMarkers.keySet()) {
            m.setVisible(visible);
        }
    }

    private void goTo(LatLng pos, float zoom) {
        gm.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, zoom));
    }

    private void goTo(LatLng pos) {
        gm.moveCamera(CameraUpdateFactory.newLatLng(pos));
    }

    private void animateTo(Pos pos, float zoom) {
        animateTo(new LatLng(pos.lat, pos.lon), zoom);
    }

    private void animateTo(LatLng pos, float zoom) {
        gm.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, zoom));
    }


    private void animateTo(Pos pos) {
        animateTo(new LatLng(pos.lat, pos.lon));
    }

    private void animateTo(LatLng pos) {
        gm.animateCamera(CameraUpdateFactory.newLatLng(pos));
    }

    private void goToBus() {
        goToBus(0);
    }

    /**
     * A zoom of 0 keeps the current zoom level. Nothing happens unless the marker, the vehicle and
     * its position all exist.
     */
    private void goToBus(int zoom) {
        if (busMarker != null && bus != null && bus.pos != null) {
            if (zoom > 0) {
                animateTo(bus.pos, zoom);
            } else {
                animateTo(bus.pos);
            }
            busMarker.showInfoWindow();
        }
    }

    private Parada selectedStop;

    /**
     * Zooms in to zoomCercano only when the camera is further out; at zoom 14 it jumps to 16,
     * while at 18 it only recentres. Returns false for markers that are not in the current mode's
     * map, which then neither select nor notify.
     */
    private boolean goToMarker(Marker marker) {
        selectedStop = fromMarker(marker);
        if (selectedStop != null) {
            if (gm.getCameraPosition().zoom >= zoomCercano) {
                goTo(marker.getPosition());
            } else {
                goTo(marker.getPosition(), zoomCercano);
            }
            if (listener != null) {
                listener.onStopSelected(selectedStop);
            }
            marker.showInfoWindow();
            return true;
        }
        return false;
    }

    /**
     * Frames polyline i with 100 px padding; the caller must pass an index below
     * routeItineraries.size().
     */
    private void goToItinerary(int i) {
        if (routeItineraries.size() > 0) {
            Polyline iti = routeItineraries.get(i);
            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (LatLng l : iti.getPoints()) {
                b.include(l);
            }
            gm.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
        }
    }

    /**
     * Returns false without moving the camera when Locations.lastLocation yields no fix.
     */
    private boolean goToMe() {
        Location loc = Locations.lastLocation(fa, 60);
        if (loc != null) {
            goTo(new LatLng(loc.getLatitude(), loc.getLongitude()), zoomCercano);
            return true;
        }
        return false;
    }

    public void goToMeAsync() {
        try {
            // The camera moves only when the single fix arrives; a failure to request it is
            // printed, not reported.
            Locations.getSingleLocation(fa, location -> goTo(new LatLng(location.getLatitude(), location.getLongitude()), zoomCercano));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requires a non-null line and route. It clears any earlier mode and overlays, then shows the
     * line code badge tinted with the line colour, and draws each itinerary.
     */
    void creaLinea(Linea linea, RecorridoLinea recorridoLinea) {
        cancelaModo(); // cancela el modo anterior
        modo = Modo.LINEA;
        muestraParadas(false);
        limpiaLinea();
        ivModeBus.setVisibility(View.GONE);
        ((GradientDrawable)tvModeRoute.getBackground()).setColor(linea.color);
        tvModeRoute.setText(linea.cod);
        tvModeRoute.setVisibility(View.VISIBLE);
        vMapMode.setVisibility(View.VISIBLE);
        Itinerario[] itinerarios = recorridoLinea.itinerarios;
        if (itinerarios != null && itinerarios.length > 0) {
            for (Itinerario iti : itinerarios) {
                // ida en verde, vuelta en azul (semitransparentes)
                creaItinerario(iti, iti.sentidoIda() ? 0x7000BB00 : 0x700000FF);
            }
            // The camera frames only the first itinerary drawn.
            goToItinerary(0);
        }
    }

    private int itiWidth = 6; // ancho del trazo del itinerario

    /**
     * Draws a polyline through every point, then a heading marker for each point that is not a
     * plain vertex. An itinerary that is null or has no points draws nothing.
     */
    private void creaItinerario(Itinerario iti, int color) {
        if (iti == null || iti.puntos == null || iti.puntos.length <= 0) return;
        // itinerario
        PolylineOptions pos = new PolylineOptions().color(color).width(itiWidth);
        for (Punto p : iti.puntos) {
            pos.add(new LatLng(p.pos.lat, p.pos.lon));
        }
        Polyline itinerario = this.gm.addPolyline(pos);
        routeItineraries.add(itinerario);

        // paradas
        Punto[] puntos = iti.puntos;
        for (int i = 0; i < puntos.length; i++) {
            Punto punto = puntos[i];
            if (!punto.esVertice()) {
                // The stop name is replaced by the Globals lookup for its code before the marker
                // text is built.
                punto.parada.desc = Globals.nombreParada(punto.parada.cod);
                // si es la última, no lleva rumbo
                float rumbo = i < puntos.length - 1 ? (float)punto.pos.rumboA(puntos[i + 1].pos) : -1;
                creaParadaRumbo(punto, rumbo);
            }
        }
    }

    /**
     * Markers are created hidden; a single pass then applies the current zoom-based visibility.
     */
    private void creaParadas() {
        Punto[] paradas = Globals.puntosParada;
        for (Punto p : paradas) {
            creaParada(p);
        }
        muestraParadas(paradasVisibles);
    }

    private void creaParada(Punto p) {
        Parada parada = p.parada;
        if (parada != null) {
            // Writes back into the shared Parada: a null description becomes "-" and any other is
            // trimmed, so popups never show null.
            if (parada.desc == null) {
                parada.desc = "-";
            } else {
                parada.desc = parada.desc.trim();
            }
            LatLng pos = new LatLng(p.pos.lat, p.pos.lon);
            int tipo = R.drawable.stop;
            String title = String.format(fa.getString(R.string.stop_pattern), parada.cod);
            String snippet = String.format("(%s)", parada.desc);
            MarkerOptions mo = new MarkerOptions()
                    .position(pos)
                    .title(title)
                    .snippet(snippet)
                    .icon(BitmapDescriptorFactory.fromResource(tipo))
                    .anchor(0.5f, 0.5f);
            Marker m = this.gm.addMarker(mo);
            m.setVisible(false);
            this.stopMarkers.put(m, parada);
        }
    }

    /**
     * The decoded resource is copied as a mutable ARGB_8888 bitmap because a Canvas can only draw
     * into a mutable bitmap. The arrow is rotated by rumbo degrees about its own centre and
     * painted onto the copy. Any exception silently skips this stop's marker.
     */
    private void creaParadaRumbo(Punto p, float rumbo) {
        Parada parada = p.parada;
        if (parada != null) {
            try {
                if (parada.desc == null) {
                    parada.desc = "-";
                } else {
                    parada.desc = parada.desc.trim();
                }
                LatLng pos = new LatLng(p.pos.lat, p.pos.lon);
                int tipo = R.drawable.stop;
                String title = String.format(fa.getString(R.string.stop_pattern), parada.cod);
                String snippet = String.format("(%s)", parada.desc);
                Bitmap base = BitmapFactory.decodeResource(fa.getResources(), tipo);
                Bitmap icono = base.copy(Bitmap.Config.ARGB_8888, true);
                boolean conRumbo = rumbo >= 0;
                if (conRumbo) {
                    Bitmap course = BitmapFactory.decodeResource(fa.getResources(), R.drawable.course);
                    Matrix mat = new Matrix();
                    mat.setRotate(rumbo, course.getWidth() / 2, course.getHeight() / 2);
                    Canvas canvas = new Canvas(icono);
                    canvas.drawBitmap(course, mat, null);
                }
                MarkerOptions mo = new MarkerOptions()
                        .position(pos)
                        .title(title)
                        .snippet(snippet)
                        .icon(BitmapDescriptorFactory.fromBitmap(icono))
                        .anchor(0.5f, 0.5f);
                Marker m = this.gm.addMarker(mo);
                this.routeStopMarkers.put(m, parada);
            } catch (Exception ex) {
            }
        }
    }

    private Marker busMarker;
    /**
     * Replaces any previous bus marker; a null vehicle just removes it. The snippet is the route
     * text plus the destination when known, and stays empty without a line code, which hides the
     * line row in the popup.
     */
    private void creaBus(Vehiculo vehiculo, Itinerario itinerario) {
        if (busMarker != null) {
            busMarker.remove();
            busMarker = null;
        }
        if (vehiculo == null) return;
        bus = vehiculo;
        this.itiActual = itinerario;
        String titulo = String.format(fa.getString(R.string.bus_pattern), vehiculo.cod);
        String snippet = "";
        if (itinerario != null) {
            Linea lin = itinerario.linea;
            if (lin != null) {
                // Falls back to the line id and stores it in the Linea itself, so later uses see
                // the same code.
                if (lin.cod == null) {
                    lin.cod = lin.id;
                }
                if (lin.cod != null) {
                    snippet = String.format(fa.getString(R.string.route_pattern), lin.cod);
                    if (itinerario.destino != null) {
                        snippet += String.format(fa.getString(R.string.to_pattern), itinerario.destino);
                    }
                }
            }
        }
        LatLng pos = new LatLng(vehiculo.pos.lat, vehiculo.pos.lon);
        MarkerOptions mo = new MarkerOptions()
                .position(pos)
                .title(titulo)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bus_blue))
                .anchor(0.5f, 0.5f);
        this.busMarker = this.gm.addMarker(mo);
        this.busMarker.showInfoWindow();
    }

    /**
     * Ignored until creaBus has set bus. Updates the stored position, then moves the marker, which
     * also recentres the camera and reopens the popup.
     */
    private void mueveBus(Pos pos) {
        if (bus != null) {
            bus.pos = pos;
            moveBus(new LatLng(pos.lat, pos.lon));
        }
    }

    private void moveBus(LatLng pos) {
        if (busMarker != null) {
            busMarker.setPosition(pos);
            goToBus();
        }
    }

    /**
     * cancelaModo stops any earlier timer and request first, so only one vehicle is polled at a
     * time.
     */
    void descargaBus(String cod) {
        cancelaModo();
        codVehiculo = cod;
        iniciaTimerBus();
    }

    private SrvDatosVehiculo srvDatosVehiculo;

    private String codVehiculo;

    private Timer busTimer;

    /**
     * The first run is immediate (delay 0) and later runs come every 30 000 ms. The task runs on
     * the timer thread, so the download is started on the UI thread.
     */
    private void iniciaTimerBus() {
        TimerTask tarea = new TimerTask() {
            @Override
            public void run() {
                fa.runOnUiThread(() -> descargaBus());
            }
        };
        busTimer = new Timer();
        busTimer.scheduleAtFixedRate(tarea, 0, 30 * 1000); // cada 30segundos
    }

    private void paraTimerBus() {
        if (busTimer != null) {
            busTimer.cancel();
            busTimer = null;
        }
    }



    /**
     * Skips a tick while a request is still pending. The second argument asks for itineraries only
     * until a set has been received.
     */
    private void descargaBus() {
        if (srvDatosVehiculo == null) {
            srvDatosVehiculo = new SrvDatosVehiculo(this);
            srvDatosVehiculo.call(codVehiculo, !itisDescargados);
        }
    }

    /**
     * Clears codVehiculo too, so a later tick cannot request the old vehicle.
     */
    private void cancelaDescargaBus() {
        if (srvDatosVehiculo != null) {
            srvDatosVehiculo.cancel();
            srvDatosVehiculo = null;
        }
        codVehiculo = null;
    }

    @Override
    public void onDownload(DatosVehiculo datosVehiculo) {
        srvDatosVehiculo = null;
        Globals.activityMain.descargando(false);
        try {
            if (datosVehiculo != null) {
                if (datosVehiculo.conDatos()) {
                    Vehiculo vehiculo = datosVehiculo.vehiculo;
                    if (vehiculo != null) {
                        // The camera is reset to zoomCercano on the vehicle on every response.
                        goTo(new LatLng(vehiculo.pos.lat, vehiculo.pos.lon), zoomCercano);
                        Itinerario[] itinerarios = datosVehiculo.itinerarios;
                        if (itinerarios != null) {
                            itisDescargados = true;
                            // This bus's own current itinerary, or none if no itinerary matches.
                            this.itiActual = null;
                            if (itinerarios.length > 0) {
                                for (Itinerario itinerario : itinerarios) {
                                    if (itinerario != null && itinerario.id != null) {
                                        // The current itinerary is the one whose id equals
                                        // idItinerarioActual; if none matches, creaBus gets null
                                        // and the snippet stays empty.
                                        boolean itinerarioActual = itinerario.id.equals(datosVehiculo.idItinerarioActual);
                                        if (itinerarioActual) {
                                            this.itiActual = itinerario;
                                        }
                                        // el itinerario actual en azul, el resto en verde
                                        int color = itinerarioActual ? 0x700000FF : 0x7000BB00;
                                        creaItinerario(itinerario, color);
                                    }
                                }
                            }
                            creaBus(vehiculo, this.itiActual);
                            estableceModoBus();
                            return;
                        }
                        mueveBus(vehiculo.pos);
                        return;
                    }
                } else { // no hay vehículos -> no cancela recorridos previos
                    if (itisDescargados) return;
                    showToast(fa.getString(R.string.errNoDatosBus));
                }
            } else { // no hay conexión -> no cancela recorridos previos
                if (itisDescargados) return;
                showToast(fa.getString(R.string.errDescarga));
            }
        } catch (Exception ex) { // problema de proceso
            showToast(fa.getString(R.string.errProceso));
        }
        cancelaModo(); // error
    }

    /**
     * Acts only when entering bus mode: it hides the general stops and shows the bus icon instead
     * of the line badge.
     */
    private void estableceModoBus() {
        if (!modoBus()) {
            modo = Modo.BUS;
            muestraParadas(false);

            ivModeBus.setVisibility(View.VISIBLE);
            tvModeRoute.setVisibility(View.GONE);

            vMapMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves other modes untouched, unlike cancelaModo.
     */
    public void cancelaModoBus() {
        if (modoBus()) {
            cancelaModo();
        }
    }

    /**
     * The dialog opens with the normal type checked. Each choice sets a one-letter label on the
     * button and the matching map type, then closes the dialog.
     */
    private void creaDialogMapType() {
        dialogMapType = Dialogs.basic(fa, R.layout.dialog_maptype);
        dialogMapType.setCanceledOnTouchOutside(true);
        RadioGroup rgMapType = dialogMapType.findViewById(R.id.rgMapType);
        rgMapType.check(R.id.rbMapTypeNormal);
        rgMapType.setOnCheckedChangeListener((group, checked) -> {
            if (checked == R.id.rbMapTypeNormal) {
                butMapType.setText("N");
                gm.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else if (checked == R.id.rbMapTypeSatellite) {
                butMapType.setText("S");
                gm.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else if (checked == R.id.rbMapTypeHybrid) {
                butMapType.setText("H");
                gm.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
            dialogMapType.dismiss();
        });
    }

    private void showToast(String msg) {
        Toast.makeText(fa, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Linear search over all stop markers, returning the first whose stop code equals cod, or
     * null.
     */
    private Marker stopMarkerFromCode(String cod) {
        for (Map.Entry<Marker, Parada> entry : stopMarkers.entrySet()) {
            if (entry.getValue().cod.equals(cod)) return entry.getKey();
        }
        return null;
    }

    /**
     * Normal mode looks up general stops; line and bus modes look up routeStopMarkers, so hidden
     * general stops cannot be selected there.
     */
    private Parada fromMarker(Marker marker) {
        Parada p = null;
        if (modoNormal()) {
            p = stopMarkers.get(marker);
        } else {
            p = routeStopMarkers.get(marker);
        }
        return p;
    }

    /**
     * Always returns to normal mode first; an unknown code leaves the map as it is.
     */
    void seleccionaParada(String cod) {
        cancelaModo();
        Marker m = stopMarkerFromCode(cod);
        if (m != null) {
            goToMarker(m);
        }
    }

    /**
     * Polling and any pending request are always stopped, even in normal mode. Overlays are
     * cleared and stops restored only when leaving line or bus mode.
     */
    private void cancelaModo() {
        paraTimerBus();
        cancelaDescargaBus();
        if (!modoNormal()) {
            itisDescargados = false;
            modo = Modo.NORMAL;
            vMapMode.setVisibility(View.GONE);
            limpiaLinea();
            muestraParadas(paradasVisibles);
        }
    }

    /**
     * Exceptions, for example before the view is found, are swallowed.
     */
    void setMyLocationButton(boolean visible) {
        try {
            butMyLocation.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
        }
    }
}
