/*
 * Holds the views of one level row, looked up once from the inflated layout, so the adapter can
 * fill the row through getters without searching the layout again. The constructor finds each view
 * by its id in the row layout. The layout itself and the tipo class go to the parent Holder.
 */
package com.telsara.song.gui.listas;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.gui.Holder;
import com.telsara.song.R;

public class NivelHolder extends Holder
{
	/**
	 * Shows the level title.
	 */
	private TextView nivel;
	private TextView puntos;
	private TextView canciones;
	/**
	 * The lock icon. It is shown together with the bloqueado text only for locked levels.
	 */
	private ImageView candado;
	private TextView bloqueado;
	/**
	 * The jugar and borrar buttons are shown only for unlocked levels, where the adapter attaches
	 * their click handlers.
	 */
	private Button jugar;
	private Button borrar;

	public NivelHolder(View layout, Class tipo)
	{
		super(layout, tipo);
		nivel=(TextView) layout.findViewById(R.id.txtNivel);
		puntos=(TextView) layout.findViewById(R.id.txtPuntos);
		canciones=(TextView) layout.findViewById(R.id.txtCanciones);
		candado=(ImageView) layout.findViewById(R.id.imgCandado);
		bloqueado=(TextView) layout.findViewById(R.id.txtBloqueado);
		jugar=(Button) layout.findViewById(R.id.btnJugar);
		borrar=(Button) layout.findViewById(R.id.btnBorrar);
	}

	public TextView getNivel()
	{
		return nivel;
	}

	public TextView getPuntos()
	{
		return puntos;
	}

	public TextView getCanciones()
	{
		return canciones;
	}

	public ImageView getCandado()
	{
		return candado;
	}

	public TextView getBloqueado()
	{
		return bloqueado;
	}

	public Button getJugar()
	{
		return jugar;
	}

	public Button getBorrar()
	{
		return borrar;
	}

}
