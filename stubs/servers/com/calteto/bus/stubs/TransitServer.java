// Stand-in for the transit web service (Project.wsUrl) and its image server
// (Project.timetableUrlPattern), which can't be had here. It answers the app's JSON GET calls from
// a small data set of its own: lines, directions, stops near 43.3225,-1.9830, departure times, a
// moving bus. Every answer is computed from the request, that data and the clock.
package com.calteto.bus.stubs;

import com.calteto.bus.ws.clases.Avisos;
import com.calteto.bus.ws.clases.DatosVehiculo;
import com.calteto.bus.ws.clases.Expediciones;
import com.calteto.bus.ws.clases.Itinerario;
import com.calteto.bus.ws.clases.Itinerarios;
import com.calteto.bus.ws.clases.Linea;
import com.calteto.bus.ws.clases.Lineas;
import com.calteto.bus.ws.clases.Parada;
import com.calteto.bus.ws.clases.Paradas;
import com.calteto.bus.ws.clases.Pos;
import com.calteto.bus.ws.clases.Punto;
import com.calteto.bus.ws.clases.PuntosParada;
import com.calteto.bus.ws.clases.RecorridoLinea;
import com.calteto.bus.ws.clases.Respuesta;
import com.calteto.bus.ws.clases.Sentido;
import com.calteto.bus.ws.clases.Sentidos;
import com.calteto.bus.ws.clases.Tiempo;
import com.calteto.bus.ws.clases.Tiempos;
import com.calteto.bus.ws.clases.Vehiculo;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class TransitServer {

    // --- data set ---------------------------------------------------------------------------------

    static final class Stop {
        final String cod, name;
        final double lat, lon;

        Stop(String cod, String name, double lat, double lon) {
            this.cod = cod; this.name = name; this.lat = lat; this.lon = lon;
        }
    }

    static final class Direction {
        final String id, line;
        final String[] stops;
        final int firstDeparture, lastDeparture, every; // minutes of the day
        final String unusualStop;

        Direction(String id, String line, int first, int last, int every, String unusualStop, String... stops) {
            this.id = id; this.line = line; this.firstDeparture = first; this.lastDeparture = last;
            this.every = every; this.unusualStop = unusualStop; this.stops = stops;
        }

        Stop destination() { return STOPS.get(stops[stops.length - 1]); }

        /** Minutes of the day at which a bus of this direction is at the stop; empty if it isn't served. */
        List<Integer> times(String stop) {
            List<Integer> t = new ArrayList<>();
            for (int i = 0; i < stops.length; i++) {
                if (stops[i].equals(stop)) {
                    for (int d = firstDeparture; d <= lastDeparture; d += every) t.add(d + STOP_MINUTES * i);
                }
            }
            return t;
        }
    }

    static final int STOP_MINUTES = 4;
    static final Map<String, Stop> STOPS = new LinkedHashMap<>();
    static final Map<String, Linea> LINES = new LinkedHashMap<>();
    static final Map<String, Direction> DIRECTIONS = new LinkedHashMap<>();
    /** Bus code to the direction it runs; it goes round in ROUND_SECONDS. */
    static final Map<String, String> BUSES = new LinkedHashMap<>();
    static final int ROUND_SECONDS = 600;
    static final Map<String, String> NOTICES = Map.of(
            "en", "Line 3 is diverted by works in Mercado.",
            "es", "La línea 3 se desvía por obras en Mercado.",
            "eu", "3 linea desbideratuta dago Mercadoko obrengatik.",
            "fr", "La ligne 3 est déviée par des travaux à Mercado.");

    static {
        stop("101", "Plaza Mayor", 43.3225, -1.9830);
        stop("102", "Mercado", 43.3235, -1.9815);
        stop("103", "Hospital", 43.3250, -1.9790);
        stop("104", "Puerto", 43.3210, -1.9850);
        stop("105", "Universidad", 43.3195, -1.9870);
        stop("106", "Aeropuerto", 43.3270, -1.9750);
        line("1", "Centro - Hospital", 0xFF2E7D32);
        line("2", "Puerto - Universidad", 0xFF1565C0);
        line("3", "Estación - Playa", 0xFFC62828);
        line("4", "Aeropuerto", 0xFF6A1B9A);
        direction(new Direction("0101", "1", 360, 1320, 20, null, "101", "102", "103"));
        direction(new Direction("0102", "1", 370, 1330, 20, null, "103", "102", "101"));
        direction(new Direction("0201", "2", 365, 1325, 20, null, "104", "101", "105"));
        direction(new Direction("0202", "2", 375, 1335, 20, "101", "105", "101", "104"));
        direction(new Direction("0301", "3", 380, 1280, 30, null, "102", "104"));
        direction(new Direction("0401", "4", 390, 1290, 60, null, "101", "106"));
        direction(new Direction("0402", "4", 420, 1320, 60, null, "106", "101"));
        BUSES.put("7", "0101");
        BUSES.put("12", "0201");
    }

    private static void stop(String cod, String name, double lat, double lon) {
        STOPS.put(cod, new Stop(cod, name, lat, lon));
    }

    private static void line(String cod, String name, int color) {
        Linea l = new Linea();
        l.id = cod;
        l.cod = cod;
        l.nombre = name;
        l.color = color;
        l.empresa = "1";
        LINES.put(cod, l);
    }

    private static void direction(Direction d) {
        DIRECTIONS.put(d.id, d);
    }

    // --- HTTP -------------------------------------------------------------------------------------

    private final Gson gson = new Gson();

    /** Answers one call of the web service: the JSON, or null for an unknown call. */
    String answer(String call, Map<String, String> q) {
        Object r;
        switch (call) {
            case "listadoLineas": r = lineas(new ArrayList<>(LINES.values())); break;
            case "puntosParada": r = puntosParada(); break;
            case "avisos": r = avisos(q.get("idioma")); break;
            case "sentidosLinea": r = sentidosLinea(q.get("idLinea"), q.get("idParada")); break;
            case "paradasSentido": r = paradas(q.get("idSentido")); break;
            case "paradasItinerario": r = paradas(q.get("idItinerario")); break;
            case "expedicionesParadaSentido": r = expediciones(q.get("idSentido"), q.get("idParada"), q.get("fecha"), q.get("hora")); break;
            case "tiemposParada": r = tiempos(q.get("codParada"), null); break;
            case "tiemposParadaBus": r = tiempos(q.get("codParada"), q.get("codVehiculo")); break;
            case "lineasParada": r = lineasParada(q.get("idParada")); break;
            case "itinerariosLinea": r = itinerariosLinea(q.get("idLinea")); break;
            case "recorridoLinea": r = recorridoLinea(q.get("idLinea")); break;
            case "datosVehiculo": r = datosVehiculo(q.get("codVehiculo"), "true".equals(q.get("petItinerario"))); break;
            default: return null;
        }
        return gson.toJson(r);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/images/")) {
            byte[] png = timetableImage(call);
            StandIns.send(ex, png == null ? 404 : 200, "image/png", png);
            return;
        }
        String json = answer(call, StandIns.query(ex.getRequestURI().getRawQuery()));
        StandIns.sendJson(ex, json);
    }

    // --- answers ----------------------------------------------------------------------------------

    private static <T extends Respuesta> T estado(T r, boolean datos) {
        r.estado = datos ? "DATOS" : "NO DESC";
        return r;
    }

    private static Lineas lineas(List<Linea> list) {
        Lineas r = estado(new Lineas(), !list.isEmpty());
        r.lista = list.toArray(new Linea[0]);
        return r;
    }

    private static Parada parada(Stop s, int orden) {
        Parada p = new Parada();
        p.id = s.cod;
        p.cod = s.cod;
        p.desc = s.name;
        p.ordenParada = orden;
        return p;
    }

    private static Punto punto(Stop s, int tipo, int orden) {
        Punto p = new Punto();
        p.tipo = tipo;
        p.ordenPunto = orden;
        p.pos = pos(s.lat, s.lon);
        p.parada = tipo == Punto.VERTICE ? null : parada(s, orden);
        return p;
    }

    private static Pos pos(double lat, double lon) {
        Pos p = new Pos();
        p.lat = lat;
        p.lon = lon;
        return p;
    }

    private static PuntosParada puntosParada() {
        PuntosParada r = estado(new PuntosParada(), true);
        List<Punto> list = new ArrayList<>();
        for (Stop s : STOPS.values()) list.add(punto(s, Punto.PARADA, list.size() + 1));
        r.lista = list.toArray(new Punto[0]);
        return r;
    }

    private static Avisos avisos(String idioma) {
        Avisos r = estado(new Avisos(), true);
        String notice = NOTICES.get(idioma);
        r.avisos = notice == null ? new String[0] : new String[]{notice};
        return r;
    }

    private static Sentido sentido(Direction d) {
        Sentido s = new Sentido();
        s.id = d.id;
        s.nombre = d.destination().name;
        return s;
    }

    private static Sentidos sentidosLinea(String idLinea, String idParada) {
        List<Sentido> list = new ArrayList<>();
        for (Direction d : DIRECTIONS.values()) {
            if (d.line.equals(idLinea) && (idParada == null || !d.times(idParada).isEmpty())) list.add(sentido(d));
        }
        Sentidos r = estado(new Sentidos(), !list.isEmpty());
        r.linea = LINES.get(idLinea);
        r.lista = list.toArray(new Sentido[0]);
        return r;
    }

    private static Paradas paradas(String idSentido) {
        Direction d = DIRECTIONS.get(idSentido);
        Paradas r = estado(new Paradas(), d != null);
        if (d == null) return r;
        r.lista = new Parada[d.stops.length];
        for (int i = 0; i < d.stops.length; i++) {
            Parada p = parada(STOPS.get(d.stops[i]), i + 1);
            p.cabecera = i == 0;
            p.habitual = !d.stops[i].equals(d.unusualStop);
            r.lista[i] = p;
        }
        return r;
    }

    private static Expediciones expediciones(String idSentido, String idParada, String fecha, String hora) {
        Direction d = DIRECTIONS.get(idSentido);
        Expediciones r = new Expediciones();
        if (d == null || idParada == null || hora == null || hora.length() != 4) {
            r.estado = "ERROR";
            return r;
        }
        int from = Integer.parseInt(hora.substring(0, 2)) * 60 + Integer.parseInt(hora.substring(2));
        List<String> horas = new ArrayList<>();
        for (int t : d.times(idParada)) {
            if (t >= from) horas.add(String.format("%02d:%02d", t / 60, t % 60));
        }
        r.estado = horas.isEmpty() ? "NO SERV" : "DATOS";
        r.horas = horas.toArray(new String[0]);
        return r;
    }

    private static Itinerario itinerario(Direction d, boolean conPuntos) {
        Itinerario it = new Itinerario(d.destination().name);
        it.id = d.id;
        it.cod = d.id;
        it.destino = d.destination().name;
        it.linea = LINES.get(d.line);
        if (conPuntos) {
            List<Punto> puntos = new ArrayList<>();
            for (int i = 0; i < d.stops.length; i++) {
                Stop s = STOPS.get(d.stops[i]);
                if (i > 0) { // a vertex half way from the previous stop
                    Stop p = STOPS.get(d.stops[i - 1]);
                    Punto v = punto(s, Punto.VERTICE, puntos.size() + 1);
                    v.pos = pos((p.lat + s.lat) / 2, (p.lon + s.lon) / 2);
                    puntos.add(v);
                }
                puntos.add(punto(s, i == 0 ? Punto.CABECERA : Punto.PARADA, puntos.size() + 1));
            }
            it.puntos = puntos.toArray(new Punto[0]);
        }
        return it;
    }

    /** Minutes from now to the next time at the stop, today or else the first one tomorrow. */
    private static int minutesToNext(List<Integer> times, int now) {
        for (int t : times) if (t >= now) return t - now;
        return times.get(0) + 24 * 60 - now;
    }

    private static Tiempos tiempos(String codParada, String codVehiculo) {
        Tiempos r = new Tiempos();
        Stop s = codParada == null ? null : STOPS.get(codParada);
        if (s == null || (codVehiculo != null && !BUSES.containsKey(codVehiculo))) {
            r.estado = "NO DESC";
            return r;
        }
        r.estado = "DATOS";
        r.parada = parada(s, 0);
        LocalDateTime now = LocalDateTime.now();
        int minuteOfDay = now.getHour() * 60 + now.getMinute();
        List<Tiempo> list = new ArrayList<>();
        for (Direction d : DIRECTIONS.values()) {
            List<Integer> times = d.times(codParada);
            if (times.isEmpty()) continue;
            if (codVehiculo != null && !d.id.equals(BUSES.get(codVehiculo))) continue;
            Tiempo t = new Tiempo();
            t.itinerario = itinerario(d, false);
            t.cabecera = d.stops[0].equals(codParada);
            t.tipo = 1;
            if (codVehiculo == null) {
                t.minutos = minutesToNext(times, minuteOfDay);
            } else { // the bus goes round its direction in ROUND_SECONDS
                int at = java.util.Arrays.asList(d.stops).indexOf(codParada);
                double busAt = busFraction(now) * (d.stops.length - 1);
                double ahead = (at - busAt + d.stops.length - 1) % (d.stops.length - 1);
                t.minutos = (int) Math.ceil(ahead * ROUND_SECONDS / 60.0 / (d.stops.length - 1));
            }
            list.add(t);
        }
        list.sort((a, b) -> a.minutos - b.minutos);
        r.tiempos = list.toArray(new Tiempo[0]);
        return r;
    }

    private static Lineas lineasParada(String idParada) {
        List<Linea> list = new ArrayList<>();
        for (Direction d : DIRECTIONS.values()) {
            Linea l = LINES.get(d.line);
            if (!d.times(idParada).isEmpty() && !list.contains(l)) list.add(l);
        }
        return lineas(list);
    }

    private static Itinerarios itinerariosLinea(String idLinea) {
        List<Itinerario> list = recorrido(idLinea, false);
        Itinerarios r = estado(new Itinerarios(), !list.isEmpty());
        r.lista = list.toArray(new Itinerario[0]);
        return r;
    }

    private static List<Itinerario> recorrido(String idLinea, boolean conPuntos) {
        List<Itinerario> list = new ArrayList<>();
        for (Direction d : DIRECTIONS.values()) if (d.line.equals(idLinea)) list.add(itinerario(d, conPuntos));
        return list;
    }

    private static RecorridoLinea recorridoLinea(String idLinea) {
        List<Itinerario> list = recorrido(idLinea, true);
        RecorridoLinea r = estado(new RecorridoLinea(), !list.isEmpty());
        r.itinerarios = list.toArray(new Itinerario[0]);
        return r;
    }

    /** How far round its direction a bus is, from 0 to 1. */
    private static double busFraction(LocalDateTime now) {
        return (now.toLocalTime().toSecondOfDay() % ROUND_SECONDS) / (double) ROUND_SECONDS;
    }

    private static DatosVehiculo datosVehiculo(String codVehiculo, boolean petItinerario) {
        String idDirection = codVehiculo == null ? null : BUSES.get(codVehiculo);
        DatosVehiculo r = estado(new DatosVehiculo(), idDirection != null);
        if (idDirection == null) return r;
        Direction d = DIRECTIONS.get(idDirection);
        double at = busFraction(LocalDateTime.now()) * (d.stops.length - 1);
        int i = Math.min((int) at, d.stops.length - 2);
        Stop a = STOPS.get(d.stops[i]), b = STOPS.get(d.stops[i + 1]);
        double f = at - i;
        Vehiculo v = new Vehiculo();
        v.cod = codVehiculo;
        v.id = codVehiculo;
        v.idEmpresa = "1";
        v.pos = pos(a.lat + (b.lat - a.lat) * f, a.lon + (b.lon - a.lon) * f);
        r.vehiculo = v;
        r.idItinerarioActual = d.id;
        if (petItinerario) r.itinerarios = recorrido(d.line, true).toArray(new Itinerario[0]);
        return r;
    }

    /** The timetable image of a line, "H<cod>.jpg": a bar for each departure of its directions. */
    static byte[] timetableImage(String file) throws IOException {
        if (!file.startsWith("H") || !file.endsWith(".jpg")) return null;
        Linea l = LINES.get(file.substring(1, file.length() - 4));
        if (l == null) return null;
        List<Direction> dirs = new ArrayList<>();
        for (Direction d : DIRECTIONS.values()) if (d.line.equals(l.id)) dirs.add(d);
        BufferedImage img = new BufferedImage(24 * 60 / 4, 40 * dirs.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(l.color));
        for (int k = 0; k < dirs.size(); k++) {
            for (int t : dirs.get(k).times(dirs.get(k).stops[0])) g.fillRect(t / 4, 40 * k + 4, 2, 32);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
