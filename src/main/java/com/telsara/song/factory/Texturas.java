/*
 * Loads the game's images from gfx/ assets into public texture-region fields through the inherited
 * crearTextura helpers. It then loads one box image per song of the current level into a map keyed
 * by box name. iniciarTexturas is the only writer, so every region is null and cajas is empty
 * until it has run. It also needs the activity to have been started with the level id extra.
 */
package com.telsara.song.factory;

import com.edu.Factory.Textura;
import com.edu.JuegoActivity;
import com.telsara.song.Juego;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.dao.tablas.Nivel;

import java.util.HashMap;
import java.util.List;

import org.andengine.opengl.texture.region.TextureRegion;

public class Texturas extends Textura{
	
	/**
	 * Assigned only in iniciarTexturas below, and null before it runs.
	 */
	public TextureRegion caja,pagina,moneda,fondoTitulo,fondoTituloInferior,atras,atrasp,fondo,boton,botonp,cargando,play,pause,tecla,teclaMax,teclaPulsada,borrar,resuelto,responder,ok,modo,pos,similar,mal,error,estrella,wifi,
	alert,alertFondo,botonN,botonNP,info,monedaMain,teclado,tiempo,tiempoOk,musica,fondoPrincipal,teclaEspacio,teclaEspacioP,teclaGrande,teclaGrandeP,bullet,bulletDown,bulletOK,bulletError,enviar;
	
	/**
	 * Holds the box textures for the current level, keyed by the string form of each song's caja
	 * value. It is created with the object, so it is never null, but it stays empty until
	 * iniciarTexturas runs.
	 */
	public HashMap<String,TextureRegion> cajas = new HashMap<String, TextureRegion>();
	
	/**
	 * Each fixed region comes from a path under gfx/ plus one or two size numbers, passed
	 * unchanged to the inherited helpers. fondo and alertFondo use the repeated-texture variants
	 * instead.
	 */
	@Override
	public void iniciarTexturas(JuegoActivity contexto) {
		caja = crearTextura("gfx/caja.png",128,contexto);
		pagina = crearTextura("gfx/pagina.png",20,19,contexto);
		fondoTitulo = crearTextura("gfx/fondotitulo.png",10,79,contexto);
		fondoTituloInferior = crearTextura("gfx/fondotituloInferior.png",10,35,contexto);
		atras = crearTextura("gfx/atras.png",64,contexto);
		atrasp = crearTextura("gfx/atrasp.png",64,contexto);
		fondo = crearTexturaRepetida("gfx/fondo.png",16,16,contexto);
		boton = crearTextura("gfx/boton.png",164,161,contexto);
		botonp = crearTextura("gfx/botonp.png",164,161,contexto);
		cargando = crearTextura("gfx/cargando.png",164,161,contexto);
		play = crearTextura("gfx/play.png",128,contexto);
		pause = crearTextura("gfx/pause.png",128,contexto);
		tecla = crearTextura("gfx/tecla.png",48,72,contexto);
		teclado = crearTextura("gfx/teclado.png",10,332,contexto);
		teclaMax = crearTextura("gfx/teclaMax.png",60,90,contexto);
		teclaPulsada = crearTextura("gfx/teclaPulsada.png",48,72,contexto);
		teclaEspacio = crearTextura("gfx/teclaEspacio.png",294,69,contexto);
		teclaEspacioP= crearTextura("gfx/teclaEspacioP.png",294,69,contexto);
		teclaGrande = crearTextura("gfx/teclaGrande.png",69,72,contexto);
		teclaGrandeP= crearTextura("gfx/teclaGrandeP.png",69,72,contexto);
		borrar = crearTextura("gfx/borrar.png",48,contexto);
		ok = crearTextura("gfx/ok.png",48,contexto);
		modo = crearTextura("gfx/modo.png",48,contexto);
		resuelto = crearTextura("gfx/resuelto.png",450,206,contexto);
		responder = crearTextura("gfx/responder.png",480,136,contexto);
		tiempo = crearTextura("gfx/tiempo.png",443,9,contexto);
		tiempoOk = crearTextura("gfx/tiempoOk.png",18,27,contexto);
		pos = crearTextura("gfx/pos.png",16, 15,contexto);
		similar = crearTextura("gfx/similar.png",48, contexto);
		mal = crearTextura("gfx/mal.png",48, contexto);
		estrella = crearTextura("gfx/estrella.png",48, contexto);
		error = crearTextura("gfx/error2.png",128, contexto);
		wifi = crearTextura("gfx/wifi.png",48, contexto);
		alert = crearTextura("gfx/alert.png",400,300,contexto);
		alertFondo = crearTexturaRepetidaFullScreen("gfx/alertFondo.png",16,16,contexto);
		botonN = crearTextura("gfx/botonN.png",200,60,contexto);
		botonNP = crearTextura("gfx/botonNP.png",200,60,contexto);
		moneda = crearTextura("gfx/moneda.png",48, contexto);
		info = crearTextura("gfx/info.png",48, contexto);
		monedaMain = crearTextura("gfx/monedaMain.png",27, 25, contexto);
		musica = crearTextura("gfx/musica.png",34, 31, contexto);
		fondoPrincipal = crearTextura("gfx/fondoPrincipal.png",480, 690, contexto);
		bullet = crearTextura("gfx/bullet.png",32, 32, contexto);
		bulletOK = crearTextura("gfx/bulletOk.png",32, 32, contexto);
		bulletDown = crearTextura("gfx/bulletDown.png",32, 32, contexto);
		bulletError = crearTextura("gfx/error.png",32, 32, contexto);
		enviar = crearTextura("gfx/enviar.png",48, contexto);
		
		// Reads the level id stored under Juego.PARAM_NIVEL in the launching intent's extras. If
		// the activity was started without extras, getExtras() returns null and this line throws.
		// getCanciones is called with null.
		List<Cancion> canciones = Nivel.getById(contexto.getIntent().getExtras().getInt(Juego.PARAM_NIVEL)).getCanciones(null);
		for (Cancion c : canciones) {
			// The path and the key both come from c.caja, so a song whose caja is 7 loads
			// gfx/cajas/7.png at size 128 under key "7". The check before put skips loading when
			// cajas already holds c.caja.
			if(!cajas.containsKey(c.caja)){
				cajas.put(c.caja+"",crearTextura("gfx/cajas/"+c.caja+".png",128,contexto));
			}
		}
	}
}
