/*
 * Error with code -6 and a fixed message for a missing parameter.
 */
package unnamed;

import errors2.BaseError;

public final class ParameterNotFoundError extends BaseError {
    public ParameterNotFoundError() {
        super(-6, "Parameter not found");
    }
}
