/*
 * Holds an authentication token id and an expiry built from a year-month string; expired() reports
 * true whenever that expiry is missing or could not be parsed.
 */
package com.calteto.bus.ws.tickets;

import com.domota.tools.Dates;

import java.io.Serializable;
import java.util.Date;

// Datos de autenticación
public class Token implements Serializable {
	public String id;
	public Date expiryDate;

	public Token () {
	}
	
	public Token (String Id, String End) {
		id = Id;
		if (End != null) {
			try {
				// End is read as two-digit year (plus 2000) then month, and the expiry falls on
				// day one; a short or non-numeric End leaves expiryDate null.
				int aa = Integer.parseInt (End.substring (0,2)) + 2000;
				int mm = Integer.parseInt (End.substring (2,4));
				expiryDate = Dates.getDate (aa, mm, 1);
			} catch (Exception e) {
			}
		} else
			expiryDate = null;		
	}
	
	public boolean expired () {
		return expiryDate == null || Dates.elapsedDays (Dates.now (), expiryDate) < 0;
	}
}
