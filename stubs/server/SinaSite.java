package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the Sina news site: serves the files under stubs/site by request path on
 * 127.0.0.1:80, whichever host was asked for. Pages go out with no charset, as the app expects.
 */
public class SinaSite implements HttpHandler {
	private static final File ROOT = new File("stubs/site");
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException e) {
			// Already served by another test sandbox of this run.
			return;
		}
		server.createContext("/", new SinaSite());
		server.start();
	}

	public void handle(HttpExchange exchange) throws IOException {
		File file = new File(ROOT, exchange.getRequestURI().getPath());
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
		String name = file.getName();
		exchange.getResponseHeaders().set("Content-Type", name.endsWith(".xml") ? "text/xml" : "text/html");
		exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
