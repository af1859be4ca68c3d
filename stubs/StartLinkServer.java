// Stand-in for the app's server, which can't be had here. A plain single-file Java program:
//   java stubs/StartLinkServer.java PORT [LINK]
// answers every request with LINK as plain text (an empty body when no LINK is given, which
// sends the app to the game) and prints the query each request carried.

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StartLinkServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        byte[] body = (args.length > 1 ? args[1] : "").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            System.out.println("request " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + " query: " + exchange.getRequestURI().getRawQuery());
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("StartLinkServer on port " + port + " answering " + (body.length == 0 ? "no link" : new String(body, StandardCharsets.UTF_8)));
    }
}
