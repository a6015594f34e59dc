/*
 * Maps a song row, holding its link, level, title, artists and year together with the play
 * progress of that song. Each mutator changes one field and persists at once with update(), so
 * callers need no separate save. resolver derives the score from attempts and hints, and cargar
 * gives the song a random position only once. Table creation is handed to Script.crearCanciones.
 */
package com.telsara.song.dao.tablas;

import android.database.sqlite.SQLiteDatabase;

import com.utils.bd.BD;
import com.utils.bd.Tabla;
import com.utils.bd.TablaNueva;
import com.utils.bd.anotaciones.Columna;
import com.utils.bd.anotaciones.TablaBD;
import com.utils.gui.Item;
import com.telsara.song.dao.Script;
import com.telsara.song.dao.WelroNorBD;

import java.util.List;
import java.util.Random;

@TablaBD
public class Cancion extends Tabla implements TablaNueva, Item {

	/**
	 * Score of a song solved with at most one attempt and no hints.
	 */
	private static final int MAX_PUNTOS = 20;

	@Columna(primaria = true)
	public int id;
	@Columna
	public String url;
	@Columna
	public int nivel;
	@Columna
	public String cancion;
	@Columna
	public String cantante;
	@Columna
	public String cantante2;
	@Columna
	public int anyo;
	@Columna
	public boolean resuelta;
	@Columna
	public boolean resueltoCantante;
	@Columna
	public int puntos;
	@Columna
	public int intentos;
	@Columna
	public int timeout;
	@Columna
	public int pistasUsadas;
	@Columna
	public boolean tieneInfo;

	/**
	 * -1 means no position yet; cargar assigns one, and resolver sets 0.
	 */
	@Columna
	public float pos = -1;

	/**
	 * Columns added at database version DB4.
	 */
	@Columna(versionBD = WelroNorBD.DB4)
	public String caja;
	@Columna(versionBD = WelroNorBD.DB4)
	public String cancion2;
	@Columna(versionBD = WelroNorBD.DB4)
	public String cancion3;

	public Cancion() {
		super();
	}

	public Cancion(int id, int nivel, String url, String cancion, String cantante, String cantante2, int anyo) {
		super();
		this.id = id;
		this.url = url;
		this.nivel = nivel;
		this.cancion = cancion;
		this.cantante = cantante;
		this.cantante2 = cantante2;
		this.anyo = anyo;
	}

	public Cancion(int id, int nivel, String url, String cancion, String cantante, String cantante2, int anyo,
			String caja) {
		super();
		this.id = id;
		this.url = url;
		this.nivel = nivel;
		this.cancion = cancion;
		this.cantante = cantante;
		this.cantante2 = cantante2;
		this.anyo = anyo;
		this.caja = caja;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Script.crearCanciones(db);
	}

	public static Cancion getById(int id) {
		List<Cancion> res = BD.get().getByWHERE(Cancion.class, "id=" + id);
		return res.size() > 0 ? res.get(0) : null;
	}

	public static Cancion getById(int id, SQLiteDatabase db) {
		return BD.get().getByWHERE1Resultado(db, Cancion.class, "id=" + id);
	}

	public void addIntentos() {
		intentos++;
		update();
	}

	public void addTimeout(int segundos) {
		timeout += segundos;
		update();
	}

	public void setTimeout(int segundos) {
		timeout = segundos;
		update();
	}

	public void addPista(int pistas) {
		pistasUsadas += pistas;
		update();
	}

	public void resolverCantante() {
		resueltoCantante = true;
		update();
	}

	public void resolver() {
		resuelta = true;
		puntos = MAX_PUNTOS;
		// The first attempt is free. For example, 3 attempts and 2 hints give 20 - 3 - 2 = 15.
		if (intentos > 1) {
			puntos = puntos - (intentos);
		}
		if (pistasUsadas > 0) {
			puntos = puntos - pistasUsadas;
		}
		// The score never falls below 1: 15 attempts and 10 hints give -5, stored as 1.
		if (puntos < 1)
			puntos = 1;
		pos = 0;
		update();
	}

	public boolean isPerfect() {
		return (puntos == MAX_PUNTOS);
	}

	public String getCantantes() {
		String res = cantante;
		// cantante2 must be non-null; an empty string means a single artist.
		if (cantante2.length() > 0) {
			res += " & " + cantante2;
		}
		// Past 30 characters, keeps the first 30 and appends "...".
		if (res.length() > 30) {
			res = res.substring(0, 30) + "...";
		}
		return res;
	}

	public void cargar(int size) {
		// Only the first call picks a position, from 0 to size-1, and persists it; size must be
		// positive, or nextInt throws.
		if (pos == -1) {
			Random r = new Random();
			pos = r.nextInt(size);
			update();
		}
	}
}
