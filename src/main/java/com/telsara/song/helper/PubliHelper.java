/*
 * Shows a cancelable dialog built from the popup_publi layout. Its positive button opens the store
 * page of the package named by the publiCodigo string, and its negative button has no listener, so
 * it only closes the dialog.
 */
package com.telsara.song.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telsara.song.R;

/**
 * Popup de promocion de otra aplicacion: Descargar abre su ficha en la tienda.
 */
public class PubliHelper {

	public static void init(final Activity contexto) {
		new AlertDialog.Builder(contexto)
		.setView(contexto.getLayoutInflater().inflate(R.layout.popup_publi, null))
		.setCancelable(true)
		.setPositiveButton(R.string.publiDescargar, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The id is read from resources at click time, and the intent starts from the same
				// activity that owns the dialog.
				contexto.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + contexto.getString(R.string.publiCodigo))));
			}
		})
		.setNegativeButton(R.string.publiNo, null)
		.show();
	}
}
