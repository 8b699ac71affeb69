package errors;

/**
 * A licence activation that failed: the server refused it, the network failed, or its data was
 * invalid.
 */
public class ActivationError extends Exception {

    public ActivationError(String message, Throwable cause) {
        super(message, cause);
    }
}
