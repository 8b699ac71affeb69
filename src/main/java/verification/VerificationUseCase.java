package verification;

import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateQuestionResponseDTO;

import gatewaysupport.Gateway;

import java.io.IOException;

import names.NameUseCase;

/** The code the service sent to the person's e-mail, checked by the service as one more question. */
public class VerificationUseCase extends NameUseCase {

    public VerificationUseCase(Gateway gateway) {
        super(gateway);
    }

    public ValidateQuestionResponseDTO verifyCode(String code) throws IOException {
        return validateQuestion("VALID_CODE_EMAIL", code);
    }
}
