/*
 * Tests the BD layer, in which Tabla subclasses marked @TablaBD declare columns with @Columna and
 * Prueba lists which tables BD builds in prueba.db. The tests write and read back a row with each
 * column type, check that delete and update touch only the row matched by the primary key, and
 * check that a column added in a later database version takes the field's initial value in an
 * existing row. The @After step closes and forgets the BD singleton between tests.
 */
package com.utils.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.utils.bd.anotaciones.Columna;
import com.utils.bd.anotaciones.TablaBD;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BDTest {

	/**
	 * Holds one field of each type the tests map (boolean, float, long, String, double, int), plus
	 * an indexed column.
	 */
	@TablaBD
	public static class Fila extends Tabla {
		@Columna(primaria = true)
		public int id;
		@Columna
		public boolean activo;
		@Columna
		public float nota;
		@Columna
		public long grande;
		@Columna
		public String texto;
		@Columna
		public double doble;
		@Columna(indice = true)
		public int grupo;
	}

	@TablaBD
	public static class Parametros extends Tabla {
		@Columna(primaria = true)
		public int id;
		@Columna(indice = true)
		public int grupo;
		public String sinColumna;
	}

	/**
	 * Has no primary key and is not in Prueba's list, so its table is created by hand with SQL in
	 * borrarYActualizarSoloTocanSuFila.
	 */
	@TablaBD
	public static class SinClave extends Tabla {
		@Columna
		public int n;
	}

	@TablaBD
	public static class Nueva extends Tabla {
		@Columna(primaria = true)
		public int id;
		/**
		 * versionBD = 2 marks these columns as new in version 2.
		 */
		@Columna(versionBD = 2)
		public int extra = 3;
		@Columna(versionBD = 2)
		public boolean marcado = true;
		@Columna(versionBD = 2)
		public String nombre = "uno";
	}

	static class Prueba extends BD {
		Prueba(int version) {
			super(RuntimeEnvironment.getApplication(), "prueba.db", version);
		}
		/**
		 * SinClave is not among these three classes.
		 */
		public void getTablas(List<Class> tablas) { tablas.add(Fila.class); tablas.add(Nueva.class); tablas.add(Parametros.class); }
		public void onCrearBD(SQLiteDatabase db) {}
		public void onUpdateBD(SQLiteDatabase db, int oldVersion, int newVersion) {}
	}

	@After
	public void olvidar() throws Exception {
		BDPrueba.olvidar();
	}

	@Test
	public void filaEscritaSeLeePorClaveConSusTipos() {
		Prueba bd = new Prueba(1);
		Fila f = new Fila();
		f.id = 7;
		f.activo = true;
		f.nota = 2.5f;
		// 5000000000 is above the int range, so reading it back checks that the long column keeps
		// the full value.
		f.grande = 5000000000L;
		f.texto = "hola";
		f.doble = 0.25;
		f.insert(bd.getWritableDatabase());

		Fila leida = bd.getByWHERE1Resultado(Fila.class, "id=7");
		assertTrue(leida.activo);
		assertEquals(2.5f, leida.nota, 0f);
		assertEquals(5000000000L, leida.grande);
		assertEquals("hola", leida.texto);
		assertEquals(0.25, leida.doble, 0);

		f.activo = false;
		// Setting texto to null checks that update writes NULL rather than keeping the old text.
		f.texto = null;
		f.update(bd.getWritableDatabase());
		leida = bd.getByWHERE1Resultado(Fila.class, "id=7");
		assertFalse(leida.activo);
		assertNull(leida.texto);
	}

	@Test
	public void borrarYActualizarSoloTocanSuFila() {
		Prueba bd = new Prueba(1);
		for (int id = 1; id <= 2; id++) {
			Parametros p = new Parametros();
			p.id = id;
			p.insert(bd.getWritableDatabase());
		}
		Parametros p = new Parametros();
		p.id = 1;
		// The delete is keyed on id alone: a fresh object with id 1 removes the stored row 1 and
		// leaves row 2.
		p.delete();
		assertEquals(1, bd.getAll(Parametros.class).size());

		SQLiteDatabase db = bd.getWritableDatabase();
		db.execSQL("create table SinClave(n integer)");
		db.execSQL("insert into SinClave(n) values (1), (2)");
		SinClave c = new SinClave();
		c.n = 9;
		// With no primary key, update matches no row, so neither stored row becomes 9.
		c.update(db);
		assertEquals(0, bd.getByWHERE(SinClave.class, "n=9").size());
	}

	@Test
	public void columnaNuevaDeUnaActualizacionTomaElValorInicial() {
		File f = RuntimeEnvironment.getApplication().getDatabasePath("prueba.db");
		f.getParentFile().mkdirs();
		// Builds a version-1 file by hand with only the id column, so opening Prueba(2) has to add
		// the three version-2 columns.
		SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(f, null);
		v1.execSQL("create table Nueva(id integer, primary key(id))");
		v1.execSQL("insert into Nueva(id) values (1)");
		v1.setVersion(1);
		v1.close();

		// The existing row comes back with 3, true and "uno", the initializers of the Nueva
		// fields.
		Nueva n = new Prueba(2).getByWHERE1Resultado(Nueva.class, "id=1");
		assertEquals(3, n.extra);
		assertTrue(n.marcado);
		assertEquals("uno", n.nombre);
	}
}
