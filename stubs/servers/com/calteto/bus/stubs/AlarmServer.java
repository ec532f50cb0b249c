// Stand-in for the alarms service (Project.wsAlarmasUrl), which can't be had here: JSON POST calls
// that register a device or update the one with the id it sends (a device asking for its alarms
// is registered too) and keep each device's alarms in memory; a device without alarms gets no list.
package com.calteto.bus.stubs;

import com.calteto.bus.ws.alarms.Alarma;
import com.calteto.bus.ws.alarms.Alarmas;
import com.calteto.bus.ws.alarms.Dispositivo;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlarmServer {

    private final Gson gson = new Gson();
    /** Devices by id. */
    private final Map<Integer, Dispositivo> devices = new HashMap<>();
    private final Map<Integer, Alarma> alarms = new LinkedHashMap<>();
    private int lastAlarmId;

    /**
     * A device with a known id is updated and keeps it; one without is the device with its token,
     * or else a new one. Its id, or -1 without a token.
     */
    private int register(Dispositivo d) {
        if (d == null || d.token == null || d.token.isEmpty()) return -1;
        if (!devices.containsKey(d.id)) {
            d.id = devices.size() + 1;
            for (Dispositivo known : devices.values()) if (d.token.equals(known.token)) d.id = known.id;
        }
        devices.put(d.id, d);
        return d.id;
    }

    /** Answers one call: "dispositivo", "alarmas" or "alarma" with its JSON body; null if unknown. */
    synchronized String answer(String call, String body) {
        switch (call) {
            case "dispositivo":
                return Integer.toString(register(gson.fromJson(body, Dispositivo.class)));
            case "alarmas": {
                Alarmas r = new Alarmas();
                r.idDispositivo = register(gson.fromJson(body, Dispositivo.class));
                if (r.idDispositivo < 0) return null;
                List<Alarma> list = new ArrayList<>();
                for (Alarma a : alarms.values()) if (a.idDispositivo == r.idDispositivo) list.add(a);
                if (!list.isEmpty()) r.lista = list.toArray(new Alarma[0]);
                return gson.toJson(r);
            }
            case "alarma": {
                Alarma a = gson.fromJson(body, Alarma.class);
                if (a == null || !devices.containsKey(a.idDispositivo)) return "-1";
                if (a.id != 0 && !alarms.containsKey(a.id)) return "-1";
                if (a.eliminada) {
                    alarms.remove(a.id);
                    return Integer.toString(a.id);
                }
                if (a.id == 0) a.id = ++lastAlarmId;
                alarms.put(a.id, a);
                return Integer.toString(a.id);
            }
            default:
                return null;
        }
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = "POST".equals(ex.getRequestMethod()) ? answer(path.substring(path.lastIndexOf('/') + 1), body) : null;
        StandIns.sendJson(ex, answer);
    }
}
