package paymentpage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the billing service's payment page (not rebuilt), on 127.0.0.1: it takes the form
 * the app posts (inf, HashId, CodOffice, ReasonPrint) and answers a page whose script hands the
 * payment's fields to the bridge ("Android".sendData) under the names each program reads, the
 * transaction's hash as its order. It answers unpaid (response code -1) unless a test's own call
 * to approve(true) sets it to approve. Start: java -cp <class path> paymentpage.PaymentPageServer
 * [port] (8184 by default).
 */
public final class PaymentPageServer {
    final HttpServer server;
    volatile boolean approved;

    public PaymentPageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new PaymentPageServer(args.length > 0 ? Integer.parseInt(args[0]) : 8184);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Only a test calls this. */
    public void approve(boolean approved) {
        this.approved = approved;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) form.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        // Each program's bridge takes the names it reads: the reprint app's, the older program's.
        Map<String, String> fields = new LinkedHashMap<>();
        String sequence = String.valueOf(System.nanoTime() % 100000);
        fields.put("amount", "3820");
        fields.put("currency", "CLP");
        fields.put("reference", String.valueOf(form.get("HashId")));
        fields.put("buyOrder", String.valueOf(form.get("HashId")));
        fields.put("terminalId", "T01");
        fields.put("sequenceNumber", sequence);
        fields.put("transactionId", sequence);
        fields.put("TBK_TOKEN", UUID.randomUUID().toString());
        if (approved) {
            fields.put("cardNumber", "6623");
            fields.put("last4CardDigits", "6623");
            fields.put("holderName", "TITULAR");
            fields.put("username", "TITULAR");
            fields.put("tbk_user", UUID.randomUUID().toString());
            fields.put("authCode", "1213");
        }
        fields.put("responseCode", approved ? "0" : "-1");
        StringBuilder page = new StringBuilder("<html><body><p>").append(approved ? "Pago aprobado" : "Pago rechazado")
                .append("</p><script>\n");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            page.append("Android.sendData('").append(field.getKey()).append("', '").append(field.getValue()).append("');\n");
        }
        byte[] body = page.append("</script></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
