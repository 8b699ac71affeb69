/*
 * An ActivationError subtype whose only constructor takes a message and a cause.
 */
package errors;

public class NetworkException extends ActivationError {

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
