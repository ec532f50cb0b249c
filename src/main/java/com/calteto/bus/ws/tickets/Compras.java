/*
 * Holds the stored purchases, newest first, together with the session token used for requests.
 */
package com.calteto.bus.ws.tickets;

import java.io.Serializable;
import java.util.ArrayList;

public class Compras implements Serializable {
    public ArrayList<Compra> lista;
    public Token token;


    public Compras() {
        token = new Token();
        lista = new ArrayList<>();
    }


    public String tokenId() {
        // Returns null once the token has been cleared or has expired.
        if (token != null && !token.expired())
            return token.id;
        return null;
    }

    public boolean tokenAvailable() {
        return tokenId() != null;
    }


    public void add(Compra compra) {
        // Inserts at the front and ignores a purchase whose id is already listed.
        if (!exists(compra.id))
            lista.add(0, compra);
    }

    public void remove(Compra compra) {
        // Compra declares no equals, so only the very same instance is removed.
        lista.remove(compra);
    }

    public Compra get(int idCompra) {
        for (Compra tp: lista)
            if (tp.id == idCompra)
                return tp;
        return null;
    }

    public boolean exists(int idCompra) {
        return get(idCompra) != null;
    }


    public void updateToken(Token newToken) {
        // A null on either side replaces the reference. Otherwise the existing token object is
        // updated in place, so other holders of it see the new id and expiry.
        if (token == null || newToken == null)
            token = newToken;
        else {
            token.id = newToken.id;
            token.expiryDate = newToken.expiryDate;
        }
    }

    public void clearToken() {
        token = null;
    }
}
