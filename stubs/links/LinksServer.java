// Stand-in for the app's links server, which can't be had here: it serves one links JSON file
// over HTTP on the given port, at any path.
// Start: java stubs/links/LinksServer.java 8080 stubs/links/links.json
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LinksServer {
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		String file = args[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			byte[] body = Files.readAllBytes(Paths.get(file));
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Links server on http://127.0.0.1:" + port + "/links.json");
	}
}
