// Stands in for the earthquake feed server: serves, on loopback, the RSS file it is given (read anew at each request).
package earthquakefeed;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class FeedServer {
	public static HttpServer serve(Path rss, int port) throws java.io.IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			byte[] body = Files.readAllBytes(rss);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** java earthquakefeed.FeedServer FILE PORT */
	public static void main(String[] args) throws Exception {
		serve(Path.of(args[0]), Integer.parseInt(args[1]));
	}
}
