/*
 * Sends one answer to the service for checking: the session's hash and RUN, read from the shared
 * session at call time, travel with the question's code and the user's answer, and the gateway's
 * reply comes back as a ValidateQuestionResponseDTO.
 */
package names;

import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateQuestionResponseDTO;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreBaseModel;

import gatewaysupport.Gateway;

import java.io.IOException;
import java.util.Map;

import session.SessionStore;

/** Sends the answer to one of the service's questions (validateQuestions) for the RUN of the session. */
public class NameUseCase {
    public final Gateway gateway;

    public NameUseCase(Gateway gateway) {
        this.gateway = gateway;
    }

    public ValidateQuestionResponseDTO validateQuestion(String codQuestion, String answer) throws IOException {
        DataStoreBaseModel base = SessionStore.Companion.getInstance().baseModel;
        // Map.of rejects null values, so a null question code or answer throws
        // NullPointerException before anything is sent.
        return gateway.send("validateQuestions", Map.of("hash", String.valueOf(base.getHash()),
                "run", String.valueOf(base.getRunNumber()), "codQuestion", codQuestion, "answerUser", answer),
                ValidateQuestionResponseDTO.class);
    }
}
