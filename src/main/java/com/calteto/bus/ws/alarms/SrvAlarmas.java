/*
 * Downloads a device's alarms. It posts the Dispositivo as JSON, parses the reply into Alarmas and
 * calls populate so that each alarm gets its fechaDate again. The result reaches the listener on
 * the main thread, and it is null when there is no reply or Gson fails.
 */
package com.calteto.bus.ws.alarms;

import android.os.AsyncTask;
import android.util.Log;

import com.domota.tools.Web;
import com.google.gson.Gson;
import com.calteto.bus.app.Project;

public class SrvAlarmas extends AsyncTask<Dispositivo, Void, Alarmas> {

	private IListener listener;

	public SrvAlarmas(IListener listener){
		this.listener = listener;
	}

	public void call(Dispositivo dispositivo){
		// execute uses AsyncTask's serial executor, unlike the update tasks.
		execute(dispositivo);
	}

	public void cancel(){
		cancel(true);
	}

	@Override
	protected Alarmas doInBackground(Dispositivo... params) {
		Alarmas result =  null;
		Dispositivo dispositivo = params[0];
		Gson gson = new Gson();
		String json = gson.toJson(dispositivo);
		String url = Project.wsAlarmasUrl +"alarmas";
		Web.JsonClient sender = new Web.JsonClient();
		String resultado =  sender.callPost(url, json);
		if( resultado!=null ) {
			// Si todo OK
			// Construye las clases a partir de la cadena JSON parseándola.

			try {
				gson = new Gson();
				// Because result is set before populate runs, an exception there still returns the
				// object. Only the items before the failing one then have fechaDate set.
				result = gson.fromJson(resultado, Alarmas.class);
				if( result!=null )
					result.populate();
			}
			catch( Exception e ){
				Log.e("DMT", String.valueOf(e.getMessage()));
			}
		}

		return result;
	}

	@Override
	protected void onPostExecute(Alarmas result) {
		listener.onFinished(result);
	}

	public interface IListener {
		void onFinished(Alarmas data);
	}
}
