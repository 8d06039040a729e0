// Stand-in for the maker's API server, which can't be had here: JDK only, run on this machine.
//   java stubs/server/apiserver/ApiServer.java [port] [apps.json] [outbox file] [tokens file]
// GET photovideo_splash/152/1            -> {"data": <the array in apps.json>}
// GET forgot_password?email=..&code=..   -> records the recovery mail in the outbox instead of mailing it
// GET store_token with a "token" header  -> records the push token
// anything else                          -> 404
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/apps.json"),
                Paths.get(args.length > 2 ? args[2] : "outbox.txt"),
                Paths.get(args.length > 3 ? args[3] : "tokens.txt"));
        System.out.println("API server stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on localhost; port 0 takes a free one. */
    public static HttpServer start(int port, Path apps, Path outbox, Path tokens) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String token = exchange.getRequestHeaders().getFirst("token");
            if (path.equals("/photovideo_splash/152/1")) {
                reply(exchange, 200, "{\"data\":" + new String(Files.readAllBytes(apps), StandardCharsets.UTF_8) + "}");
            } else if (path.equals("/forgot_password") && query.containsKey("email") && query.containsKey("code")) {
                append(outbox, "to=" + query.get("email") + " code=" + query.get("code"));
                reply(exchange, 200, "{\"status\":\"sent\"}");
            } else if (path.equals("/store_token") && token != null) {
                append(tokens, token);
                reply(exchange, 200, "{\"status\":\"stored\"}");
            } else {
                reply(exchange, 404, "{\"status\":\"not found\"}");
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static synchronized void append(Path file, String line) throws IOException {
        Files.write(file, (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
