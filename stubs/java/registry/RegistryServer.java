package registry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Signature;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Set;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the registry's back end (not available here), on 127.0.0.1: the session key exchange
 * (ECDH), the fields of each request decrypted with the session's secret, answers from the people of
 * its data file (stubs/registry/people.json), three attempts per question, answers encrypted with a
 * fresh IV. The delivery offices come from offices.json beside the data file; app data, requests,
 * face authentications and activation codes are kept per transaction. Start: java -cp <class path> registry.RegistryServer
 * [port] (8183 by default).
 */
public final class RegistryServer {
    static final int MAX_ATTEMPTS = 3;
    final HttpServer server;
    final JsonArray people;
    final Map<String, String> secrets = new ConcurrentHashMap<>();
    final Map<String, String> hashes = new ConcurrentHashMap<>();
    final Map<String, Integer> attempts = new ConcurrentHashMap<>();
    static final Set<String> PLAIN = Set.of("token", "initVector", "lsign", "image", "ltmp", "isCodAct");
    static final Set<String> DELIVERY = Set.of("getOffices", "saveAppData", "createRequest",
            "authenticationAttempts", "authentication");
    final JsonArray offices;
    final Map<String, String> frontKeys = new ConcurrentHashMap<>();
    final Map<String, JsonObject> appData = new ConcurrentHashMap<>();
    final AtomicLong requestCodes = new AtomicLong(4_000_000_000L);
    final Map<String, String> activationCodes = new ConcurrentHashMap<>();

    public RegistryServer(int port, String dataFile) throws IOException {
        people = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonArray();
        offices = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile).resolveSibling("offices.json")),
                StandardCharsets.UTF_8)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static RegistryServer start(int port) throws IOException {
        return new RegistryServer(port, System.getProperty("registry.data", "stubs/registry/people.json"));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8183);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(1);
        JsonObject answer;
        try {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            answer = endpoint.equals("generateSessionKey") ? sessionKey(request) : encrypted(endpoint, request);
        } catch (Exception e) {
            answer = new JsonObject();
            answer.addProperty("status", "KO");
            answer.addProperty("code", "813");
            answer.addProperty("message", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject sessionKey(JsonObject request) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair pair = generator.generateKeyPair();
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(pair.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(
                Base64.getDecoder().decode(request.get("sessionFrontKey").getAsString()))), true);
        String token = UUID.randomUUID().toString();
        secrets.put(token, Base64.getEncoder().encodeToString(agreement.generateSecret()));
        frontKeys.put(token, request.get("sessionFrontKey").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        answer.addProperty("code", "100");
        answer.addProperty("message", "OK");
        answer.addProperty("prefixToken", token);
        answer.addProperty("sessionBackKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
        return answer;
    }

    private JsonObject encrypted(String endpoint, JsonObject request) throws Exception {
        String secret = secrets.get(request.get("token").getAsString());
        if (secret == null) throw new IllegalStateException("No session");
        String iv = request.get("initVector").getAsString();
        JsonObject fields = new JsonObject();
        for (String name : request.keySet()) {
            // The activation-code registration sends its process plain, the reprint's encrypted.
            if (!PLAIN.contains(name) && !(name.equals("keyProcess") && request.get(name).getAsString().equals("CODACT"))) {
                fields.addProperty(name, crypt(Cipher.DECRYPT_MODE, request.get(name).getAsString(), secret, iv));
            } else if (!name.equals("token") && !name.equals("initVector")) {
                fields.add(name, request.get(name));
            }
        }
        fields.addProperty("frontKey", frontKeys.get(request.get("token").getAsString()));
        JsonObject answer = answer(endpoint, fields);
        byte[] ivBytes = new byte[16];
        new SecureRandom().nextBytes(ivBytes);
        String answerIv = Base64.getUrlEncoder().withoutPadding().encodeToString(ivBytes);
        encryptAll(answer, secret, answerIv);
        // The activation-code path's validation reads the document's number and expiry date as they come.
        JsonObject person = endpoint.equals("validateRun") ? find(fields.get("run").getAsString()) : null;
        if (person != null) {
            answer.addProperty("numero_doc", str(person, "documentNumber"));
            answer.addProperty("doc_vencimiento_fecha", expiry(person));
        }
        answer.addProperty("initVector", answerIv);
        return answer;
    }

    private JsonObject answer(String endpoint, JsonObject fields) {
        JsonObject answer = new JsonObject();
        if (endpoint.equals("registerTx")) {
            String hash = UUID.randomUUID().toString();
            hashes.put(hash, str(fields, "keyProcess"));
            answer.addProperty("hash", hash);
            return status(answer, "OK", "100", "OK");
        }
        if (!fields.has("hash") || !hashes.containsKey(fields.get("hash").getAsString())) {
            return status(answer, "KO", "121", "Transacción no registrada");
        }
        if (endpoint.equals("getCommuneDom")) return communes(answer);
        if (DELIVERY.contains(endpoint)) return delivery(endpoint, fields, answer);
        JsonObject person = find(fields.get("run").getAsString());
        if (person == null) return status(answer, "KO", "101", "RUN no encontrado");
        if (endpoint.equals("validateInfo") || endpoint.equals("validateRun")) {
            answer.addProperty("nombre_linea1_a_imprimir", str(person, "name"));
            answer.addProperty("apellido_linea1_a_imprimir", str(person, "lastName1"));
            answer.addProperty("apellido_linea2_a_imprimir", str(person, "lastName2"));
            answer.addProperty("nacionalidad_ind", str(person, "nationality"));
            answer.addProperty("doc_vencimiento_fecha", expiry(person));
            answer.addProperty("email", str(person, "email"));
            answer.addProperty("show_name_mother", str(person, "showNameMother"));
        } else if (endpoint.equals("validateQuestions")) {
            String question = fields.get("codQuestion").getAsString();
            String key = person.get("run").getAsString() + "/" + question;
            int used = attempts.getOrDefault(key, 0);
            if (used >= MAX_ATTEMPTS) return status(answer, "KO", "104", "Intentos agotados");
            String expected = str(person, field(question));
            if (!expected.equalsIgnoreCase(fields.get("answerUser").getAsString().trim())) {
                attempts.put(key, used + 1);
                return used + 1 >= MAX_ATTEMPTS ? status(answer, "KO", "104", "Intentos agotados")
                        : status(answer, "KO", "103", "Respuesta incorrecta, intento " + (used + 1) + " de " + MAX_ATTEMPTS);
            }
        } else if (endpoint.equals("activationCode")) {
            String hash = fields.get("hash").getAsString();
            if (!"CODACT".equals(hashes.get(hash))) return status(answer, "KO", "813", "Transacción sin código de activación");
            answer.addProperty("codAct", activationCodes.computeIfAbsent(hash,
                    h -> UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase()));
        } else if (!endpoint.equals("validateApp")) {
            return status(answer, "KO", "813", "Servicio no encontrado");
        }
        return status(answer, "OK", "100", "OK");
    }

    /** The communes of the data files (the people's homes and the offices), as the commune question offers them. */
    private JsonObject communes(JsonObject answer) {
        JsonArray list = new JsonArray();
        for (JsonElement person : people) {
            JsonObject item = new JsonObject();
            item.addProperty("comunaDesc", str(person.getAsJsonObject(), "commune"));
            if (!list.contains(item)) list.add(item);
        }
        for (JsonElement office : offices) {
            JsonObject item = new JsonObject();
            item.add("comunaDesc", office.getAsJsonObject().get("comunaDesc"));
            if (!list.contains(item)) list.add(item);
        }
        answer.add("comuna", list);
        return status(answer, "OK", "100", "OK");
    }


    /**
     * Delivery, request and face endpoints: offices and communes from the offices file; app data
     * (run, e-mail, office, reason) saved per transaction, answered with the delivery date; the
     * request created for saved app data with a non-empty pagocomp, its code kept per transaction;
     * three face attempts per RUN; the face image checked against its signature by the session's
     * front key, then decided.
     */
    private JsonObject delivery(String endpoint, JsonObject fields, JsonObject answer) {
        String hash = fields.get("hash").getAsString();
        JsonObject saved = appData.get(hash);
        switch (endpoint) {
            case "getOffices":
                answer.add("oficinas", offices.deepCopy());
                break;
            case "saveAppData":
                if (find(fields.get("run").getAsString()) == null) return status(answer, "KO", "101", "RUN no encontrado");
                if (office(fields.get("ofientrega").getAsString()) == null) return status(answer, "KO", "813", "Oficina no encontrada");
                appData.put(hash, fields);
                answer.addProperty("deliveryDateMessage", java.time.LocalDate.now().plusDays(10)
                        .format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")));
                return status(answer, "OK", "714", "Datos guardados");
            case "createRequest":
                if (saved == null) return status(answer, "KO", "813", "Solicitud sin datos");
                if (str(fields, "pagocomp").isEmpty()) return status(answer, "KO", "813", "Solicitud sin pago");
                if (!saved.has("code")) saved.addProperty("code", String.valueOf(requestCodes.incrementAndGet()));
                answer.add("c1", saved.get("code"));
                answer.add("c2", fields.has("c2") ? fields.get("c2") : null);
                answer.add("c3", fields.has("c3") ? fields.get("c3") : null);
                return status(answer, "OK", "300", "Solicitud creada");
            case "authenticationAttempts":
                String run = fields.get("run").getAsString().replace(".", "").toUpperCase();
                int used = attempts.merge(run + "/FACE", 1, Integer::sum);
                if (used > MAX_ATTEMPTS) return status(answer, "KO", "104", "Intentos agotados");
                break;
            default:
                answer.addProperty("decision", decide(fields) ? "HIT" : "NO_HIT");
        }
        return status(answer, "OK", "100", "OK");
    }

    /** HIT when the image's signature verifies with the session's key and it is a picture with more than one colour. */
    private static boolean decide(JsonObject fields) {
        try {
            byte[] image = Base64.getMimeDecoder().decode(fields.get("image").getAsString());
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(
                    Base64.getDecoder().decode(fields.get("frontKey").getAsString()))));
            signature.update(image);
            if (!signature.verify(Base64.getMimeDecoder().decode(fields.get("lsign").getAsString()))) return false;
            java.awt.image.BufferedImage picture = ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (picture == null) return false;
            int first = picture.getRGB(0, 0);
            for (int y = 0; y < picture.getHeight(); y++) {
                for (int x = 0; x < picture.getWidth(); x++) {
                    if (picture.getRGB(x, y) != first) return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private JsonObject office(String code) {
        for (JsonElement office : offices) {
            if (office.getAsJsonObject().get("oficinaCod").getAsString().equals(code)) return office.getAsJsonObject();
        }
        return null;
    }

    /** Encrypts each text of the answer, in its lists and objects too. */
    private static void encryptAll(JsonObject object, String secret, String iv) throws Exception {
        for (String name : object.keySet()) {
            JsonElement value = object.get(name);
            if (value.isJsonPrimitive()) {
                object.addProperty(name, crypt(Cipher.ENCRYPT_MODE, value.getAsString(), secret, iv));
            } else if (value.isJsonArray()) {
                for (JsonElement item : value.getAsJsonArray()) encryptAll(item.getAsJsonObject(), secret, iv);
            } else if (value.isJsonObject()) {
                encryptAll(value.getAsJsonObject(), secret, iv);
            }
        }
    }

    private static String field(String question) {
        switch (question) {
            case "NOMBRE_MADRE": return "mother";
            case "DOM_COMUNA": case "ELEC_COMUNA_NOM": return "commune";
            case "CARD_NB": return "documentNumber";
            case "CARD_ISSUE_DATE": return "issueDate";
            case "DOC_VENCIMIENTO_FECHA": return "expiryDate";
            default: return "emailCode";
        }
    }

    private JsonObject find(String run) {
        String wanted = run.replace(".", "").toUpperCase();
        for (JsonElement person : people) {
            if (person.getAsJsonObject().get("run").getAsString().equals(wanted)) return person.getAsJsonObject();
        }
        return null;
    }

    /** The document's expiry date as the app reads it (yyyy-MM-dd); the data file and the date question hold dd/MM/yyyy. */
    private static String expiry(JsonObject person) {
        return java.time.LocalDate.parse(str(person, "expiryDate"), java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")).toString();
    }

    private static String str(JsonObject person, String name) {
        return person.has(name) ? person.get(name).getAsString() : "";
    }

    private static JsonObject status(JsonObject answer, String status, String code, String message) {
        answer.addProperty("status", status);
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /** AES-CBC with a key made by PBKDF2 from the session's secret, as the app does. */
    static String crypt(int mode, String value, String secret, String iv) throws Exception {
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(secret.toCharArray(), "SALT_PLACEHOLDER".getBytes(), 8, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(Base64.getUrlDecoder().decode(iv)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }
}
