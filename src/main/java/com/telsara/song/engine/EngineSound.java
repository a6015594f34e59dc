/*
 * Drives a StreamMediaPlayer for one song at a time, tracking a start (inicio) and a window length
 * (tiempo, in ms) like the MediaPlayer engines. Loads run in the Cargar AsyncTask, which is
 * launched on the UI thread, and each new load cancels the pending one. Stopping a song whose
 * download is still running parks its player in a cache keyed by song id. A fresh player with the
 * same activity and listener then takes its place. A later load of that id adopts the parked
 * player and resumes it instead of starting over.
 */
package com.telsara.song.engine;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import com.utils.Utils;
import com.telsara.song.Juego;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.engine.parser.GoEar;
import com.telsara.song.engine.parser.Parser;

public class EngineSound {
	private int tiempo = 2000, inicio;
	private boolean play = false;
	private boolean entera = false;
	private boolean pararThread = false;

	private StreamMediaPlayer mp;
	/**
	 * Players whose download was still running when stopped, keyed by player id; Cargar removes an
	 * entry when it looks it up.
	 */
	private SparseArray<StreamMediaPlayer> cache=new SparseArray<StreamMediaPlayer>();

	private Cargar tarea;

	public EngineSound(Activity c,StreamMediaPlayer.IEngineListener l) {
		mp=new StreamMediaPlayer(c);
		mp.setListener(l);
	}
	
//	----------------------------------------
//	CONTROLES
//	----------------------------------------

	public void pararCancion() {
		eliminar(true);
	}
	
	
	public void playCancion(Juego c,final Cancion cancion,final Parser p) {
		inicio=(int) cancion.pos;
		entera = cancion.resuelta;
		// The window is timeout seconds plus two, in ms, so timeout 5 gives 7000.
		tiempo = cancion.timeout * 1000 + 2000;
		// The task is created and executed on the UI thread, and any previous task is cancelled
		// first.
		c.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (tarea != null) tarea.cancel(true);
				tarea = new Cargar(cancion,p);
				tarea.execute("");
			}
		});
	}
	
	public void pausa(){
		mp.pausar();
	}
	public void resumir(){
		mp.resumir();	
	}
	
//	----------------------------------------
//	UTILS
//	----------------------------------------
	
	private void add(int tiempo){
		// The player extends in whole seconds, so 1000 ms becomes 1 and 5000 becomes 5. If it
		// can't extend after the window, it extends before it, and inicio moves back by the same
		// amount, clamped at 0.
		if(mp.addTiempoPost(tiempo/1000)){
			this.tiempo=this.tiempo+tiempo;
		}else{
			mp.addTiempoPre(tiempo/1000);
			this.tiempo=this.tiempo+tiempo;
			this.inicio=this.inicio-tiempo;
			
			if (inicio<0) inicio=0;
		}
	}
	
	public void addTiempo() {
		int size = 1000;
		add(size);
	}
	public void addTiempoExtra() {
		int size = 5000;
		add(size);
	}

	public void eliminar(boolean parar) {
		Activity c=mp.getC();
		StreamMediaPlayer.IEngineListener l=mp.getListener();
		
		// The listener is detached first so the stopped player no longer reports to the UI.
		mp.setListener(null);
		mp.setParar(true);
		// A running download is kept for reuse; otherwise the player's resources are cleaned up.
		if(mp.isDescargando()){
			cache.put(mp.getId(), mp);
		}else{
			mp.limpiar();
		}
		mp=new StreamMediaPlayer(c);
		mp.setListener(l);
	}
	public void onError(){
		eliminar(false);
	}

	public void setEntera(boolean c) {
		this.entera = c;

		try {
			// Marking the song whole fetches the rest of the stream only when a header exists and
			// isn't already full.
			if (mp.getHeader()!=null&&!mp.getHeader().isFull()) {
				mp.cargarEntera();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
//	----------------------------------------
//	GETTERS, SETTERS
//	----------------------------------------
public boolean isIniciado(){
	return mp.getHeader()!=null;
}
	public float getTiempoTotal() {
		// Scaled by 1000, as getFrom is in Cargar, to match the millisecond values kept here.
		return (mp != null ? mp.getTotalTiempo()*1000.0f : 0);
	}

	public float getTiempoInicial() {
		return inicio;
	}

	public float getTimeout() {
		return tiempo;
	}

	public void setInicio(int newInicio){
		inicio=newInicio;
	}
	
	/**
	 * c must be an Activity, since it is cast to one to locate the header file.
	 */
	public void cambiarInicio(Context c,final Cancion cancion,boolean resueltoCantante){
		tiempo = 2000;
		if(resueltoCantante){
			tiempo = tiempo + 5000;
		}
		// Read from the cached "<id>.h" file. deserializar returns null when the file can't be
		// read; then -1 lets the player pick a random start itself.
		StreamHeader header=StreamHeader.deserializar(StreamMediaPlayer.getFile((Activity)c, cancion.id+".h"));
		// A random byte offset within the stream's size is turned into a time using the header's
		// bit rate.
		inicio=header==null?-1:(int) StreamMediaPlayer.bytesToTiempo(header.getBitRate(), Utils.getRnd((int) header.getSize()));
		
		
		mp.getC().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (tarea != null) tarea.cancel(true);
				// Reloads always use a new GoEar parser, whatever parser played the song before.
				tarea = new Cargar(cancion,new GoEar());
				tarea.execute("");
			}
		});
	}

//	----------------------------------------
//	CLASES INTERNAS
//	----------------------------------------	

	class Cargar extends AsyncTask<String, String, String> {
		private Cancion cancion;
		private Parser p;

		public Cargar(Cancion cancion,Parser p) {
			this.cancion=cancion;
			this.p=p;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				//Intentar reutilizar cache si la hubiera
				StreamMediaPlayer mpCache=cache.get(cancion.id);
				if (mpCache!=null){
					cache.remove(cancion.id);
					// Only a player that is still downloading is adopted: it takes the current
					// listener and replaces mp. A finished one is cleaned up, and the song is
					// played afresh.
					if(mpCache.isDescargando()){
						Log.d(this.getClass().getName(),"Rehusando cache de descarga");
						mpCache.setListener(mp.getListener());
						mp=mpCache;
						mp.resumirCache();
					}else{
						Log.d(this.getClass().getName(),"Habia cache pero se terminó, se limpia y se crea nuevo MP");
						mpCache.limpiar();
						mp.playCancion(cancion.id, p.getFile(cancion.url), inicio, tiempo, entera);
					}					
				}else{
					Log.d(this.getClass().getName(),"No hay cache");
					mp.playCancion(cancion.id, p.getFile(cancion.url), inicio, tiempo, entera);
				}
				// The start the player actually used is read back in seconds, converted to ms and
				// stored on the song, so a -1 request is replaced by the chosen position.
				inicio = (int) (mp.getFrom()*1000.0f);
				cancion.pos=inicio;
				cancion.update();
			}catch (Exception e) {
				// Failures go to the player's error path with no downloader attached.
				mp.onError(e, null);
				e.printStackTrace();
			}
			// Cleared so a later load doesn't cancel a finished task, but only if no newer load has
			// replaced this one.
			if(tarea==this)tarea=null;
			return null;
		}
	
	}

	public int getTiempoInicialMP() {
		int res=(int) mp.getFrom();
		// getFrom values below 1000 are treated as seconds: 12.7 becomes 12 and then 12000, while
		// 1500 stays 1500.
		if(res<1000)res=res*1000;
		return res;
	}
}
