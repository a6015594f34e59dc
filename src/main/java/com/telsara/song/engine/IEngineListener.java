/*
 * Callbacks through which EngineSoundOld reports loading, errors and playback position.
 */
package com.telsara.song.engine;

public interface IEngineListener {
	public void onCargadaPost();
	public void onCargada();
	public void onError();
	public void onCambiarPosicion(float tiempoActual,float tiempoTotal);
}
