/*
 * What a game activity supplies: a background resource and its drawing, the game start on the
 * scene, and its texture, font and sound factories.
 */
package com.edu;

import com.edu.Factory.Fuente;
import com.edu.Factory.Sonido;
import com.edu.Factory.Textura;

import org.andengine.entity.scene.Scene;

public interface IJuego<T extends Textura, F extends Fuente, S extends Sonido> {

	public void onIniciar(Scene scene);
	
	public int getFondo();
	public void cargarFondo(Scene scene);
	
	public T iniciarFactoryTx();
	public F iniciarFactoryFt();
	public S iniciarFactorySd();
}
