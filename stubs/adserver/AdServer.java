/*
 * Stand-in for the ad server, which can't be had here: a small HTTP server on loopback.
 * GET /ad?type=N answers {"ad": {"adList": [...]}} with the ads that the data file keeps under
 * "N" (none when it keeps no such key); GET /report prints the report; any other path serves the
 * file of that name beside the data file. Every address asked for is kept in received.
 */
package adserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdServer {
    public static final List<String> received = new CopyOnWriteArrayList<String>();

    private AdServer() {
    }

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            received.add(exchange.getRequestURI().toString());
            byte[] body = new byte[0];
            int status = 200;
            if (path.equals("/ad")) {
                try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
                    JsonElement ads = JsonParser.parseReader(reader).getAsJsonObject().get(query.replaceAll(".*type=(\\w*).*", "$1"));
                    body = ("{\"ad\":{\"adList\":" + (ads == null ? "[]" : ads) + "}}").getBytes(StandardCharsets.UTF_8);
                }
            } else if (path.equals("/report")) {
                System.out.println("ad server: report " + query);
            } else {
                File file = new File(data.getParentFile(), path);
                if (file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                } else {
                    status = 404;
                }
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
