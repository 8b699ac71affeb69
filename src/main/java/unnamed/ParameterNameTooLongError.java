/*
 * Error with code -7 and a fixed message for an overlong parameter name.
 */
package unnamed;

import errors2.BaseError;

public final class ParameterNameTooLongError extends BaseError {
    public ParameterNameTooLongError() {
        super(-7, "Parameter's name exceeds allocated size");
    }
}
