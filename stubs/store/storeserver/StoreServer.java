// Stand-in for the maker's store server, which can't be had here: a small HTTP server on 127.0.0.1.
// GET /splash_44/<appID> answers with the file data/<appID>.json beside this folder (404 when there
// is none); GET /app_token?app_name=… records the app name and the "token" header it was sent.
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StoreServer {

    private static final Path DATA = Paths.get("stubs", "store", "data");

    /** Each app list request, as its path. */
    public final List<String> listRequests = new CopyOnWriteArrayList<>();
    /** Each token request, as "app_name=<name> token=<token>". */
    public final List<String> tokenRequests = new CopyOnWriteArrayList<>();

    private final HttpServer server;

    public StoreServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/splash_44/", this::answerList);
        server.createContext("/app_token", this::recordToken);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answerList(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        listRequests.add(path);
        Path file = DATA.resolve(path.substring("/splash_44/".length()) + ".json");
        if (Files.isRegularFile(file)) {
            answer(exchange, 200, Files.readString(file));
        } else {
            answer(exchange, 404, "{\"error\":\"unknown app\"}");
        }
    }

    private void recordToken(HttpExchange exchange) throws IOException {
        tokenRequests.add(exchange.getRequestURI().getQuery() + " token="
                + exchange.getRequestHeaders().getFirst("token"));
        answer(exchange, 200, "{\"status\":\"saved\"}");
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
