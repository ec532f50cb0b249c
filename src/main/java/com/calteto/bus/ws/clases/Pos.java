package com.calteto.bus.ws.clases;

import java.io.Serializable;

/**
 *
 * <b>Descripción:</b><br>
 *        Describe una posición en un mapa
 *
 */
public class Pos implements Serializable {
	private static final long serialVersionUID = 1L;

	public double lat;
	public double lon;

	public Pos() {
	}

	/**
	 * Exact double match on both coordinates; null never matches.
	 */
	public boolean equals(Pos other){
		return other!=null && other.lat==this.lat && other.lon==this.lon;
	}

	/**
	 * Initial great-circle bearing in degrees; e.g. a point due north gives 0, due east 90.
	 */
	public double rumboA(Pos other){
		// Calcula el rumbo inicial hacia otra posición, en grados
		double λ1 = this.lon * Math.PI / 180;
		double λ2 = other.lon * Math.PI / 180;
		double φ1 = this.lat * Math.PI / 180;
		double φ2 = other.lat * Math.PI / 180;

		double y = Math.sin(λ2-λ1) * Math.cos(φ2);
		double x = Math.cos(φ1)*Math.sin(φ2) - Math.sin(φ1)*Math.cos(φ2)*Math.cos(λ2-λ1);

		double rumbo = Math.atan2(y, x) * 180 / Math.PI;
		// atan2 returns -180 to 180, so negative results are shifted into the 0 to 360 range.
		return rumbo < 0 ? rumbo+360 : rumbo; // normaliza a [0,360]
	}

}
