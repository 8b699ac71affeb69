/*
 * A BaseError with code -18 and a fixed wrong-type message.
 */
package unnamed;

import errors2.BaseError;

public final class ParameterTypeMismatchException extends BaseError {
    public ParameterTypeMismatchException() {
        super(-18, "Parameter is not the right type");
    }
}
