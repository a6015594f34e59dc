/*
 * Maps a level row, holding its song count, accumulated points and achievements, a lock flag with
 * its unlock threshold, and an optional title. actualizarNivel adds a solved song's points into
 * the level, and comprobarBloqueados unlocks each locked level whose threshold the given count
 * reaches. getCanciones reads the level's songs, and getTitulo falls back to a localized default
 * name.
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
import com.telsara.song.R;
import com.telsara.song.dao.Script;
import com.telsara.song.dao.WelroNorBD;

import java.util.Collections;
import java.util.List;
import java.util.Random;

@TablaBD
public class Nivel extends Tabla implements TablaNueva, Item {

	@Columna(primaria=true)
	public int id;
	/**
	 * Number of songs in this level, as recounted by WelroNorBD.bugLogrosTotales.
	 */
	@Columna
	public long size;
	@Columna
	public long puntos;
	@Columna
	public long logros;
	@Columna
	public boolean bloqueado;
	@Columna
	public long logrosNecesarios;
	@Columna(versionBD = WelroNorBD.DB4)
	public String titulo;

	@Override
	public void onCreate(SQLiteDatabase db) {
		Script.crearNiveles(db);
	}

	public static Nivel getById(int id){
		List<Nivel> res = BD.get().getByWHERE(Nivel.class, "id=" + id);
		return res.size() > 0 ? res.get(0) : null;
	}

	/**
	 * With a player, songs are shuffled with a Random seeded with j.seed. The same seed and the
	 * same query order give the same arrangement. Without a player, the query order is kept.
	 */
	public List<Cancion> getCanciones(final Jugador j) {
		List<Cancion> res = BD.get().getByWHERE(Cancion.class, "nivel=" + id);
		if (j != null) {
			final Random rnd = new Random(j.seed);
			Collections.shuffle(res, rnd);
		}
		return res;
	}

	public void actualizarNivel(Cancion cancion) {
		// Reads cancion.puntos, so it belongs after Cancion.resolver has set the score.
		this.puntos += cancion.puntos;
		this.logros++;
		update();
	}

	public static void comprobarBloqueados(int logros) {
		List<Nivel> res = BD.get().getAll(Nivel.class);
		for (Nivel n : res) {
			// The threshold is inclusive: logrosNecesarios 10 unlocks at 10 achievements. Levels
			// already unlocked are not rewritten.
			if (n.bloqueado && n.logrosNecesarios <= logros) {
				n.bloqueado = false;
				n.update();
			}
		}
	}

	public String getTitulo(Context c) {
		// Treats null, the text "null" and empty as missing; level 3 then shows the nivel1 string
		// followed by " 3".
		return (titulo != null && !"null".equals(titulo) && titulo.length()>0) ? titulo : c.getString(R.string.nivel1) + " " + id;
	}

}
