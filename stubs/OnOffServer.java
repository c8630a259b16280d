// Stand-in for the ads on/off server: answers every POST with the word it was started with.
// Run: java stubs/OnOffServer.java <port> <word>   (for example 8765 Yes)
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

public class OnOffServer {
    public static void main(String[] args) throws Exception {
        byte[] reply = args[1].getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            int status = "POST".equals(exchange.getRequestMethod()) ? 200 : 405;
            exchange.sendResponseHeaders(status, status == 200 ? reply.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (status == 200) {
                    out.write(reply);
                }
            }
        });
        server.start();
        System.out.println("on/off server on 127.0.0.1:" + args[0] + " answers " + args[1]);
    }
}
