package errors;

import app.license.LicenseError;

/**
 * Turns an error code sent by the licence server into an ActivationError whose message starts with
 * the code's name.
 */
public final class LicenseErrors {

    private LicenseErrors() {
    }

    public static ActivationError of(LicenseError error) {
        return withMessage(error, error.getMessage());
    }

    public static ActivationError withMessage(LicenseError error, String message) {
        return new ActivationError(error.name() + ": " + message, null);
    }
}
