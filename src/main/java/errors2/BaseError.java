package errors2;

/**
 * An error of the capture SDK: the engine's status code and a message.
 */
public class BaseError extends Exception {
    private final int code;

    public BaseError(int code) {
        this(code, "Error " + code);
    }

    public BaseError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
