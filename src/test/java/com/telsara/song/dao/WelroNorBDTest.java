/*
 * Checks that constructing WelroNorBD creates and seeds the game database, and that opening an
 * older database brings it up to the current schema and data. The seeding test reads the single
 * player, the six levels with their thresholds, locks and song counts, and the 188 songs. bajarA
 * strips what later versions added from a seeded database and stamps an older version number.
 * comprobarV4 then reopens the file and checks the columns, level 6, the restored song data and
 * the totals. The @After step closes and forgets the BD singleton, so each test works through a
 * newly built instance.
 */
package com.telsara.song.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.telsara.song.R;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.dao.tablas.Jugador;
import com.telsara.song.dao.tablas.Nivel;
import com.utils.bd.BD;
import com.utils.bd.BDPrueba;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelroNorBDTest {

	private final Context c = RuntimeEnvironment.getApplication();

	@After
	public void olvidar() throws Exception {
		BDPrueba.olvidar();
	}

	@Test
	public void baseNuevaSeCreaYSeSiembra() {
		new WelroNorBD(c);
		Jugador j = BD.get().getByWHERE1Resultado(Jugador.class, "id=1");
		assertEquals(10, j.pistas);
		assertTrue(j.seed > 0);
		assertEquals(188, j.logrosTotales);
		assertEquals(1, BD.get().getAll(Jugador.class).size());

		List<Nivel> niveles = BD.get().getAll(Nivel.class, "id");
		assertEquals(6, niveles.size());
		// These are the thresholds for levels 1 to 6 in id order. Only indexes 1 to 4, levels 2 to
		// 5, are locked. The last level, the 2013 one, holds 33 songs against 31 in each other
		// level: 5 × 31 + 33 = 188, the same as the player's logrosTotales.
		long[] necesarios = {0, 20, 40, 55, 90, 0};
		for (int i = 0; i < 6; i++) {
			Nivel n = niveles.get(i);
			assertEquals(necesarios[i], n.logrosNecesarios);
			assertEquals(i >= 1 && i <= 4, n.bloqueado);
			assertEquals(i == 5 ? 33 : 31, n.size);
			assertEquals(i == 5 ? 33 : 31, BD.get().getByWHERE(Cancion.class, "nivel=" + n.id).size());
		}
		assertEquals(c.getString(R.string.canciones2013), niveles.get(5).getTitulo(c));
		// A numbered level's title is the nivel1 string followed by its number, so the second
		// level gives that string plus " 2".
		assertEquals(c.getString(R.string.nivel1) + " 2", niveles.get(1).getTitulo(c));
		assertEquals(188, BD.get().getAll(Cancion.class).size());
	}

	/** Makes the seeded database look like one of version v: no level 6, no 2013 songs, no v4 columns. */
	private void bajarA(int v) {
		new WelroNorBD(c);
		SQLiteDatabase db = BD.get().getWritableDatabase();
		// Removing songs above id 155 leaves 155 rows, which is 5 × 31, the size of levels 1 to 5.
		db.execSQL("delete from Nivel where id=6");
		db.execSQL("delete from Cancion where id>155");
		// Songs 13 and 6 get altered data so the upgrade can be seen restoring it.
		db.execSQL("update Cancion set cancion='Otra', url='0000000' where id=13");
		db.execSQL("update Cancion set url='0000000' where id=6");
		db.execSQL("alter table Nivel drop column titulo");
		for (String col : new String[] {"caja", "cancion2", "cancion3"}) {
			db.execSQL("alter table Cancion drop column " + col);
		}
		// Setting the version stamps the file so that the next open reads back version v.
		db.setVersion(v);
		try {
			// Forgetting the instance closes the database, so the new WelroNorBD in comprobarV4
			// opens the file afresh at the lowered version.
			BDPrueba.olvidar();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void comprobarV4(boolean corrigeLa13) {
		new WelroNorBD(c);
		// Selecting the three v4 columns fails if any of them is missing, so the query passing
		// with 188 rows shows both the schema and the row count.
		Cursor cur = BD.get().getReadableDatabase().rawQuery("select caja, cancion2, cancion3 from Cancion", null);
		assertEquals(188, cur.getCount());
		cur.close();
		assertEquals(6, BD.get().getAll(Nivel.class).size());
		assertEquals(c.getString(R.string.canciones2013), Nivel.getById(6).titulo);
		assertEquals(33, Nivel.getById(6).size);
		assertEquals(188, BD.get().getByWHERE1Resultado(Jugador.class, "id=1").logrosTotales);
		assertEquals("82e2ac5", Cancion.getById(6).url);
		assertEquals("caja42", Cancion.getById(42).caja);
		assertEquals("don't wanna miss a thing", Cancion.getById(42).cancion2);
		// The url of song 6 comes back from every version. The title of song 13 comes back only
		// from versions 1 and 2, and from version 3 it stays "Otra".
		assertEquals(corrigeLa13 ? "Part Of Me" : "Otra", Cancion.getById(13).cancion);
	}

	@Test
	public void actualizaDesdeLaVersion1() {
		bajarA(WelroNorBD.DB1);
		comprobarV4(true);
	}

	@Test
	public void actualizaDesdeLaVersion2() {
		bajarA(WelroNorBD.DB2);
		comprobarV4(true);
	}

	@Test
	public void actualizaDesdeLaVersion3() {
		bajarA(WelroNorBD.DB3);
		comprobarV4(false);
	}
}
