// Stand-in for the song server: a plain local HTTP server that serves, for each song code, a silent
// MP3 stream whose length comes from the code, with Content-Length and byte ranges.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorCanciones {

	static final String RUTA = "/action/sound/get/";
	// MPEG-1 Layer III, 32 kbit/s, 48 kHz, mono, no CRC: every frame is 96 bytes (no padding) and 24 ms.
	static final byte[] CABECERA = {(byte) 0xFF, (byte) 0xFB, (byte) 0x14, (byte) 0xC0};
	static final int TRAMA = 96;
	private static final Pattern CODIGO = Pattern.compile("[0-9a-f]{7}");
	private static final Pattern RANGO = Pattern.compile("bytes=(\\d{0,18})-(\\d{0,18})");

	private final HttpServer server;
	private final ExecutorService hilos;

	private ServidorCanciones() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		hilos = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "servidor-canciones");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(hilos);
		server.createContext("/", this::atender);
	}

	public static ServidorCanciones iniciar() throws IOException {
		ServidorCanciones s = new ServidorCanciones();
		s.server.start();
		return s;
	}

	public String getUrlBase() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + RUTA;
	}

	public void detener() {
		server.stop(0);
		hilos.shutdownNow();
	}

	public static boolean esCodigo(String code) {
		return code != null && CODIGO.matcher(code).matches();
	}

	/** Song length: 60 + 3 * (code % 40) seconds, a whole number of 24 ms frames. */
	public static int duracionSegundos(String code) {
		if (!esCodigo(code)) throw new IllegalArgumentException("No song code: " + code);
		return 60 + 3 * (int) (Long.parseLong(code, 16) % 40);
	}

	public static long longitud(String code) {
		return duracionSegundos(code) * 1000L / 24 * TRAMA;
	}

	private void atender(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getRawPath();
			String code = path.startsWith(RUTA) ? path.substring(RUTA.length()) : null;
			// Any method but HEAD gets the body (a client may send the app's doOutput GET as a POST).
			boolean head = "HEAD".equals(ex.getRequestMethod());
			if (!esCodigo(code)) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			long len = longitud(code), a = 0, b = len - 1;
			int status = 200;
			String range = ex.getRequestHeaders().getFirst("Range");
			Matcher m = range == null ? null : RANGO.matcher(range.trim());
			if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
				boolean sufijo = m.group(1).isEmpty();
				long x = sufijo ? Long.parseLong(m.group(2)) : Long.parseLong(m.group(1));
				long y = sufijo || m.group(2).isEmpty() ? b : Math.min(b, Long.parseLong(m.group(2)));
				if (sufijo ? x == 0 : x >= len) {
					ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
					ex.sendResponseHeaders(416, -1);
					return;
				}
				if (sufijo || x <= y) { // a range with its end before its start is ignored
					a = sufijo ? Math.max(0, len - x) : x;
					b = y;
					status = 206;
					ex.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + b + "/" + len);
				}
			}
			ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
			ex.getResponseHeaders().set("Accept-Ranges", "bytes");
			if (head) {
				ex.getResponseHeaders().set("Content-Length", String.valueOf(b - a + 1));
				ex.sendResponseHeaders(status, -1);
				return;
			}
			ex.sendResponseHeaders(status, b - a + 1);
			escribir(new BufferedOutputStream(ex.getResponseBody()), a, b);
		}
	}

	/** Writes bytes a..b of the stream, built frame by frame: the header, then zero side info and data. */
	private static void escribir(OutputStream out, long a, long b) throws IOException {
		byte[] trama = new byte[TRAMA];
		System.arraycopy(CABECERA, 0, trama, 0, CABECERA.length);
		for (long pos = a; pos <= b; ) {
			int off = (int) (pos % TRAMA);
			int n = (int) Math.min(TRAMA - off, b - pos + 1);
			out.write(trama, off, n);
			pos += n;
		}
		out.flush();
	}
}
