/*
 * Groups a Dispositivo, the lanIdx index and the novedades flag into one Serializable object.
 */
package com.calteto.bus.app;

import com.calteto.bus.ws.alarms.Dispositivo;

import java.io.Serializable;

public class Settings implements Serializable {
    public Dispositivo dispositivo = new Dispositivo();
    public int lanIdx;
    public boolean novedades;

    /**
     * Package-private, so only code in com.calteto.bus.app can create instances.
     */
    Settings() {
    }
}
