/*
 * Talks to the registry service over an encrypted session. openSession makes a key pair through
 * CryptoSession, posts the public key to generateSessionKey, keeps the returned token and back
 * key, and derives the shared secret. send opens that session itself when no secret is held,
 * encrypts each field with the secret, adds the plain fields, token and IV, and posts to the URL
 * stored under the key. It then decrypts every primitive of the answer with the answer's own IV.
 * The token, secret and IV are static fields of CryptoSession, so every Gateway shares one
 * session.
 */
package gatewaysupport;

import app.license3.CryptoSession;
import app.ui2.HttpClientFactory;

import com.dramevik.cl.araf.reprint.data.network.model.dto.SessionKeyResponseDTO;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Base64;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import store.ResultStore;

/**
 * The registry service's client. It opens the encrypted session (CryptoSession's key pair, the
 * service's key and their ECDH secret) and posts each endpoint's fields encrypted with the session
 * token and IV; the answer's fields are decrypted with the IV it carries.
 */
public class Gateway {
    /**
     * One HTTP client per Gateway, built by the factory and reused for every post.
     */
    private final OkHttpClient client = new HttpClientFactory().createHttpClient();
    private final Gson gson = new Gson();

    public synchronized void openSession() throws IOException {
        CryptoSession session = new CryptoSession();
        session.generateKeyPair();
        JsonObject body = new JsonObject();
        body.addProperty("sessionFrontKey", CryptoSession.signingPublicKeyBase64);
        // Gson gives null for an empty body, so an empty answer and a KO status both end in the
        // IOException below; KO carries the service's message.
        SessionKeyResponseDTO answer = gson.fromJson(post("generateSessionKey", body), SessionKeyResponseDTO.class);
        if (answer == null || "KO".equals(answer.getStatus())) {
            throw new IOException(answer == null ? "No session" : answer.getMessage());
        }
        CryptoSession.token = answer.getPrefixToken();
        session.sessionBackKey = answer.getSessionBackKey();
        // Cleared first so the check below sees only a secret set by this derivation, not one left
        // from an earlier session.
        CryptoSession.sharedSecretBytes = null;
        session.deriveSharedSecret(() -> { });
        if (CryptoSession.sharedSecretBytes == null) throw new IOException("No session key");
    }

    /** Posts the fields to the endpoint of the settings' key and returns its decrypted answer. */
    public <T> T send(String key, Map<String, String> fields, Class<T> type) throws IOException {
        return send(key, fields, Map.of(), type);
    }

    /** As send, with the plain fields (a signed image, its signature) added as they are. */
    public <T> T send(String key, Map<String, String> fields, Map<String, String> plain, Class<T> type) throws IOException {
        // The session is opened lazily on the first send, or again after the secret has been
        // cleared.
        if (CryptoSession.sharedSecretBytes == null) openSession();
        JsonObject body = new JsonObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            body.addProperty(field.getKey(), CryptoSession.encrypt(field.getValue(), secret()));
        }
        // Plain fields are added after the encrypted ones, so a plain field with the same name
        // replaces the encrypted one; token and initVector, added last, override any field of
        // those names.
        plain.forEach(body::addProperty);
        body.addProperty("token", CryptoSession.token);
        body.addProperty("initVector", CryptoSession.initVector);
        JsonObject answer = JsonParser.parseString(post(key, body)).getAsJsonObject();
        // The IV is taken out before decrypting so it is not itself run through decrypt, then put
        // back so the DTO can read it. An answer without initVector fails here with a
        // NullPointerException.
        String initVector = answer.remove("initVector").getAsString();
        decrypt(answer, initVector);
        answer.addProperty("initVector", initVector);
        return gson.fromJson(answer, type);
    }

    /**
     * Walks the tree: arrays item by item, objects field by field. Each primitive, including
     * numbers and booleans read as strings, is replaced by its decrypted text, and nested elements
     * are recursed into. JSON nulls and a top-level primitive are left as they are.
     */
    private void decrypt(JsonElement element, String initVector) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) decrypt(item, initVector);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String name : object.keySet()) {
                JsonElement value = object.get(name);
                if (value.isJsonPrimitive()) {
                    object.addProperty(name, CryptoSession.decrypt(value.getAsString(), secret(), initVector));
                } else {
                    decrypt(value, initVector);
                }
            }
        }
    }

    /**
     * The key string for encrypt and decrypt is the Base64 of the shared secret, encoded afresh on
     * each call.
     */
    private static String secret() {
        return Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes);
    }

    /**
     * The URL comes from ResultStore by key, and an unknown key throws before any request. A
     * non-2xx reply throws with its code and message, and try-with-resources closes the response
     * either way.
     */
    private String post(String key, JsonObject body) throws IOException {
        String url = ResultStore.getInstance().getUrl(key);
        if (url == null) throw new IOException("No endpoint " + key);
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json"))).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException(response.code() + " " + response.message());
            return response.body().string();
        }
    }
}
