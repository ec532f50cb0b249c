/*
 * Serializable list of favourite stops, matched by stop code rather than by object identity.
 * introduce skips a stop that is already present and elimina skips one that is absent. Each call
 * that does change the list saves it through Globals.salvaFavoritos and returns true.
 */
package com.calteto.bus.app;

import com.calteto.bus.ws.clases.Parada;

import java.io.Serializable;
import java.util.ArrayList;

class Favoritos implements Serializable {

    public ArrayList<Parada> lista = new ArrayList<>();

    boolean vacio() { return lista.size() == 0; }

    private Parada obten(String codigo) {
        // A stored stop with a null code never matches, and a lookup with a null code finds
        // nothing.
        for(Parada p : lista)
            if((p.cod != null) && p.cod.equals(codigo)) return p;
        return null;
    }

    boolean contiene(Parada p) {
        // A null stop is reported as absent.
        return (p != null) && (obten(p.cod) != null);
    }

    boolean introduce(Parada p) {
        if(!contiene(p)) {
            lista.add(p);
            Globals.salvaFavoritos();
            return true;
        }
        return false;
    }

    boolean elimina(Parada p) {
        Parada q;
        if((p != null) && ((q = obten(p.cod)) != null)) {
            // This removes the stored instance found by code, which may be a different object from
            // p.
            lista.remove(q);
            Globals.salvaFavoritos();
            return true;
        }
        return false;
    }

}
