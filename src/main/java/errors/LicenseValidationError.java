/*
 * An ActivationError subtype that can be made from a message alone, leaving the cause null.
 */
package errors;

public class LicenseValidationError extends ActivationError {

    public LicenseValidationError(String message) {
        super(message, null);
    }

    public LicenseValidationError(String message, Throwable cause) {
        super(message, cause);
    }
}
