/*
 * BaseError that always carries code -14 and a fixed unknown-error message.
 */
package unnamed;

import errors2.BaseError;

public final class UnknownError extends BaseError {

    public UnknownError() {
        super(-14, "An unknown error occurred");
    }
}
