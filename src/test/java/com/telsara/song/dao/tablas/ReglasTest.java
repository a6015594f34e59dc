/*
 * Tests the game rules kept in the Cancion, Jugador and Nivel tables: how solving a song scores
 * it, how singer names are joined and cut, how hint coins are won, spent and shown, and how the
 * player's seed fixes the order of a level's songs. Most tests first seed a fresh database with
 * new WelroNorBD(app).
 */
package com.telsara.song.dao.tablas;

import static org.junit.Assert.*;

import com.telsara.song.PruebaBase;
import com.telsara.song.dao.WelroNorBD;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The rules of songs, coins and levels that playing rests on. */
public class ReglasTest extends PruebaBase {

	@Test
	public void resolverQuitaLosIntentosSiHayMasDeUnoYLasPistasConMinimo1() {
		new WelroNorBD(app);
		Cancion c = Cancion.getById(1);
		// attempts, hints used, points
		int[][] casos = {{1, 0, 20}, {2, 0, 18}, {3, 4, 13}, {15, 10, 1}};
		for (int[] k : casos) {
			c.intentos = k[0];
			c.pistasUsadas = k[1];
			c.pos = 5000;
			c.resolver();
			assertEquals(k[2], c.puntos);
			assertEquals(k[2] == 20, c.isPerfect());
			assertEquals(0, c.pos, 0);
		}
		// resolver saves the song: the row read back is solved and holds the last case's points,
		// 1.
		assertTrue(Cancion.getById(1).resuelta);
		assertEquals(1, Cancion.getById(1).puntos);
	}

	@Test
	public void losCantantesSeUnenYSeCortanA30Letras() {
		Cancion c = new Cancion(1, 1, "", "t", "Shakira", "", 2005);
		assertEquals("Shakira", c.getCantantes());
		c.cantante2 = "Alejandro Sanz";
		assertEquals("Shakira & Alejandro Sanz", c.getCantantes());
		c.cantante2 = "Alejandro Sanz y Amigos";
		assertEquals("Shakira & Alejandro Sanz y Ami...", c.getCantantes());
	}

	@Test
	public void monedasDelJugador() {
		new WelroNorBD(app);
		Jugador j = Jugador.get();
		Cancion c = new Cancion();
		c.puntos = 20;
		// A score of 20 earns 5 coins and 19 earns 2. Both go to the in-memory player (10 + 5 + 2
		// = 17), while the stored player still reads 10.
		assertEquals(5, j.ganarPistaResuelto(c));
		c.puntos = 19;
		assertEquals(2, j.ganarPistaResuelto(c));
		assertEquals(17, j.pistas);
		assertEquals(10, Jugador.get().pistas);
		// Unlike ganarPistaResuelto, after this pair of calls the stored player reads 15.
		j.ganarPista(false);
		j.usarPista(5);
		assertEquals(15, Jugador.get().pistas);
		assertEquals("15", j.getPistasTxt());
		j.pistas = 150;
		// Counts above 99 are shown as "99".
		assertEquals("99", j.getPistasTxt());
	}

	@Test
	public void conUnaSemillaLasCancionesDelNivelSalenSiempreEnElMismoOrden() {
		new WelroNorBD(app);
		Nivel n = Nivel.getById(1);
		Jugador j = Jugador.get();
		List<Integer> a = ids(n.getCanciones(j)), consulta = ids(n.getCanciones(null));
		assertEquals(a, ids(n.getCanciones(j)));
		// With a player the order differs from the plain query's but repeats on each call. The set
		// comparison shows that no song is lost or added.
		assertNotEquals(consulta, a);
		assertEquals(new HashSet<>(consulta), new HashSet<>(a));
		// a seed taken from the clock, with the 33 songs of level 6
		j.seed = 1700000000178L;
		assertEquals(33, Nivel.getById(6).getCanciones(j).size());
	}

	private static List<Integer> ids(List<Cancion> l) {
		List<Integer> res = new ArrayList<>();
		for (Cancion c : l) res.add(c.id);
		return res;
	}
}
