/*
 * Seeds and patches the game's SQLite tables: one player row, a fixed catalogue of song rows, and
 * six level rows whose song counts are recomputed from the song table. Each static method writes
 * through the row objects' own insert and update calls on the database it is given, and reads back
 * through the BD singleton's getAll and getByWHERE queries, so BD must already be set up with its
 * context. On a fresh database crearJugador and crearCanciones must run before crearNiveles,
 * because the level step counts existing song rows and writes the total onto player 1. cancionesV2
 * and nivelesV2 bring a database that already holds the first catalogue and levels 1 to 5 up to
 * the later content, and crearCanciones calls cancionesV2 itself.
 */
package com.telsara.song.dao;

import android.database.sqlite.SQLiteDatabase;

import com.utils.bd.BD;
import com.telsara.song.R;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.dao.tablas.Jugador;
import com.telsara.song.dao.tablas.Nivel;

import java.util.List;

/**
 * Has no fields, so each method depends only on the database handle passed in and on what BD.get()
 * returns.
 */
public class Script {

	/**
	 * Inserts levels 1 to 6, then overwrites each level's size with its real song count and stores
	 * the sum on player 1. Levels 1 and 6 start unlocked with a requirement of 0. Levels 2 to 5
	 * start locked, with thresholds of 20, 40, 55 and 90 that rise with the id.
	 */
	public static void crearNiveles(SQLiteDatabase db){
		// One instance is changed and inserted six times. Any field not reassigned between inserts
		// keeps its earlier value in every later row: logros, puntos and size stay as set here,
		// and titulo keeps Nivel's default until the level 6 assignment.
		Nivel n = new Nivel();
		n.logros = 0;
		// This is only a starting value. The recount loop below replaces it with the number of
		// song rows found for each level.
		n.size = 31;
		n.puntos = 0;
		n.id = 1;
		n.bloqueado = false;
		n.logrosNecesarios = 0;
		n.insert(db);
		n.id = 2;
		n.bloqueado = true;
		n.logrosNecesarios = 20;
		n.insert(db);
		n.id = 3;
		n.bloqueado = true;
		n.logrosNecesarios = 40;
		n.insert(db);
		n.id = 4;
		n.bloqueado = true;
		n.logrosNecesarios = 55;
		n.insert(db);
		n.id = 5;
		n.bloqueado = true;
		n.logrosNecesarios = 90;
		n.insert(db);
		n.id = 6;
		n.bloqueado = false;
		n.logrosNecesarios = 0;
        // Only level 6 gets a title, read from the app's string resources through the context held
        // by BD. Levels 1 to 5 were already inserted before this assignment.
        n.titulo = BD.get().contexto.getString(R.string.canciones2013);
		n.insert(db);

		
		// Reads back every level row, including any that existed before this call. For each one it
		// counts the song rows whose nivel column equals the level id. In this catalogue, ids 1 to
		// 155 spread their second constructor argument evenly over 1 to 5, and ids 156 to 188 use
		// 6. If that argument is the level, the sizes come out as 31 for levels 1 to 5 and 33 for
		// level 6, a total of 188.
		List<Nivel> niveles = BD.get().getAll(db, Nivel.class);
		int logros = 0;
		for(Nivel niv:niveles){
			// The WHERE text is built by joining the int id onto the string, so level 3 gives
			// nivel=3. If no song rows exist yet, every size becomes 0 and the player total below
			// is 0.
			niv.size = BD.get().getByWHERE(db, Cancion.class, "nivel="+niv.id, "", "").size();
			niv.update(db);
			logros += niv.size;
		}
		
		// Player 1 must already exist. If the query finds no row, get(0) fails, and by then the
		// level rows have already been written.
		Jugador j = BD.get().getByWHERE(db, Jugador.class, "id="+1, "", "").get(0);
		// The total is the sum of every level's counted size. It is recomputed from scratch rather
		// than added to the stored value, so repeated runs give the same result.
		j.logrosTotales = logros;
		j.update(db);
	}
	
	/**
	 * Adds only level 6, for a database that already holds levels 1 to 5, then repeats the recount
	 * and player total from crearNiveles. Run it after cancionesV2 so that rows 156 to 188 are
	 * already there to be counted.
	 */
	public static void nivelesV2(SQLiteDatabase db){
		// A new instance, so level 6 gets the same starting values here as it does in
		// crearNiveles.
		Nivel n = new Nivel();
		n.logros = 0;
		n.size = 31;
		n.puntos = 0;
		n.id = 6;
		n.bloqueado = false;
		n.logrosNecesarios = 0;
		n.titulo = BD.get().contexto.getString(R.string.canciones2013);
		n.insert(db);

		
		// Same recount as in crearNiveles. Both copies overwrite every level's size and player 1's
		// total, so a change to one should be made to the other as well.
		List<Nivel> niveles = BD.get().getAll(db, Nivel.class);
		int logros = 0;
		for(Nivel niv:niveles){
			niv.size = BD.get().getByWHERE(db, Cancion.class, "nivel="+niv.id, "", "").size();
			niv.update(db);
			logros += niv.size;
		}
		
		Jugador j = BD.get().getByWHERE(db, Jugador.class, "id="+1, "", "").get(0);
		j.logrosTotales = logros;
		j.update(db);
	}
	
	
	/**
	 * Inserts song rows with ids 1 to 155 in groups of five, where the second argument runs from 1
	 * to 5 in each group. It then calls cancionesV2 to adjust some of those rows and append ids
	 * 156 to 188. Each row here comes from a fresh constructor call, so, unlike the reused Nivel,
	 * no field carries over from one row to the next.
	 */
	public static void crearCanciones(SQLiteDatabase db){
		
		// This first instance is replaced before it is used. Only the instances assigned below are
		// inserted.
		Cancion c = new Cancion();
		
		// Each call passes an id, a value from 1 to 5, a seven-character string of the same form
		// that cancionesV2 later assigns to url, two names, a third name or an empty string, and a
		// year. Ids rise by one with no gaps.
		c = new Cancion(1, 1, "70078f6", "Euphoria", "Loreen", "", 2012);
		c.insert(db);
		c = new Cancion(2, 2, "2f479eb", "Call me maybe", "Carly Rae Jepsen", "", 2012);
		c.insert(db);
		c = new Cancion(3, 3, "8afc896", "Drive by", "Train", "", 2012);
		c.insert(db);
		c = new Cancion(4, 4, "5366a14", "Someone like you", "Adele", "", 2011);
		c.insert(db);
		c = new Cancion(5, 5, "79afe49", "Oh love", "Green Day", "", 2012);
		c.insert(db);
		
		c = new Cancion(6, 1, "44996eb", "Princess of China", "Coldplay", "Rihanna", 2011);
		c.insert(db);
		c = new Cancion(7, 2, "2960446", "Gangnam style", "PSY", "", 2012);
		c.insert(db);
		c = new Cancion(8, 3, "78ef784", "We found love", "Rihanna", "Calvin Harris", 2011);
		c.insert(db);
		c = new Cancion(9, 4, "26cd89c", "S&M", "Rihanna", "", 2011);
		c.insert(db);
		c = new Cancion(10, 5, "b1026c0", "Blood In My Eyes", "Sum 41", "", 2012);
		c.insert(db);
		
		c = new Cancion(11, 1, "0bfa71e", "Stay The Night", "Green Day", "", 2012);
		c.insert(db);
		c = new Cancion(12, 2, "2830f35", "Both Of Us", "Taylor Swift", "B.o.B", 2012);
		c.insert(db);
		// cancionesV2 later assigns url on this row, as it also does for rows 3, 6, 25, 27, 64, 67
		// and 73. The string passed at insert time for these ids does not survive a full
		// crearCanciones run.
		c = new Cancion(13, 3, "zzzzzzz", "Part Of Me", "Katy Perry", "", 2012);
		c.insert(db);
		c = new Cancion(14, 4, "7376749", "Back In Time", "Pitbull", "", 2012);
		c.insert(db);
		c = new Cancion(15, 5, "4d4910a", "Stronger", "Kelly Clarkson", "", 2012);
		c.insert(db);
		
		c = new Cancion(16, 1, "e62aab8", "Good Time", "Owl City", "Carly Rae Jepsen", 2012);
		c.insert(db);
		c = new Cancion(17, 2, "7322af3", "Glad you came", "The wanted", "", 2011);
		c.insert(db);
		c = new Cancion(18, 3, "67a2cc7", "Some Nights", "Fun", "", 2012);
		c.insert(db);
		c = new Cancion(19, 4, "f442fdc", "Wild Ones", "Flo rida", "Sia", 2012);
		c.insert(db);
		c = new Cancion(20, 5, "08b88d2", "Starships", "Nicki Minaj", "", 2012);
		c.insert(db);
		
		c = new Cancion(21, 1, "a3e4169", "Boys Will Be Boys", "Paulina Rubio", "", 2012);
		c.insert(db);
		c = new Cancion(22, 2, "5faa484", "We are Young", "Fun", "Janelle Monae", 2011);
		c.insert(db);
		c = new Cancion(23, 3, "9570106", "Scream", "Usher", "", 2012);
		c.insert(db);
		c = new Cancion(24, 4, "c3387f1", "Blow Me", "P!nk", "", 2012);
		c.insert(db);
		c = new Cancion(25, 5, "f827018", "Titanium", "David Guetta", "Sia", 2011);
		c.insert(db);
		
		c = new Cancion(26, 1, "83e284c", "Whistle", "Flo rida", "", 2012);
		c.insert(db);
		c = new Cancion(27, 2, "f01a0bf", "Where Have You Been", "Rihanna", "", 2012);
		c.insert(db);
		c = new Cancion(28, 3, "8c3c400", "Lights", "Ellie Goulding", "", 2010);
		c.insert(db);
		c = new Cancion(29, 4, "38a4bf1", "Somebody that I used to know", "Gotye", "", 2011);
		c.insert(db);
		c = new Cancion(30, 5, "119cc94", "Wide Awake", "Katy Perry", "", 2012);
		c.insert(db);
		
		c = new Cancion(31, 1, "6454d4b", "Payphone", "Maroon 5", "", 2012);
		c.insert(db);
		c = new Cancion(32, 2, "2a230a0", "Party Rock Anthem", "LMFAO", "", 2010);
		c.insert(db);
		c = new Cancion(33, 3, "e116289", "Set fire to the rain", "Adele", "", 2011);
		c.insert(db);
		c = new Cancion(34, 4, "ffa39b3", "Heavy Cross", "The Gossip", "", 2011);
		c.insert(db);
		c = new Cancion(35, 5, "75e0c5a", "Your Song", "Ellie Goulding", "", 2010);
		c.insert(db);
		
		c = new Cancion(36, 1, "b0d33c1", "Rabiosa", "Shakira", "", 2010);
		c.insert(db);
		c = new Cancion(37, 2, "32d8e4e", "Break your heart", "Taio Cruz", "", 2009);
		c.insert(db);
		c = new Cancion(38, 3, "34dd36b", "Snow", "Red hot chili peppers", "", 2006);
		c.insert(db);
		c = new Cancion(39, 4, "84252d0", "21 Guns", "Green Day", "", 2009);
		c.insert(db);
		c = new Cancion(40, 5, "f1ee036", "Love the way you lie", "Eminem", "Rihanna", 2010);
		c.insert(db);
		
		c = new Cancion(41, 1, "dbdbb39", "Paradise", "Coldplay", "Rihanna", 2011);
		c.insert(db);
		c = new Cancion(42, 2, "86af79b", "I Don't Wanna Miss A Thing", "Aerosmith", "", 1998);
		c.insert(db);
		c = new Cancion(43, 3, "d1dabf2", "Looking for paradise", "Alejandro Sanz", "Alicia Keys", 2009);
		c.insert(db);
		c = new Cancion(44, 4, "81f1510", "I see you", "Leona Lewis", "Avatar", 2009);
		c.insert(db);
		c = new Cancion(45, 5, "b4b5808", "Complicated", "Avril lavigne", "", 2006);
		c.insert(db);
		
		c = new Cancion(46, 1, "fea5d62", "the best thing i never had", "beyonce", "", 2011);
		c.insert(db);
		c = new Cancion(47, 2, "2e6a93f", "Let's Get It Started", "Black Eyed Peas", "", 2004);
		c.insert(db);
		c = new Cancion(48, 3, "62c5128", "Meet Me Halfway", "Black Eyed Peas", "", 2009);
		c.insert(db);
		c = new Cancion(49, 4, "5dbddbb", "Song 2", "Blur", "", 1997);
		c.insert(db);
		c = new Cancion(50, 5, "fa6dd07", "Livin' on a Prayer", "Bon Jovi", "", 1986);
		c.insert(db);
		
		c = new Cancion(51, 1, "c10b186", "Always", "Bon Jovi", "", 1993);
		c.insert(db);
		c = new Cancion(52, 2, "c314b85", "Oops i did it again", "Britney Spears", "", 2000);
		c.insert(db);
		c = new Cancion(53, 3, "b801f41", "Baby One More Time", "Britney Spears", "", 1999);
		c.insert(db);
		c = new Cancion(54, 4, "ef9c787", "Every time we touch", "Cascada", "", 2005);
		c.insert(db);
		c = new Cancion(55, 5, "cad95bc", "Where them girls at", "David Guetta", "Flo Rida", 2010);
		c.insert(db);
		
		c = new Cancion(56, 1, "965fb3f", "Without You", "Usher", "David Guetta", 2011);
		c.insert(db);
		c = new Cancion(57, 2, "ef14306", "Vertigo", "U2", "", 2004);
		c.insert(db);
		c = new Cancion(58, 3, "b447a90", "Serenade", "Dover", "", 1997);
		c.insert(db);
		c = new Cancion(59, 4, "922dffa", "Devil came to me", "Dover", "", 1997);
		c.insert(db);
		c = new Cancion(60, 5, "f7dac4e", "Stereo Love", "Edward Maya", "Vika Jigulina", 2009);
		c.insert(db);
		
		c = new Cancion(61, 1, "cbbb2db", "Lose Yourself", "Eminem", "", 2002);
		c.insert(db);
		c = new Cancion(62, 2, "93e1cc2", "Stan", "Eminem", "Dido", 2000);
		c.insert(db);
		c = new Cancion(63, 3, "add46bc", "Good Feeling", "Flo rida", "", 2011);
		c.insert(db);
		c = new Cancion(64, 4, "4619e0e", "Hello", "Martin Solveig", "Dragonette", 2010);
		c.insert(db);
		c = new Cancion(65, 5, "fe9fde9", "The passenger", "Iggy pop", "", 1977);
		c.insert(db);
		
		c = new Cancion(66, 1, "aaf6829", "500 Miles", "The proclaimers", "", 1988);
		c.insert(db);
		c = new Cancion(67, 2, "d269948", "On The Floor", "Jennifer Lopez", "Pitbull", 2011);
		c.insert(db);
		c = new Cancion(68, 3, "0d74973", "Hot N' Cold", "Katy Perry", "", 2008);
		c.insert(db);
		c = new Cancion(69, 4, "7d0d729", "I Kissed a Girl", "Katy Perry", "", 2008);
		c.insert(db);
		c = new Cancion(70, 5, "a1e6ebb", "Firework", "Katy Perry", "", 2010);
		c.insert(db);
		
		c = new Cancion(71, 1, "7b6df19", "Poker Face", "Lady Gaga", "", 2008);
		c.insert(db);
		c = new Cancion(72, 2, "d88d332", "Born This Way", "Lady Gaga", "", 2011);
		c.insert(db);
		c = new Cancion(73, 3, "83a0ff9", "Telephone", "Lady Gaga", "Beyonce", 2009);
		c.insert(db);
		c = new Cancion(74, 4, "fc1abf0", "Nothing else matters", "Metallica", "", 1992);
		c.insert(db);
		c = new Cancion(75, 5, "b6442ce", "Smooth Criminal", "Michael Jackson", "", 1988);
		c.insert(db);
		
		c = new Cancion(76, 1, "9157acd", "Billie Jean", "Michael Jackson", "", 1983);
		c.insert(db);
		c = new Cancion(77, 2, "e3974b3", "We are the world", "Michael Jackson", "", 1985);
		c.insert(db);
		c = new Cancion(78, 3, "b7165a9", "They don't really care about us", "Michael Jackson", "", 1995);
		c.insert(db);
		c = new Cancion(79, 4, "bc198c4", "Thriller", "Michael Jackson", "", 1983);
		c.insert(db);
		c = new Cancion(80, 5, "c230a58", "Ai Se Eu Te Pego", "Michel Telo", "", 2011);
		c.insert(db);
		
		
		//mas
		c = new Cancion(81, 1, "b71c980", "Here without you", "3 doors down", "", 2003);
		// The five-way cycle of the second argument continues past this point. That keeps an equal
		// share of 31 rows per value once id 155 is reached, which matches the size 31 the level
		// rows start with.
		c.insert(db);
		c = new Cancion(82, 2, "d7f50bc", "With or without you", "U2", "", 1987);
		c.insert(db);
		c = new Cancion(83, 3, "022f4bf", "Dust in the Wind", "Kansas", "", 1978);
		c.insert(db);
		c = new Cancion(84, 4, "d279cd0", "Viva la vida", "Coldplay", "", 2008);
		c.insert(db);
		c = new Cancion(85, 5, "b7a2f3b", "Smell like teen spirit", "Nirvana", "", 1977);
		c.insert(db);
		
		c = new Cancion(86, 1, "a890a26", "California", "Phantom planet", "", 2001);
		c.insert(db);
		c = new Cancion(87, 2, "23c558c", "Otherside", "Red hot chili peppers", "", 2000);
		c.insert(db);
		c = new Cancion(88, 3, "8c23163", "Dani California", "Red hot chili peppers", "", 2006);
		c.insert(db);
		c = new Cancion(89, 4, "e98adac", "Torn", "Natalie imbruglia", "", 1997);
		c.insert(db);
		c = new Cancion(90, 5, "dbe395f", "Don't speak", "No doubt", "", 1996);
		c.insert(db);
		
		c = new Cancion(91, 1, "eefd3e0", "All Good Things", "Nelly furtado", "", 2006);
		c.insert(db);
		c = new Cancion(92, 2, "29df084", "Manos al Aire", "Nelly furtado", "", 2009);
		c.insert(db);
		c = new Cancion(93, 3, "ae4c4eb", "I'm like a bird", "Nelly furtado", "", 2000);
		c.insert(db);
		c = new Cancion(94, 4, "bd6145d", "The kids arent alright", "Offspring", "", 1998);
		c.insert(db);
		// cancionesV2 sets anyo to 1995 on this row, replacing the 1988 passed here.
		c = new Cancion(95, 5, "6ac6762", "All i want", "The offspring", "", 1988); //1995
		c.insert(db);
		
		
		c = new Cancion(96, 1, "b99f646", "I want you bad", "The offspring", "", 2000);
		c.insert(db);
		c = new Cancion(97, 2, "2149719", "Spending My Time", "Roxette", "", 1985);
		c.insert(db);
		c = new Cancion(98, 3, "5320dd1", "Listen to your heart", "Roxette", "", 1988);
		c.insert(db);
		c = new Cancion(99, 4, "e3bba57", "Ironic", "Alanis morissette", "", 1996);
		c.insert(db);
		c = new Cancion(100, 5, "ea7b104", "We are the Champions", "Queen", "", 1977);
		c.insert(db);
		
		c = new Cancion(101, 1, "cd82f30", "I Want To Break Free", "Queen", "", 1977);
		c.insert(db);
		c = new Cancion(102, 2, "7096252", "We will rock you", "Queen", "", 1977);
		c.insert(db);
		c = new Cancion(103, 3, "3ca5a6d", "Don't Stop Me Now", "Queen", "", 1978);
		c.insert(db);
		c = new Cancion(104, 4, "e5471c0", "Paint in black", "The rolling stones", "", 1966); 
		c.insert(db);
		c = new Cancion(105, 5, "1659dd4", "Frozen", "Madonna", "", 1998);
		c.insert(db);
		
		
		c = new Cancion(106, 1, "4b15be4", "American Pie", "Madonna", "", 2000);
		c.insert(db);
		c = new Cancion(107, 2, "8500c33", "Like a prayer", "Madonna", "", 1989);
		c.insert(db);
		c = new Cancion(108, 3, "cde3ec5", "Isla Bonita", "Madonna", "", 1987);
		c.insert(db);
		c = new Cancion(109, 4, "8dfb368", "Mamma Mia", "Abba", "", 1975);
		c.insert(db);
		c = new Cancion(110, 5, "2a680a1", "Yellow submarine", "The beattles", "", 1969);
		c.insert(db);
		
		c = new Cancion(111, 1, "b4f62b1", "Daddy Cool", "Boney M.", "", 1976);
		c.insert(db);
		c = new Cancion(112, 2, "fda51d0", "Ma Baker", "Boney M.", "", 1977);
		c.insert(db);
		c = new Cancion(113, 3, "cba0192", "Rasputin", "Boney M.", "", 1977);
		c.insert(db);
		c = new Cancion(114, 4, "32a202d", "Waka Waka", "Shakira", "", 2010);
		c.insert(db);
		c = new Cancion(115, 5, "014831c", "Hips don't lie", "Shakira", "", 2006);
		c.insert(db);
		
		c = new Cancion(116, 1, "da92617", "La Tortura", "Shakira", "Alejandro Sanz", 2005);
		c.insert(db);
		c = new Cancion(117, 2, "f5de1d8", "La pared", "Shakira", "", 2005);
		c.insert(db);
		c = new Cancion(118, 3, "d3ce064", "Suerte", "Shakira", "", 2000);
		c.insert(db);
		c = new Cancion(119, 4, "990d75c", "U Can't Touch this", "mc hammer", "", 1990);
		c.insert(db);
		c = new Cancion(120, 5, "1d0e51d", "Losing my religion", "REM", "", 1991);
		c.insert(db);
		
		c = new Cancion(121, 1, "10a4b3b", "Basket Case", "Green day", "", 1994);
		c.insert(db);
		c = new Cancion(122, 2, "e492353", "Wonderwall", "Oasis", "", 1994);
		c.insert(db);
		c = new Cancion(123, 3, "5b790e0", "Gangsta's Paradise", "Coolio", "", 1995);
		c.insert(db);
		c = new Cancion(124, 4, "093cd4d", "My favourite game", "The cardigans", "", 1998);
		c.insert(db);
		c = new Cancion(125, 5, "89964cd", "La macarena", "Los del rio", "", 1995);
		c.insert(db);
		
		c = new Cancion(126, 1, "7147430", "Be My Lover", "La bouche", "", 1995);
		c.insert(db);
		c = new Cancion(127, 2, "1ef29c3", "The Barbie Girl", "Aqua", "", 1997);
		c.insert(db);
		c = new Cancion(128, 3, "f56e6bf", "Doctor Jones", "Aqua", "", 1997);
		c.insert(db);
		c = new Cancion(129, 4, "2476dad", "All the small things", "Blink182", "", 1999);
		c.insert(db);
		c = new Cancion(130, 5, "5d517b1", "Every breath you take", "The police", "", 1983);
		c.insert(db);
		
		c = new Cancion(131, 1, "48ca88e", "Wannabe", "Spice girls", "", 2010);
		c.insert(db);
		c = new Cancion(132, 2, "b2c016c", "Save tonight", "Eagle eye cherry", "", 2006);
		c.insert(db);
		c = new Cancion(133, 3, "f2133fc", "The bad touch", "Bloodhound gang", "", 2005);
		c.insert(db);
		c = new Cancion(134, 4, "4f6bdfa", "Blue", "Eiffel 65", "", 1999);
		c.insert(db);
		c = new Cancion(135, 5, "965fd75", "Gennie in a bottle", "Christina aguilera", "", 2000);
		c.insert(db);
		
		c = new Cancion(136, 1, "6f231ec", "Livin' La Vida Loca", "Ricky Martin", "", 1998);
		c.insert(db);
		c = new Cancion(137, 2, "0f56741", "Smooth", "Santana", "Rob thomas", 1999);
		c.insert(db);
		c = new Cancion(138, 3, "5d0c289", "Survivor", "Destiny's Child", "", 2001);
		c.insert(db);
		c = new Cancion(139, 4, "57ee9ea", "Lady Marmalade", "Moulin rouge", "", 2008);
		c.insert(db);
		c = new Cancion(140, 5, "aed5cbe", "Bring me to Life", "Evanescense", "", 2003);
		c.insert(db);
		
		c = new Cancion(141, 1, "29d156e", "Numb", "Linkin park", "", 2003);
		c.insert(db);
		c = new Cancion(142, 2, "430cb55", "Rehab", "Amy winehouse", "", 2006);
		c.insert(db);
		c = new Cancion(143, 3, "3a94b26", "Pump It", "Black Eyed Peas", "", 2005);
		c.insert(db);
		c = new Cancion(144, 4, "1f15d27", "Umbrella", "Rihanna", "", 2007);
		c.insert(db);
		c = new Cancion(145, 5, "660d2b4", "Please Don't stop the Music", "Rihanna", "", 2007);
		c.insert(db);
		
		c = new Cancion(146, 1, "bb06783", "If I Were a Boy", "Beyonce", "", 2008);
		c.insert(db);
		c = new Cancion(147, 2, "7ec3ad4", "Halo", "Beyonce", "", 2009);
		c.insert(db);
		c = new Cancion(148, 3, "514541a", "So what", "P!nk", "", 2008);
		c.insert(db);
		c = new Cancion(149, 4, "82c4016", "Welcome to my life", "Simple plan", "", 2004);
		c.insert(db);
		c = new Cancion(150, 5, "53f96dd", "Boulevard Of Broken Dreams", "Green day", "", 2004);
		c.insert(db);
		
		c = new Cancion(151, 1, "d6a7615", "Love story", "Taylor Swift", "", 2008);
		c.insert(db);
		c = new Cancion(152, 2, "30ad743", "Bleeding love", "Leona Lewis", "", 2007);
		c.insert(db);
		c = new Cancion(153, 3, "6f03544", "No One", "Alicia Keys", "", 2007);
		c.insert(db);
		c = new Cancion(154, 4, "d852e03", "More", "Usher", "", 2007);
		c.insert(db);
		// Id 155 closes the first catalogue: 31 complete groups of five, giving 155 rows in all.
		c = new Cancion(155, 5, "3a164c0", "Rolling in the deep", "Adele", "", 2010);
		c.insert(db);
		
		// Called last so that its getById lookups find the rows just inserted. On a fresh install
		// this also means rows 156 to 188 exist before crearNiveles counts them.
		cancionesV2(db);
	}
	
	/**
	 * Patches some rows among ids 1 to 155 by id, gives every row present at that point a caja
	 * value, then inserts ids 156 to 188 with second argument 6. Each patched id must already
	 * exist, because the result of getById is used directly.
	 */
	public static void cancionesV2(SQLiteDatabase db){
		
		// Each patch reads the whole row, changes one or two fields and writes it back with
		// update, so the row's other columns keep their stored values.
		Cancion c = Cancion.getById(6, db);
		c.url = "82e2ac5";
		c.update(db);
		// cancion2 and cancion3 receive alternative spellings of the row's title. Rows not patched
		// here keep whatever the constructor gave those fields.
		c = Cancion.getById(127, db);
		c.cancion2 = "Barbie Girl";
		c.update(db);
		c = Cancion.getById(42, db);
		c.cancion2 = "don't wanna miss a thing";
		c.cancion3 = "don't want to miss a thing";
		c.update(db);
		
		c = Cancion.getById(96, db);
		c.cancion2 = "want you bad";
		c.update(db);
		c = Cancion.getById(46, db);
		c.cancion2 = "best thing i never had";
		c.update(db);
		c = Cancion.getById(87, db);
		c.cancion2 = "how long";
		c.update(db);
		c = Cancion.getById(52, db);
		c.cancion2 = "I did it again";
		c.update(db);
		
		c = Cancion.getById(67, db);
		c.url = "4c935c9";
		c.update(db);
		c = Cancion.getById(27, db);
		c.url = "2017529";
		c.update(db);
		c = Cancion.getById(68, db);
		c.cancion2 = "Hot and Cold";
		c.cancion3 = "Hot N Cold";
		c.update(db);
		c = Cancion.getById(118, db);
		c.cancion2 = "Whenever, Wherever";
		c.cancion3 = "Whenever Wherever";
		c.update(db);
		c = Cancion.getById(123, db);
		c.cancion2 = "Gangsta Paradise";
		c.cancion3 = "Gangstas Paradise";
		c.update(db);
		c = Cancion.getById(33, db);
		c.cancion2 = "fire to the rain";
		c.update(db);
		c = Cancion.getById(78, db);
		c.cancion2 = "They don't care about us";
		c.cancion3 = "don't really care about us";
		c.update(db);
		
		c = Cancion.getById(3, db);
		c.url = "7c80d4a";
		c.update(db);
		
		c = Cancion.getById(13, db);
		c.url = "ee65173";
		c.update(db);
		
		c = Cancion.getById(73, db);
		c.url = "5c01bb5";
		c.update(db);
		
		c = Cancion.getById(94, db);
		c.cancion2 = "The kids aren't alright";
		c.update(db);
		c = Cancion.getById(69, db);
		c.cancion2 = "I Kiss a Girl";
		c.update(db);
		c = Cancion.getById(119, db);
		c.cancion2 = "You Can't Touch this";
		c.update(db);
		c = Cancion.getById(104, db);
		c.cancion2 = "Paint it black";
		c.update(db);
		
		c = Cancion.getById(64, db);
		c.url = "bdf11f8";
		c.update(db);
		c = Cancion.getById(50, db);
		c.cancion2 = "Livin on a Prayer"; 
		c.cancion3 = "Living on a Prayer";
		c.update(db);
		c = Cancion.getById(65, db);
		c.cancion2 = "passenger"; 
		c.update(db);
		// Overrides the year given when row 95 was inserted, so after a full crearCanciones run
		// this row holds 1995.
		c = Cancion.getById(95, db);
		c.anyo = 1995;
		c.update(db);
		c = Cancion.getById(125, db);
		c.cancion2 = "macarena";
		c.update(db);
		c = Cancion.getById(40, db);
		c.cancion2 = "The love the way you lie";
		c.update(db);
		c = Cancion.getById(25, db);
		c.url = "57ef835";
		c.update(db);
		
		//Tambien agregare a todas un caja
		List<Cancion> cs = BD.get().getAll(db, Cancion.class);
		for(Cancion cancion:cs){
			cancion.caja = "caja"+cancion.id;
			cancion.update(db);
		}
		
		
		//2013
		c = new Cancion(156, 6, "829d1cf", "Work Bitch", "Britney Spears", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(157, 6, "2a994b9", "Story Of My Life", "One Direction", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(158, 6, "05537aa", "I Knew You Were Trouble", "Taylor Swift", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(159, 6, "34525aa", "suit & tie", "Justin Timberlake", "Jay Z", 2013, "2013");
		c.insert(db);
		// The constructor calls shown never set cancion2. So row 159 is read back right after its
		// insert, and the spelled-out "and" form is stored as its alternative to the "&" title.
		c = Cancion.getById(159, db);
		c.cancion2 = "suit and tie";
		c.update(db);
		c = new Cancion(160, 6, "4c2bdbf", "I love it", "Icona Pop", "", 2013, "2013");
		c.insert(db);
		
		c = new Cancion(161, 6, "eb70443", "C'mon", "Kesha", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(162, 6, "286b9dc", "Berzerk", "Eminem", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(163, 6, "a3f6180", "Holy Grail", "Jay Z", "Justing Timberlake", 2013, "2013");
		c.insert(db);
		c = new Cancion(164, 6, "e43783f", "The Monster", "Eminem", "Rihanna", 2013, "2013");
		c.insert(db);
		c = new Cancion(165, 6, "5bc2c86", "Wake Me Up", "Avicii", "", 2013, "2013");
		c.insert(db);
		
		c = new Cancion(166, 6, "f351a80", "Roar", "Katy Perry", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(167, 6, "d6bf5ec", "Alive", "Krewella", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(168, 6, "6c520e3", "Applause", "Lady Gaga", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(169, 6, "17348d4", "Burn", "Ellie Goulding", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(170, 6, "b666a88", "Come & Get it", "Selena Gomez", "", 2013, "2013");
		c.insert(db);
		// Same read-back pattern as row 159: the alternative title replaces "&" with "and".
		c = Cancion.getById(170, db);
		c.cancion2 = "Come and Get it";
		c.update(db);
		
		c = new Cancion(171, 6, "41a0055", "Thrift shop", "Macklemore", "Ryan Lewis", 2013, "2013");
		c.insert(db);
		c = new Cancion(172, 6, "09c0ce1", "Counting Stars", "One Republic", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(173, 6, "a5ec070", "Blurred Lines", "Robin Thicke", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(174, 6, "bd4b31c", "Stay", "Rihanna", "Mikky Ekko", 2013, "2013");
		c.insert(db);
		c = new Cancion(175, 6, "d01888a", "Safe and Sound", "Taylor Swift", "", 2013, "2013");
		c.insert(db);
		// Here the direction is reversed. The inserted title uses "and", and the alternative
		// stored in cancion2 uses "&".
		c = Cancion.getById(175, db);
		c.cancion2 = "Safe & Sound";
		c.update(db);
		
		c = new Cancion(176, 6, "a17dee6", "TIMBER", "PITBUL", "KESHA", 2013, "2013");
		c.insert(db);
		c = new Cancion(177, 6, "3931aef", "Let Her Go", "Passenger", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(178, 6, "4d366b1", "Cups", "Pitch Perfect", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(179, 6, "788673e", "Locked Out Of Heaven", "Bruno Mars", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(180, 6, "efad1e6", "Wrecking Ball", "Miley Cyrus", "", 2013, "2013");
		c.insert(db);
		
		c = new Cancion(181, 6, "ab0c7b8", "Demons", "Imagine Dragons", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(182, 6, "5ea3823", "Young and Beautiful", "Lana del Rey", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(183, 6, "bd69707", "Can't Hold Us", "Macklemore", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(184, 6, "069a07c", "Mirrors", "Justin Timberlake", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(185, 6, "4ead471", "Royals", "Lorde", "", 2013, "2013");
		c.insert(db);
		
		c = new Cancion(186, 6, "73a1af8", "Just give me a reason", "Pink", "Nate Ruess", 2013, "2013");
		c.insert(db);
		c = new Cancion(187, 6, "cbabe83", "Get Lucky", "Daft Punk", "", 2013, "2013");
		c.insert(db);
		c = new Cancion(188, 6, "28de13f", "Radioactive", "Imagine Dragons", "", 2013, "2013");
		// Id 188 is the last row, giving 188 − 156 + 1 = 33 rows with second argument 6, the count
		// crearNiveles or nivelesV2 then finds for level 6.
		c.insert(db);
		
		
	}
	
	/**
	 * Creates the one player row, with id 1, that both level methods look up by "id=1" and update.
	 * It must run before either of them, or their get(0) finds nothing.
	 */
	public static void crearJugador(SQLiteDatabase db){
		Jugador j = new Jugador();
		j.id = 1;
		j.pistas = 10;
		j.puntos = 0;
		// The seed is the current time in milliseconds, so each install stores a different value.
		j.seed = System.currentTimeMillis();
		j.insert(db);
	}
	
}
