/*
 * BaseError that always carries code -8 and a fixed mismatch message.
 */
package unnamed;

import errors2.BaseError;

public final class ParameterTypeMismatchError extends BaseError {

    public ParameterTypeMismatchError() {
        super(-8, "Parameter type mismatch");
    }
}
