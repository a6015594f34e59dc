/*
 * Loads sound effects and music from assets for a game activity and controls the engine's master
 * volume. iniciarSonido must run first: it stores the activity, sets the master volume and then
 * calls the subclass's cargarSonidos. cargarSonidos uses cargarSonido and cargarMusica, which
 * depend on that stored activity. JuegoActivity calls iniciarSonido once, in onCreateResources.
 */
package com.edu.Factory;

import android.util.Log;

import com.edu.JuegoActivity;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public abstract class Sonido {
	
	public static final float VOLUMEN = 100;
	protected JuegoActivity contexto;
	
	public void iniciarSonido(JuegoActivity contexto){
		this.contexto = contexto;
		contexto.getEngine().getSoundManager().setMasterVolume(VOLUMEN);
		cargarSonidos();
	}
	
	/**
	 * Returns null when the asset cannot be loaded and only logs the error, so callers must check
	 * the result before playing it.
	 */
	protected Sound cargarSonido(String sonido){
		Sound res = null;
		try{
			res = SoundFactory.createSoundFromAsset(contexto.getEngine().getSoundManager(), contexto, sonido);
		}catch (Exception e) {
			Log.e("Sonidos","No se encuentra el sonido: "+e.getMessage(),e);
			e.printStackTrace();
		}
		return res;
	}

	protected Music cargarMusica(String musica){
		Music res = null;
		try{
			res =  MusicFactory.createMusicFromAsset(contexto.getEngine().getMusicManager(), contexto, musica);
		}catch (Exception e) {
			Log.e("Sonidos","No se encuentra la musica: "+e.getMessage(),e);
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * Like setVolumen, this throws NullPointerException if it is called before iniciarSonido has
	 * stored the activity.
	 */
	public float getVolumen(){
		return contexto.getSoundManager().getMasterVolume();
	}
	
	public void setVolumen(float volumen){
		contexto.getSoundManager().setMasterVolume(volumen);
	}
	
	/**
	 * Always restarts from the beginning. If pause or seek fails, that is only logged and play is
	 * still tried. A null m is caught by both blocks and nothing plays.
	 */
	public static void playMusica(Music m,boolean loop){
		try {
			if (m.isPlaying()) {
			    m.pause();
			}
		    m.seekTo(0);
		}catch (Exception e) {
		    Log.d("AndEngineQuark", "Error en play musica "+e.getMessage());
		}
		try {
		    m.setLooping(loop);
		    m.play();
	    } catch (Exception e) {
		    e.printStackTrace();
	    }
	}
	 
	public abstract void cargarSonidos();
}
