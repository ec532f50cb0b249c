package com.calteto.bus.ws.tickets;

import com.domota.tools.Dates;
import com.domota.tools.Strings;
import com.calteto.bus.app.Project;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Ticket implements Serializable {
	public int idRate, price, validity, ticketType, idTransaction;
	public String QRCode, saleDate;
	
	public Date saleDt () {
		try {
			return Dates.parse (saleDate, "yyyyMMdd HH:mm:ss");
		} catch (Exception ex) {
			return Dates.getDate (0L);
		}
	}

	// Código formateado para mostrar por pantalla
	public String qrId () {
		try {
			String Id = String.valueOf (Long.parseLong (QRCode, 16));
			StringBuilder S = new StringBuilder ();
			int i, n = Id.length ();
			
			for (i = 0; i < n; i++) {
				if (i > 0 && (i % 4) == 0)
					S.insert (0, ' ');
				S.insert (0, Id.charAt (n - 1 - i));
			}
			return S.append (' ').append (ticketType).toString ();
		} catch (Exception e) {
			return null;				
		}
	}
	
	// Devuelve el contenido del código, con el código de verificación al final
	public String qrContent () {
		StringBuilder S = new StringBuilder ();
		
		// Tag. 3a39 en pruebas de Redsys, 3a31 en otro caso
		S.append (Project.redsysTest ? "3a39" : "3a31");

		// ID de ticket
		S.append (QRCode);
		
		// Identificador de tarifa
		S.append (String.format ("%04x", idRate & 0xffff));
		
		// Precio
		S.append (String.format ("%04x", price & 0xffff));
		
		// Fecha de venta
		S.append (dateHex (saleDt ()));
		
		// Fecha actual
		S.append (dateHex (Dates.now ()));

		// Tipo de billete
		S.append (String.format ("%04x", ticketType & 0xffff));
		
		// Referencia de la operación
		S.append (String.format ("%04x", idTransaction & 0xffff));
		
		// Padding
		S.append ("000000000000");
		
		// Código de verificación
		S.append (getHash (S.toString ()));
		
		return S.toString ();
	}

	// Genera CRC de valor, utilizando cifrado 3DES CBC, con operador lógico XOR de cuatro bytes.
	private String getHash (String Data) {
		try {
			byte[] Key = Strings.getByteArray ("REPLACE_WITH_3DES_KEY_HEX");
			byte[] IV = new byte[8];
			byte[] bcrc = new byte[4];

			// Cifrado
			Cipher desCipher = Cipher.getInstance ("DESede/CBC/NoPadding");
			SecretKey desKey = new SecretKeySpec (Key, "DESede");
			IvParameterSpec iv = new IvParameterSpec (IV);
			desCipher.init (Cipher.ENCRYPT_MODE, desKey, iv);
			
			// Cifra
			byte[] ciphertext = desCipher.doFinal (Strings.getByteArray (Data));

			// Genera CRC
			// Operador XOR
			int i, j;
			for (i = 0; i < ciphertext.length / 4; i++) {
				byte[] part = Arrays.copyOfRange (ciphertext, i * 4, (i * 4) + 4);
				for (j = 0; j < 4; j++)
					bcrc[j] = (byte) (bcrc[j] ^ part[j]);
			}
			
			// Devuelve, en hexadecimal
			return Strings.getHexString (bcrc);
		} catch (Exception e) {
			return "00000000";
		}
	}
 
	// Genera número hexdecimal de 8 dígitos a partir de la fecha
	private String dateHex (Date Dt) {
		Calendar Cal = Calendar.getInstance ();

		Cal.setTime (Dt);
		int year = Cal.get (Calendar.YEAR) - 2010;
		int month = Cal.get (Calendar.MONTH) + 1;
		int day = Cal.get (Calendar.DAY_OF_MONTH);
		int hour = Cal.get (Calendar.HOUR_OF_DAY);
		int min = Cal.get (Calendar.MINUTE);
		int sec = Cal.get (Calendar.SECOND) / 2;
		long res = ((day & 0x1f) | ((month & 0xf) << 5) | ((year & 0x7f) << 9)) & 0xffff;
		
		res <<= 16;
		res |= ((sec & 0x1f) | ((min & 0x3f) << 5) | ((hour & 0x1f) << 11)) & 0xffff;
		
		return String.format ("%08x", res);
	}
}
