/*
 * An ActivationError subtype whose only constructor takes a message and a cause.
 */
package errors;

public class ResponseParseException extends ActivationError {

    public ResponseParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
