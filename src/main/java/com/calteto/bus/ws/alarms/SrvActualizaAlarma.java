/*
 * Posts an alarm as JSON to the alarm service on a background thread. The response body is parsed
 * as an integer and passed to the listener on the main thread. A missing or non-numeric reply
 * gives -1.
 */
package com.calteto.bus.ws.alarms;

import android.os.AsyncTask;

import com.domota.tools.Web;
import com.google.gson.Gson;
import com.calteto.bus.app.Project;

public class SrvActualizaAlarma extends AsyncTask<Alarma, Void, Integer> {

	private static final int WS_ERROR = -1;

	private IListener listener;

	public SrvActualizaAlarma(IListener listener){
		this.listener = listener;
	}

	public void call(Alarma alarma){
		exec(alarma);
	}

	/**
	 * Once cancelled, AsyncTask skips onPostExecute, so the listener is never called.
	 */
	public void cancel(){
		cancel(true);
	}

	private void exec(Alarma alarma) {
		// The thread pool lets this run in parallel with other tasks instead of on the serial
		// default executor.
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, alarma);
	}

	@Override
	protected Integer doInBackground(Alarma... params) {
		int result = WS_ERROR;
		Alarma alarma = params[0];
		Gson gson = new Gson();
		String json = gson.toJson(alarma);
		String url = Project.wsAlarmasUrl +"alarma";
		Web.JsonClient sender = new Web.JsonClient();
		String resultado =  sender.callPost(url, json);
		if( resultado!=null ) {
			try {
				// A reply of "42" gives 42. Text that is not a number leaves WS_ERROR.
				result = Integer.parseInt(resultado);

			} catch (Exception ignored) {}
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		listener.onFinished(result);
	}

	public interface IListener{
		void onFinished(int id);
	}
}
