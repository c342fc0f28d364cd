// Stand-in for the game's song server, which can't be had here: a small HTTP server on a loopback
// port serving the song files of one folder, one per musicaId, named <musicaId>.<extension>. A POST
// with the form field musicaId is answered with one line, the path of that song's file (nothing
// when it has none); a GET of that path returns the file. The app keeps its own URLs: the JVM's
// http.proxyHost and http.proxyPort point it here, and the absolute URLs of such requests are served.
package songserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SongServer {
	private final HttpServer server;
	private final File folder;

	public SongServer(final int port, final File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(final HttpExchange exchange) throws IOException {
		byte[] body;
		int status = 200;
		if ("POST".equals(exchange.getRequestMethod())) {
			final String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			final File song = songFile(formField(form, "musicaId"));
			body = song == null ? new byte[0] : song.getName().getBytes(StandardCharsets.UTF_8);
		} else {
			final File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
			if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				body = new byte[0];
				status = 404;
			}
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String formField(final String form, final String name) {
		for (String pair : form.split("&")) {
			final int equals = pair.indexOf('=');
			if (equals > 0 && pair.substring(0, equals).equals(name)) {
				return pair.substring(equals + 1);
			}
		}
		return null;
	}

	private File songFile(final String musicaId) {
		final File[] files = folder.listFiles();
		if (musicaId != null && files != null) {
			for (File file : files) {
				if (file.getName().startsWith(musicaId + ".")) {
					return file;
				}
			}
		}
		return null;
	}

	/** Arguments: the port (0 for any free one) and the folder of song files. */
	public static void main(final String[] args) throws IOException {
		final SongServer songServer = new SongServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Song server on 127.0.0.1:" + songServer.getPort() + " serving " + args[1]);
	}
}
