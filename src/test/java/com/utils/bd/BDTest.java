package com.utils.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
	}

	@TablaBD
	public static class Nueva extends Tabla {
		@Columna(primaria = true)
		public int id;
		@Columna(versionBD = 2)
		public int extra = 3;
		@Columna(versionBD = 2)
		public boolean marcado = true;
	}

	static class Prueba extends BD {
		Prueba(int version) {
			super(RuntimeEnvironment.getApplication(), "prueba.db", version);
		}
		public void getTablas(List<Class> tablas) { tablas.add(Fila.class); tablas.add(Nueva.class); }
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
		f.grande = 5000000000L;
		f.texto = "hola";
		f.insert(bd.getWritableDatabase());

		Fila leida = bd.getByWHERE1Resultado(Fila.class, "id=7");
		assertTrue(leida.activo);
		assertEquals(2.5f, leida.nota, 0f);
		assertEquals(5000000000L, leida.grande);
		assertEquals("hola", leida.texto);

		f.activo = false;
		f.update(bd.getWritableDatabase());
		assertFalse(bd.getByWHERE1Resultado(Fila.class, "id=7").activo);
	}

	@Test
	public void columnaNuevaDeUnaActualizacionTomaElValorInicial() {
		File f = RuntimeEnvironment.getApplication().getDatabasePath("prueba.db");
		f.getParentFile().mkdirs();
		SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(f, null);
		v1.execSQL("create table Nueva(id integer, primary key(id))");
		v1.execSQL("insert into Nueva(id) values (1)");
		v1.setVersion(1);
		v1.close();

		Nueva n = new Prueba(2).getByWHERE1Resultado(Nueva.class, "id=1");
		assertEquals(3, n.extra);
		assertTrue(n.marcado);
	}
}
