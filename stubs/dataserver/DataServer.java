package dataserver;

import com.fenredor.powerking.sdkclient.Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the XG data server, which can't be had: it listens on this machine at the port of
 * the dataServer setting, prints each message posted to it and keeps it in messages.
 * Start by hand: java -cp target/classes dataserver.DataServer
 */
public class DataServer implements HttpHandler {
	public final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer server;

	public DataServer() throws Exception {
		URL url = new URL(Util.getDataConfig("dataServer", ""));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
		server.createContext(url.getPath(), this);
		server.start();
		System.out.println("data server listening on " + url);
	}

	@Override
	public void handle(HttpExchange exchange) {
		try {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			String msg = body.toString("UTF-8");
			messages.add(msg);
			System.out.println("data server received: " + msg);
			exchange.sendResponseHeaders(200, -1);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		new DataServer();
	}
}
