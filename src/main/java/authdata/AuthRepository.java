package authdata;

import app.license3.CryptoSession;

import com.dramevik.cl.araf.reprint.data.network.model.dto.AttemptResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.AuthenticationResponseDTO;

import gatewaysupport.Gateway;

import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import session.SessionStore;

/**
 * The face authentication at the service: an attempt counted for the RUN, then the captured image
 * signed with the session's key and sent (lsign, image and ltmp go plain).
 */
public class AuthRepository {
    /** The last face image the capture gave (JPEG). */
    public static byte[] capturedImage;
    public final Gateway gateway;

    public AuthRepository(Gateway gateway) {
        this.gateway = gateway;
    }

    public AttemptResponseDTO registerAttempt() throws IOException {
        SessionStore session = SessionStore.Companion.getInstance();
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("hash", session.baseModel.getHash());
        fields.put("run", session.baseModel.getRunNumber());
        return gateway.send("authenticationAttempts", fields, AttemptResponseDTO.class);
    }

    public AuthenticationResponseDTO authenticate() throws IOException {
        if (CryptoSession.sharedSecretBytes == null) gateway.openSession();
        byte[] image = capturedImage == null ? new byte[0] : capturedImage;
        Map<String, String> plain = new LinkedHashMap<>();
        try {
            plain.put("lsign", CryptoSession.sign(image));
        } catch (Exception e) {
            throw new IOException(e);
        }
        plain.put("image", Base64.getEncoder().encodeToString(image));
        plain.put("ltmp", "");
        return gateway.send("authentication", Map.of("hash", SessionStore.Companion.getInstance().baseModel.getHash()),
                plain, AuthenticationResponseDTO.class);
    }
}
