package licence.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import app.license.LicenseError;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the licence server, which can't be had. It listens on 127.0.0.1 and reads each
 * request as the licence client (license/api) sends it: the paths, the JSON and the init frame of
 * ActivationProtocol. It has issued no activation data, holds no profile or API key and no
 * licence, so it refuses every request with the LicenseError that fits, as JSON
 * {"code", "message"} under that error's HTTP status.
 */
public final class LicenceServer {

    private final HttpServer server;

    private LicenceServer(HttpServer server) {
        this.server = server;
    }

    /** Port 0 takes any free port. */
    public static LicenceServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", LicenceServer::handle);
        server.start();
        return new LicenceServer(server);
    }

    /** The app's setting points at port 8181. */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8181);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        LicenseError error;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            error = refuse(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body);
        } catch (JSONException | IllegalArgumentException e) {
            error = LicenseError.ACTIVATION_PARAMETER_ERROR;
        }
        byte[] reply;
        try {
            reply = new JSONObject().put("code", error.name()).put("message", error.getMessage())
                    .toString().getBytes(UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(error.getStatus(), reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The path is {version}/{resource}[/{id}], with or without a closing "/". */
    private static LicenseError refuse(String method, String path, String body) throws JSONException {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        if (parts.length < 2 || !parts[0].matches("v\\d+")) {
            return LicenseError.NOT_FOUND;
        }
        if (method.equals("GET") && parts.length == 2 && parts[1].equals("activationData")) {
            // ?profileId= and the apikey header name a profile; none is held here.
            return LicenseError.PROFILE_OR_API_KEY_NOT_FOUND;
        }
        if (!parts[1].equals("licenses")) {
            return LicenseError.NOT_FOUND;
        }
        JSONObject json = new JSONObject(body);
        if (method.equals("POST") && parts.length == 2 && parts[0].equals("v3")) {
            json.getString("profileId");
            json.getString("appId");
            json.getString("deviceId");
            return LicenseError.PROFILE_OR_API_KEY_NOT_FOUND;
        }
        if (method.equals("POST") && parts.length == 2) {
            // [activation data id (32)][body (1 or more)][client key and its SHA-256, encrypted (64)]
            byte[] frame = Base64.getDecoder().decode(json.getString("data"));
            if (frame.length < 97) {
                return LicenseError.ACTIVATION_PARAMETER_ERROR;
            }
            // No activation data, so no session key, was issued under the frame's id.
            return LicenseError.ACTIVATION_KEY_ERROR;
        }
        if (method.equals("PUT") && parts.length == 3) {
            if (!parts[2].equals(json.getString("id"))) {
                return LicenseError.ACTIVATION_PARAMETER_ERROR;
            }
            Base64.getDecoder().decode(json.getString("data"));
            return LicenseError.LICENSE_NOT_FOUND;
        }
        return LicenseError.NOT_FOUND;
    }
}
