/*
 * Stores this device's server id, push token and language. Changing the token or language saves
 * the settings and posts the device through SrvActualizaDispositivo. When the server answers with
 * a positive, different id, the callback stores it and saves the settings again.
 */
package com.calteto.bus.ws.alarms;

import com.calteto.bus.app.Globals;
import com.calteto.bus.app.Project;

import java.io.Serializable;

public class Dispositivo implements Serializable {
	public int id;
	public int tipo = 1;
	public String token;
	public String codigo = "";
	public String idioma = Project.lan(0);

	public boolean registrado(){
		return id>0;
	}

	/**
	 * Null, empty or unchanged values are ignored, so no save or network call happens.
	 */
	public void estableceToken(String value){
		if( value!=null && value.length()>0 && !value.equals(token) ) {
			token = value;
			Globals.salvaSettings();
			actualiza();
		}
	}

	public void estableceIdioma(String newLang){
		if( newLang!=null && newLang.length()>0 && !newLang.equals(idioma) ) {
			idioma = newLang;
			Globals.salvaSettings();
			actualiza();
		}
	}

	private void actualiza(){
		// A reply of -1 (error) or 0 leaves the current id untouched.
		SrvActualizaDispositivo srv = new SrvActualizaDispositivo(id->{
			if( id>0 ){
				if( this.id!=id ) {
					this.id=id;
					Globals.salvaSettings();
				}
			}
		});
		srv.call(this);

	}
}
