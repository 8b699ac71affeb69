package app.license3;

/**
 * Common callback interface used by all validation request types.
 * Provides feedback to the caller about the result of a network operation.
 */
public interface AuthCallback {

    /**
     * Called after a server response has been parsed.
     */
    void onSuccess();

    /**
     * Called when the server decision is available.
     *
     * @param value true if the decision was a hit, false otherwise
     */
    void onDecision(Boolean value);

    /**
     * Called when a request or the handling of its response fails.
     *
     * @param error error description
     * @param value message type
     */
    void showMessage(String error, int value);

    void onComplete();
}
