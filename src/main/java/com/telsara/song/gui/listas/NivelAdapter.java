/*
 * Fills the rows of a list of levels and starts a level when the player taps play. cargarVista
 * inflates a row into a NivelHolder. rellenarVista then sets the row's background, title, progress
 * and points. It also shows either the locked state or the play and delete buttons. Play goes
 * through jugar, which asks for confirmation when uncached songs would be downloaded without
 * Wi-Fi. Delete asks for confirmation, then removes each song's local files.
 */
package com.telsara.song.gui.listas;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.utils.Utils;
import com.utils.gui.Adaptador;
import com.telsara.song.Juego;
import com.telsara.song.R;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.dao.tablas.Jugador;
import com.telsara.song.dao.tablas.Nivel;
import com.telsara.song.engine.StreamMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class NivelAdapter extends Adaptador<Nivel, NivelHolder>
{

	public NivelAdapter(Activity context, int textViewResourceId,
			List<Nivel> objects)
	{
		super(context, textViewResourceId, objects);
	}

	@Override
	public NivelHolder cargarVista(Nivel item, ViewGroup parent)
	{		
		return new NivelHolder(crearVista(R.layout.nivel_row, parent), Nivel.class);
	}

	@Override
	public View rellenarVista(final Nivel item, NivelHolder row, int pos)
	{	
		// Only positions 0 to 4 have a background drawable. Rows at position 5 or later keep
		// whatever background they already have.
		switch(pos)
		{
		case 0:
			row.getLayout().setBackgroundResource(R.drawable.nivel1);
			break;
		case 1:
			row.getLayout().setBackgroundResource(R.drawable.nivel2);
			break;
		case 2:
			row.getLayout().setBackgroundResource(R.drawable.nivel3);
			break;
		case 3:
			row.getLayout().setBackgroundResource(R.drawable.nivel4);
			break;
		case 4:
			row.getLayout().setBackgroundResource(R.drawable.nivel5);
			break;
		}
		
		row.getNivel().setText(item.getTitulo(getContext()));
		// Shows progress as "logros/size", for example "3/10".
		row.getCanciones().setText(item.logros + "/" + item.size);
		row.getPuntos().setText(String.valueOf(item.puntos));
		
		// Each branch sets the visibility of all four views, so a row's controls never depend on
		// what it showed for an earlier level.
		if(item.bloqueado)
		{
			row.getCandado().setVisibility(View.VISIBLE);
			row.getBloqueado().setVisibility(View.VISIBLE);
			row.getJugar().setVisibility(View.GONE);
			row.getBorrar().setVisibility(View.GONE);
			
			// The required count sits between two strings, giving for example "<bloqueado> 12
			// <bloqueado2>".
			row.getBloqueado().setText(getContext().getString(R.string.bloqueado) + " " + item.logrosNecesarios + " " + 
					getContext().getString(R.string.bloqueado2));
		}
		else
		{
			row.getCandado().setVisibility(View.GONE);
			row.getBloqueado().setVisibility(View.GONE);
			row.getJugar().setVisibility(View.VISIBLE);
			row.getBorrar().setVisibility(View.VISIBLE);
			
			row.getJugar().setOnClickListener(new View.OnClickListener()
			{				
				@Override
				public void onClick(View v)
				{
					jugar(item);
				}
			});
			
			row.getBorrar().setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Utils.mostrarAlertSiNoOnClick((Activity)getContext(), getContext().getString(R.string.borrarConfirm) ,
							new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// The songs come from the current player's view of this level. Each
							// song has three files named by its id with the suffixes .post, .cache
							// and .h, and all three are deleted.
							List<Cancion> canciones=item.getCanciones(Jugador.get());
							for(Cancion c : canciones)
							{
								StreamMediaPlayer.getFile((Activity)getContext(), c.id + ".post").delete();
								StreamMediaPlayer.getFile((Activity)getContext(), c.id + ".cache").delete();
								StreamMediaPlayer.getFile((Activity)getContext(), c.id + ".h").delete();
							}
						}
					}, new DialogInterface.OnClickListener()
					{
						// Choosing no only closes the dialog.
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
						}
					});
				}
			});
		}
		
		return row.getLayout();
	}
	
	public void jugar(final Nivel n)
	{
		// A song counts as needing a download when its .cache file is missing.
		List<Cancion> toDescargar=new ArrayList<Cancion>();
		
		for(Cancion c : n.getCanciones(Jugador.get()))
		{
			if(!StreamMediaPlayer.getFile((Activity)getContext(), c.id + ".cache").exists())
				toDescargar.add(c);
		}

		// The prompt appears only when a download is needed and there is no Wi-Fi. For example,
		// with 2 of 8 songs uncached and no Wi-Fi, the player is asked about 2 downloads. With all
		// songs cached, or with Wi-Fi, the game starts at once.
		if(toDescargar.size() > 0 && !Utils.tieneWifi(getContext()))
			Utils.mostrarAlertSiNoOnClick((Activity)getContext(), getContext().getString(R.string.download) + " " + toDescargar.size() + " " +
					getContext().getString(R.string.download2), 
					new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent i=new Intent(getContext(), Juego.class);
			    	// Juego receives the level through its PARAM_NIVEL extra, set to the level's
			    	// id.
			    	i.putExtra(Juego.PARAM_NIVEL, n.id);
			    	getContext().startActivity(i);
				}
			}, 
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
				}
			});
		else
		{
			// This branch starts the game the same way as the confirm button above.
			Intent i=new Intent(getContext(), Juego.class);
	    	i.putExtra(Juego.PARAM_NIVEL, n.id);
	    	getContext().startActivity(i);
		}
	}

}
