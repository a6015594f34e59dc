// Stand-in for the other app's server: a plain local HTTP server that records each post (path and form) and answers {"code":0}.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServidorApp {

	private final HttpServer server;
	private final List<String> recibidos = new CopyOnWriteArrayList<>();

	private ServidorApp() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::atender);
	}

	public static ServidorApp iniciar() throws IOException {
		ServidorApp s = new ServidorApp();
		s.server.start();
		return s;
	}

	public String getUrlBase() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The posts received, as "path form". */
	public List<String> getRecibidos() {
		return recibidos;
	}

	public void detener() {
		server.stop(0);
	}

	private void atender(HttpExchange ex) throws IOException {
		try (ex) {
			String post = ex.getRequestURI().getRawPath() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			recibidos.add(post);
			System.out.println("(servidor de la app: " + ex.getRequestMethod() + " " + post + ")");
			byte[] r = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json");
			ex.sendResponseHeaders(200, r.length);
			ex.getResponseBody().write(r);
		}
	}
}
