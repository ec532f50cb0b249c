/*
 * Holds one bus alarm tied to a device, line, itinerary and stop, and checks whether it is ready
 * to save. The date is kept twice: fechaDate as a Date for app logic and fecha as a string that
 * survives serialization. estableceFecha keeps the two in step, and Alarmas.populate rebuilds
 * fechaDate from fecha after a download. horaFin and completa read these fields to derive the end
 * time and to validate the alarm.
 */
package com.calteto.bus.ws.alarms;

import com.domota.tools.Dates;

import java.io.Serializable;
import java.util.Date;

public class Alarma implements Serializable {
	public int id;
	public int idDispositivo;
	public boolean activa;
	public boolean eliminada;
	public boolean periodica;
	public String nombre;
	public String idLinea;
	public String nombreLinea;
	public String idItinerario;
	public String nombreItinerario;
	public String idParada;
	public String nombreParada;
	public String dias;
	/**
	 * Being transient, this field is skipped by Java serialization and, by default, by Gson, so
	 * only fecha travels.
	 */
	public transient Date fechaDate; // Date mode
	public String fecha; // String mode
	public String hora;
	public int intervalo;
	public int margen;

	/**
	 * New alarms start active with an interval of 10 and a margin of 5, dated now; id stays 0.
	 */
	public Alarma(int idDispositivo, String nombre) {
		this.idDispositivo = idDispositivo;
		this.nombre = nombre;
		this.activa = true;
		this.intervalo = 10;
		this.margen = 5;
		estableceFecha(Dates.now());
	}

	public Alarma(Alarma a) {
		copiaDesde(a);
	}

	public boolean esNueva() {
		return id == 0;
	}

	/**
	 * Copies every field one by one; fechaDate is the same Date object, not a new one.
	 */
	public void copiaDesde(Alarma a) {
		id = a.id;
		idDispositivo = a.idDispositivo;
		activa = a.activa;
		eliminada = a.eliminada;
		periodica = a.periodica;
		nombre = a.nombre;
		idLinea = a.idLinea;
		nombreLinea = a.nombreLinea;
		idItinerario = a.idItinerario;
		nombreItinerario = a.nombreItinerario;
		idParada = a.idParada;
		nombreParada = a.nombreParada;
		dias = a.dias;
		fechaDate = a.fechaDate;
		fecha = a.fecha;
		hora = a.hora;
		intervalo = a.intervalo;
		margen = a.margen;
	}

	/**
	 * A null value clears both fields.
	 */
	public void estableceFecha(Date value) {
		fechaDate = value;
		fecha = value != null ? Dates.dateString(value) : null;
	}

	/**
	 * Adds intervalo minutes to hora. A null hora or any parse failure gives "--:--".
	 */
	public String horaFin() {
		try {
			if (hora != null) {
				Date horaIni = Dates.parseShortTime(hora);
				Date horaFin = Dates.addMinutes(intervalo, horaIni);
				return Dates.shortTimeString(horaFin);
			}
		} catch (Exception ignored) {
		}
		return "--:--";
	}

	/**
	 * nombre must be non-empty and the ids and hora non-null. Only a one-off alarm needs
	 * fechaDate, so a downloaded alarm must be populated first.
	 */
	public boolean completa() {
		boolean data = nombre!=null && nombre.length()>0;
		data &= idLinea!=null;
		data &= idItinerario!=null;
		data &= idParada!=null;
		data &= hora!=null;

		if (periodica) {
			return data;
		} else {
			data &= fechaDate!=null;
			return data;
		}

	}

	@Override
	public String toString() {
		return nombre;
	}
}
