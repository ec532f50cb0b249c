/*
 * Holds the app's process-wide state in static fields and fills it once through init, which takes
 * the main activity. Settings, favourites and purchases are read from serialized files in app
 * storage, falling back to new objects. Lines and stops fall back further to bundled raw
 * resources. They are then refreshed in the background from web services, which replace the arrays
 * and rewrite the cache files when they return data. Other classes read these fields directly and
 * call the salva methods to persist changes.
 */
package com.calteto.bus.app;

import android.util.Log;

import com.domota.tools.Device;
import com.domota.tools.Files;
import com.domota.tools.Language;
import com.domota.tools.Resources;
import com.domota.tools.Voice;
import com.calteto.bus.ws.SrvLineas;
import com.calteto.bus.ws.SrvParadas;
import com.calteto.bus.ws.clases.Linea;
import com.calteto.bus.ws.clases.Lineas;
import com.calteto.bus.ws.clases.Punto;
import com.calteto.bus.ws.clases.PuntosParada;
import com.calteto.bus.ws.tickets.Compras;

import java.util.Locale;

public class Globals {

    private static final String favsFileName = "favs.dat";
    private static final String settingsFileName = "settings.dat";
    private static final String routesFileName = "routes.dat";
    private static final String stopsFileName = "stops.dat";
    private static final String purchasesFileName = "purchases.dat";
    public static long deviceId;
    public static Linea[] lineas;
    static Punto[] puntosParada;
    public static ActivityMain activityMain;
    static Favoritos favoritos;
    static ConsultaHorario consultaHorario;
    public static Settings settings;
    public static Voice voice;
    public static Compras compras;

    private static final boolean descarga = true;
    static boolean autoloc = true;
    public static boolean avisos = true;

    /**
     * Settings must load first, because lan() reads settings. cargaSettings may also delete the
     * route and stop caches that cargaLineas and cargaParadas read next.
     */
    static void init(ActivityMain activityMain) {

        Globals.activityMain = activityMain;
        deviceId = Device.getNumericId(activityMain);
        cargaSettings();
        cargaFavoritos();
        cargaCompras();
        cargaLineas();
        cargaParadas();
        Language.set(activityMain, lan());
        consultaHorario = new ConsultaHorario();
        voice = new Voice(activityMain);
    }

    private static void cargaSettings() {
        try {
            settings = (Settings) Files.loadObject(activityMain, settingsFileName);
        } catch (Exception e) {
            Log.e("DMT", "Loading settings: " + e.getMessage());
        }
        // When no settings could be read, the cached routes and stops are deleted as well, so the
        // later loaders start again from the bundled resources. The defaults are then written at
        // once.
        if (settings == null) {
            settings = new Settings();
            Files.delete(activityMain, routesFileName);
            Files.delete(activityMain, stopsFileName);
            salvaSettings();
        }
    }

    public static void salvaSettings() {
        Files.saveObject(activityMain, settings, settingsFileName);
    }

    private static void cargaFavoritos() {
        try {
            favoritos = (Favoritos) Files.loadObject(activityMain, favsFileName);
        } catch (Exception e) {
            Log.e("DMT", "Loading favs: " + e.getMessage());
        }
        if (favoritos == null) {
            favoritos = new Favoritos();
        }
    }

    static void salvaFavoritos() {
        Files.saveObject(activityMain, Globals.favoritos, favsFileName);
    }

    private static void cargaCompras() {
        try {
            compras = (Compras) Files.loadObject(activityMain, purchasesFileName);
        } catch (Exception e) {
            Log.e("DMT", "Loading purchases: " + e.getMessage());
        }
        if (compras == null) {
            compras = new Compras();
        }
    }

    static void salvaCompras() {
        Files.saveObject(activityMain, compras, purchasesFileName);
    }

    private static void cargaLineas() {

        try {
            lineas = (Linea[]) Files.loadObject(activityMain, routesFileName);
        } catch (Exception e) {
            Log.e("DMT", "Loading routes: " + e.getMessage());
        }
        // The fallback order is cached file, then the bundled listadolineas resource, then an
        // empty array, so later readers of lineas get at least an empty array.
        if (lineas == null)
            lineas = SrvLineas.fromString(Resources.getStringFromResource(activityMain, R.raw.listadolineas)).lista;
        if (lineas == null) lineas = new Linea[0];
        // The lambda parameter shadows the static field, so the assignment names Globals.lineas. A
        // null answer or one without data keeps the current list.
        new SrvLineas(lineas -> {
            if (lineas != null)
                if (lineas.conDatos()) {
                    Globals.lineas = lineas.lista;
                    salvaLineas(lineas);
                }
        }).call();
    }

    private static void salvaLineas(Lineas lineas) {
        Files.saveObject(activityMain, lineas.lista, routesFileName);
    }

    private static void cargaParadas() {

        try {
            puntosParada = (Punto[]) Files.loadObject(activityMain, stopsFileName);
        } catch (Exception e) {
            Log.e("DMT", "Loading stops: " + e.getMessage());
        }
        if (puntosParada == null)
            puntosParada = SrvParadas.fromString(Resources.getStringFromResource(activityMain, R.raw.puntosparada)).lista;
        if (puntosParada == null) puntosParada = new Punto[0];
        new SrvParadas(parada -> {
            if (parada != null) {
                if (parada.conDatos()) {
                    puntosParada = parada.lista;
                    salvaParadas(parada);
                }
            }
        }).call();
    }

    private static void salvaParadas(PuntosParada parada) {
        Files.saveObject(activityMain, parada.lista, stopsFileName);
    }

    /**
     * Scans every stop in order and returns null when no stop has the given code.
     */
    static String nombreParada(String cod) {
        for (Punto punto : puntosParada)
            if (punto.parada.cod.equals(cod)) return punto.parada.desc;
        return null;
    }

    public static String getString(int idRs) {
        return activityMain.getString(idRs);
    }

    public static String lan() {
        return Project.lan(settings.lanIdx);
    }

    public static Locale locale() {
        return Project.locale(settings.lanIdx);
    }

    /**
     * Returns true only when the index changed. In that case the device object also receives the
     * new language code and the settings are saved; an unchanged index saves nothing.
     */
    public static boolean setLanIdx(int lanIdx) {
        if (Globals.settings.lanIdx != lanIdx) {
            Globals.settings.lanIdx = lanIdx;
            settings.dispositivo.estableceIdioma(Globals.lan());
            Globals.salvaSettings();
            return true;
        } else return false;
    }
}
