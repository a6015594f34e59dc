/*
 * Loads the game's bitmap fonts from fnt/ assets into public fields through the inherited
 * crearFuenteBitmap, so other code can read them once iniciarFuentes has run.
 */
package com.telsara.song.factory;

import com.edu.Factory.Fuente;
import com.edu.JuegoActivity;

import org.andengine.opengl.font.BitmapFont;

public class Fuentes extends Fuente{
	/**
	 * Each field stays null until iniciarFuentes assigns it, so any reader must run after that
	 * call.
	 */
	public BitmapFont txt18,txt20Negro,txt20Amarillo,txt21,txt34,txt40,txt48,txt48Verde,txt38Negro;
	public BitmapFont txt42Rojo, txt42Azul, txt42Verde;
	
	@Override
	public void iniciarFuentes(JuegoActivity contexo) {
		txt18 = crearFuenteBitmap("fnt/txt18.fnt",contexo);
		txt20Amarillo = crearFuenteBitmap("fnt/txt20Amarillo.fnt",contexo);
		txt20Negro = crearFuenteBitmap("fnt/txt20Negro.fnt",contexo);
		txt21 = crearFuenteBitmap("fnt/Texto42.fnt",contexo);
		txt34 = crearFuenteBitmap("fnt/Texto34.fnt",contexo);
		txt38Negro = crearFuenteBitmap("fnt/txt38Negro.fnt", contexo);
		txt40 = crearFuenteBitmap("fnt/Texto40.fnt",contexo);
		txt48 = crearFuenteBitmap("fnt/Texto48.fnt",contexo);
		txt48Verde = crearFuenteBitmap("fnt/Texto48Verde.fnt",contexo);
		
		txt42Rojo = crearFuenteBitmap("fnt/Texto42Rojo.fnt",contexo);
		txt42Azul = crearFuenteBitmap("fnt/Texto42Azul.fnt",contexo);
		txt42Verde = crearFuenteBitmap("fnt/Texto42Verde.fnt",contexo);
	}
}
