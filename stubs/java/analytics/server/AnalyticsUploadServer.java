package analytics.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics server, which can't be had: it listens on 127.0.0.1, accepts the
 * uploads that AnalyticsServer.sendLogs posts to /logs and keeps each one it got, so a flush can be
 * seen to arrive. Its main runs it on the port of the app's setting (8182); tests start it on a free
 * port (0) and point the app's configuration at it.
 */
public final class AnalyticsUploadServer {
    /** One upload as it arrived. */
    public static final class Upload {
        public final Headers headers;
        public final String body;

        Upload(Headers headers, String body) {
            this.headers = headers;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Upload> uploads = new CopyOnWriteArrayList<>();

    public AnalyticsUploadServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/logs", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if ("POST".equals(exchange.getRequestMethod())) {
                uploads.add(new Upload(exchange.getRequestHeaders(), body));
                System.out.println("Analytics upload: " + body);
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        server.start();
    }

    /** The base URL that the app's configuration takes as its host. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Upload> uploads() {
        return uploads;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new AnalyticsUploadServer(args.length > 0 ? Integer.parseInt(args[0]) : 8182);
    }
}
