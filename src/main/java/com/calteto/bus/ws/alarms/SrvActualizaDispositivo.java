/*
 * Sends a Dispositivo as JSON to the device endpoint in the background. It parses the reply as an
 * integer id and hands it to the listener on the main thread. The listener gets -1 when there is
 * no reply or the reply is not a number. This class is package-private and is used by Dispositivo
 * to register or update itself.
 */
package com.calteto.bus.ws.alarms;

import android.os.AsyncTask;

import com.domota.tools.Web;
import com.google.gson.Gson;
import com.calteto.bus.app.Project;

class SrvActualizaDispositivo extends AsyncTask<Dispositivo, Void, Integer>{

	private static final int WS_ERROR = -1;

	private IListener listener;

	SrvActualizaDispositivo(IListener listener){
		this.listener = listener;
	}

	public void call(Dispositivo dispositivo){
		exec(dispositivo);
	}

	public void cancel(){
		cancel(true);
	}

	private void exec(Dispositivo dispositivo) {
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dispositivo);
	}

	@Override
	protected Integer doInBackground(Dispositivo... params) {
		// Stays -1 unless the body parses as an integer.
		int result = WS_ERROR;
		Dispositivo dispositivo = params[0];
		Gson gson = new Gson();
		String json = gson.toJson(dispositivo);
		String url = Project.wsAlarmasUrl +"dispositivo";
		Web.JsonClient sender = new Web.JsonClient();
		String resultado =  sender.callPost(url, json);
		if( resultado!=null ) {
			// Si todo OK
			try {
				result = Integer.parseInt(resultado);
			} catch (Exception ignored) {}
		}

		return result;
	}

	@Override
	protected void onPostExecute(Integer id) {
		// Runs on the main thread, so the listener may change UI or settings directly.
		listener.onFinished(id);
	}

	interface IListener{
		void onFinished(int id);
	}
}
