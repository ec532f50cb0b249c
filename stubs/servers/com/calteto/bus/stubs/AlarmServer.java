// Stand-in for the alarms service (Project.wsAlarmasUrl), which can't be had here: JSON POST calls
// that register devices by their push token (a device asking for its alarms is registered too) and keep each device's alarms in memory.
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
    /** Device id by push token. */
    private final Map<String, Integer> devices = new HashMap<>();
    private final Map<Integer, Alarma> alarms = new LinkedHashMap<>();
    private int lastAlarmId;

    /** Answers one call: "dispositivo", "alarmas" or "alarma" with its JSON body; null if unknown. */
    synchronized String answer(String call, String body) {
        switch (call) {
            case "dispositivo": {
                Dispositivo d = gson.fromJson(body, Dispositivo.class);
                if (d == null || d.token == null || d.token.isEmpty()) return "-1";
                return Integer.toString(devices.computeIfAbsent(d.token, t -> devices.size() + 1));
            }
            case "alarmas": {
                Dispositivo d = gson.fromJson(body, Dispositivo.class);
                Alarmas r = new Alarmas();
                if (d == null || d.token == null || d.token.isEmpty()) return null;
                r.idDispositivo = devices.computeIfAbsent(d.token, t -> devices.size() + 1);
                List<Alarma> list = new ArrayList<>();
                for (Alarma a : alarms.values()) if (a.idDispositivo == r.idDispositivo) list.add(a);
                r.lista = list.toArray(new Alarma[0]);
                return gson.toJson(r);
            }
            case "alarma": {
                Alarma a = gson.fromJson(body, Alarma.class);
                if (a == null || !devices.containsValue(a.idDispositivo)) return "-1";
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
        StandIns.send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                answer == null ? null : answer.getBytes(StandardCharsets.UTF_8));
    }
}
