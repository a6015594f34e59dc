/*
 * Defines the app's SQLite database: its file name, its version, the three table classes it
 * registers, and the repair steps for older versions. getTablas gives Jugador, Cancion and Nivel
 * to the BD base class. onUpdateBD applies the version steps in ascending order.
 */
package com.telsara.song.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.utils.bd.BD;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.dao.tablas.Jugador;
import com.telsara.song.dao.tablas.Nivel;

import java.util.Iterator;
import java.util.List;

public class WelroNorBD extends BD {
	public static final int DB1 = 1;
	public static final int DB2 = 2;
	public static final int DB3 = 3;
	public static final int DB4 = 4;
	private static final String DATABASE_NAME = "WelroNorBD.db";
	/**
	 * Columns annotated with versionBD = DB4 refer to these same constants, so a new schema step
	 * pairs a new constant with this value.
	 */
	public static final int DATABASE_VERSION = DB4;

	public WelroNorBD(Context context) {
		super(context, DATABASE_NAME, DATABASE_VERSION);
	}

	@Override
	public void getTablas(List<Class> tablas) {
		tablas.add(Jugador.class);
		tablas.add(Cancion.class);
		tablas.add(Nivel.class);
	}

	@Override
	public void onCrearBD(SQLiteDatabase db) {
	}

	/**
	 * The checks are separate ifs, so one upgrade runs every step it skipped. For example, 1 to 4
	 * runs bugLogrosTotales, bugCanciones and then both V2 scripts.
	 */
	@Override
	public void onUpdateBD(SQLiteDatabase db, int oldV, int newV) {
		if (oldV < DB2) {
			bugLogrosTotales(db);
		}
		if (oldV < DB3) {
			bugCanciones(db);
		}
		if (oldV < DB4) {
			Script.cancionesV2(db);
			Script.nivelesV2(db);
		}
	}

	// DB 2
	public void bugLogrosTotales(SQLiteDatabase db) {
		long logros = 0;
		// Recounts the songs of each level from the Cancion table, stores the count in the level's
		// size, and sums all counts into the player's logrosTotales.
		List<Nivel> total = getAll(db, Nivel.class);
		for (Nivel niv : total) {
			long size = getByWHERE(db, Cancion.class, "nivel=" + niv.id, "","").size();
			niv.size = size;
			niv.update(db);
			logros += size;
		}
		// Expects player row id=1 to exist; get(0) fails on an empty result.
		Jugador j = getByWHERE(db, Jugador.class, "id=1", "", "").get(0);
		j.logrosTotales = (int)logros;
		j.update(db);
	}

	// DB 3
	public void bugCanciones(SQLiteDatabase db) {
		// Overwrites the stored row for song 13 with these values through update.
		new Cancion(13, 3, "5c55ff2", "Part Of Me", "Katy Perry", "", 2012).update(db);
	}

}
