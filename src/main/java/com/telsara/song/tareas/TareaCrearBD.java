/*
 * Constructs the WelroNorBD object on a background thread, then back on the main thread has the
 * activity fill its data and hides the loading indicator.
 */
package com.telsara.song.tareas;

import android.os.AsyncTask;

import com.utils.Utils;
import com.telsara.song.NivelesActivity;
import com.telsara.song.dao.WelroNorBD;

public class TareaCrearBD extends AsyncTask<String, Boolean, Boolean> {
	
	private NivelesActivity nivelesActivity;
	
	public TareaCrearBD(NivelesActivity nivelesActivity) {
		this.nivelesActivity = nivelesActivity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		// Only the construction matters here, since the object itself is not kept.
		new WelroNorBD(nivelesActivity.getApplicationContext());
		return true;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		nivelesActivity.rellenarDatos();
		Utils.ocultarCargando();
	}

}
