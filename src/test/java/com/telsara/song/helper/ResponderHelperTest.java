/*
 * Checks ResponderHelper's rules against one song: the title or either alternative title matches
 * regardless of case, either singer matches, an answer one character off in place counts as close,
 * and hint text keeps only each word's first letter.
 */
package com.telsara.song.helper;

import static org.junit.Assert.*;

import com.telsara.song.dao.tablas.Cancion;

import org.junit.Test;

/** How an answer is judged against a song, and the masked text of the hints. */
public class ResponderHelperTest {

	private final Cancion c = new Cancion(1, 1, "0000000", "Hot N Cold", "Katy Perry", "", 2008);

	@Test
	public void elTituloOUnTituloAlternativoAciertanSinImportarMayusculas() {
		assertTrue(ResponderHelper.isCorrecto("hot n cold", c));
		assertFalse(ResponderHelper.isCorrecto("hot and cold", c));
		c.cancion2 = "Hot and Cold";
		// An empty alternative title must not let an empty answer through, as the next assertion
		// checks.
		c.cancion3 = "";
		assertTrue(ResponderHelper.isCorrecto("HOT AND COLD", c));
		assertFalse(ResponderHelper.isCorrecto("", c));
		c.cancion3 = "hotncold";
		assertTrue(ResponderHelper.isCorrecto("hotncold", c));
	}

	@Test
	public void cualquieraDeLosCantantesAcierta() {
		assertTrue(ResponderHelper.isCorrectoCantante("katy perry", c));
		assertFalse(ResponderHelper.isCorrectoCantante("", c));
		// A null second singer must neither throw nor match.
		c.cantante2 = null;
		assertFalse(ResponderHelper.isCorrectoCantante("rihanna", c));
		c.cantante2 = "Rihanna";
		assertTrue(ResponderHelper.isCorrectoCantante("rihanna", c));
	}

	@Test
	public void parecidaEsUnaSolaLetraDistintaEnSuSitio() {
		// A changed or dropped last letter counts as close. An exact answer does not, two changes
		// do not, and a dropped first letter does not, since the remaining letters no longer line
		// up.
		assertTrue(ResponderHelper.isSimilar("Hot N Colt", c));
		assertTrue(ResponderHelper.isSimilar("hot n col", c));
		assertFalse(ResponderHelper.isSimilar("hot n cold", c));
		assertFalse(ResponderHelper.isSimilar("hat n colt", c));
		assertFalse(ResponderHelper.isSimilar("ot n cold", c));
	}

	@Test
	public void lasPistasDejanLaPrimeraLetraDeCadaPalabra() {
		// Spaces are kept and every letter after a word's first becomes an underscore.
		assertEquals("l_ b____", ResponderHelper.getTextoPistas("la bamba"));
		assertEquals("H__ N C___", ResponderHelper.getTextoPistas("Hot N Cold"));
	}
}
