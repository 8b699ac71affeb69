package authresult;

import com.dramevik.cl.araf.reprint.data.network.model.dto.AttemptResponseDTO;

import com.dramevik.cl.araf.reprint.data.network.model.dto.AuthenticationResponseDTO;

/** Reads the service's answers to the face authentication. */
public class AuthenticationResultUseCase {
    public boolean isHit(AuthenticationResponseDTO answer) {
        return "OK".equals(answer.getStatus()) && "HIT".equals(answer.getDecision());
    }

    /** The service decided (HIT or NO_HIT); else it refused the request. */
    public boolean isDecided(AuthenticationResponseDTO answer) {
        return "OK".equals(answer.getStatus());
    }

    public boolean isAccepted(AttemptResponseDTO answer) {
        return "OK".equals(answer.getStatus());
    }
}
