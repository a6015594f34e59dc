/*
 * Places a single AdMob banner in the activity's RelativeLayout and shows, hides or removes it.
 * Each view change is posted with runOnUiThread, and those posted tasks share the AdView field.
 * iniciarAnuncio must run first, since the other methods do nothing while no banner exists. A
 * finished load reaches the IAnuncio listener through onReceiveAd.
 */
package com.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.telsara.song.R;

public class Anuncio implements AdListener
{
	protected Activity activity;
	protected AdView anuncio;
	private String idAdmob;
	/**
	 * True docks the banner to the bottom edge, and false docks it to the top, offset by
	 * margenSuperior.
	 */
	private boolean abajo;
	private int margenSuperior;
	private IAnuncio listener;
	public Anuncio(Activity activity, String idAdMob, boolean abajo, IAnuncio listener)
	{
		this.activity = activity;
		this.idAdmob = idAdMob;
		this.abajo = abajo;
		this.listener = listener;
	}
	
	public Anuncio(Activity activity, String idAdMob, float margenSuperior, IAnuncio listener)
	{
		this.activity = activity;
		this.idAdmob = idAdMob;
		this.abajo = false;
		// The float is truncated to whole pixels, so 12.7 becomes 12.
		this.margenSuperior = (int)margenSuperior;
		this.listener = listener;
	}
	
	public void iniciarAnuncio()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Only the first call builds and loads the banner, and later calls just make the
				// existing one visible again.
				if(anuncio == null)
				{
					anuncio = new AdView(activity, AdSize.BANNER, idAdmob);
					RelativeLayout layout = (RelativeLayout)activity.findViewById(R.id.idLayout);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					if(abajo)
						lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					else
					{
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
						lp.topMargin = margenSuperior;
					}
					layout.addView(anuncio ,lp);
					AdRequest ad = new AdRequest();
					// The ad listener is registered only when listener is non-null, so onReceiveAd
					// never calls through null.
					if(listener != null)
						anuncio.setAdListener(Anuncio.this);
					ad.addTestDevice("E7057E9D4E1079101A561954E2B37279");
					anuncio.loadAd(ad);
				}
				anuncio.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void eliminarAnuncio()
	{
		if(anuncio != null)
		{
			activity.runOnUiThread(new Runnable()
			{
				
				@Override
				public void run()
				{
					ViewGroup vg = (ViewGroup)anuncio.getParent();
					vg.removeView(anuncio);
					// Clearing the field lets a later iniciarAnuncio build and load a fresh
					// banner.
					anuncio = null;
				}
			});
		}
	}
	
	public void ocultarAnuncio()
	{
		if(anuncio != null)
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					anuncio.setVisibility(View.GONE);
				}
			});
		}
	}
	
	public void mostrarAnuncio()
	{
		if(anuncio != null)
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					anuncio.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	
	@Override
	public void onDismissScreen(Ad ad){}
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error){}
	@Override
	public void onLeaveApplication(Ad ad){}
	@Override
	public void onPresentScreen(Ad ad){}
	
	@Override
	public void onReceiveAd(Ad ad)
	{
		listener.onCargado();
	}
}
