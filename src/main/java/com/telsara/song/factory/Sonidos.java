/*
 * Loads five sound effects from sfx/ assets into public fields through the inherited cargarSonido;
 * each field is null until cargarSonidos runs.
 */
package com.telsara.song.factory;

import com.edu.Factory.Sonido;

import org.andengine.audio.sound.Sound;

public class Sonidos extends Sonido {
	public Sound no1,no2,ok,usarPista,cantante;

	@Override
	public void cargarSonidos() {
		no1 = cargarSonido("sfx/no1.wav");
		no2 = cargarSonido("sfx/no2.wav");
		ok = cargarSonido("sfx/ok.mp3");
		usarPista = cargarSonido("sfx/usarPista.mp3");
		cantante = cargarSonido("sfx/cantante.mp3");
	}
}
