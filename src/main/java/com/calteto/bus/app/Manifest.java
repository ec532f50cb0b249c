package com.calteto.bus.app;

/**
 * Clase que tiene la función de mapear los valores de manifest de la aplicación.
 */
public final class Manifest {


    /**
     * Each constant here must match the permission name declared in the app manifest.
     */
    public static final class permission {

        public static final String C2D_MESSAGE = "com.calteto.dbus.permission.C2D_MESSAGE";

    }

}
