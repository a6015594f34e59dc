/*
 * Maps the player row, holding achievement counts, total and published points, the hint balance
 * and a shuffle seed. get reads row id 1, and both lookups return null when no row matches. Every
 * mutator here persists with update() at once except ganarPistaResuelto.
 */
package com.telsara.song.dao.tablas;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.utils.bd.BD;
import com.utils.bd.Tabla;
import com.utils.bd.TablaNueva;
import com.utils.bd.anotaciones.Columna;
import com.utils.bd.anotaciones.TablaBD;
import com.utils.gui.Item;
import com.telsara.song.dao.Script;

import java.util.List;

@TablaBD
public class Jugador extends Tabla implements TablaNueva, Item {

	@Columna(primaria=true)
	public int id;
	@Columna
	public int logros;
	@Columna
	public int logrosTotales;
	@Columna
	public long puntos;
	@Columna
	public long puntosPublicados;
	@Columna
	public int pistas;
	
	/**
	 * Seed for Nivel.getCanciones, so the player always gets the same song order.
	 */
	@Columna
	public long seed;
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Script.crearJugador(db);
	}

	public static Jugador getById(int id){
		List<Jugador> res = BD.get().getByWHERE(Jugador.class, "id=" + id);
		return res.size() > 0 ? res.get(0) : null;
	}

	public static Jugador get(){
		List<Jugador> res = BD.get().getByWHERE(Jugador.class, "id=1");
		return res.size() > 0 ? res.get(0) : null;
	}

	public void usarPista(int pistas) {
		this.pistas -=pistas;
		update();
	}

	public void ganarPista(boolean resueltoCantante) {
		// Adds a flat 3 hints whatever the argument.
		pistas += 3;
		update();
	}

	public String getPistasTxt() {
		// Only the text is capped at 99; the stored balance is unchanged.
		int p = (pistas > 99) ? 99 : pistas;
		return String.valueOf(p);
	}

	public void addLogro(int puntos) {
		logros++;
		this.puntos += puntos;
		update();
	}

	public int ganarPistaResuelto(Cancion cancion) {
		// 5 hints for a perfect score of 20, otherwise 2. The change stays in memory until
		// update() is called.
		int res = cancion.isPerfect() ? 5 : 2;
		pistas += res;
		return res;
	}

	public void publicarPuntos(Context context) {
	}

}
