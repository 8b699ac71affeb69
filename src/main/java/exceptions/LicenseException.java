package exceptions;

import errors.ActivationError;
import errors.ErrorCode;

/**
 * Licence data that can't be read; an activation that meets it fails with it.
 */
public class LicenseException extends ActivationError {

    public LicenseException(ErrorCode code, String message) {
        super(message, null);
    }
}
