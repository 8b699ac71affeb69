package unnamed;

import errors2.BaseError;

/**
 * A BaseError with the fixed code -4 and a fixed message.
 */
public final class NetworkError extends BaseError {
    public NetworkError() {
        super(-4, "Network error");
    }
}
