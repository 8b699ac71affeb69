/*
 * Error with code -19 for a parameter not set in scope.
 */
package unnamed;

import errors2.BaseError;

public final class ParameterNotSetError extends BaseError {
    public ParameterNotSetError() {
        super(-19, "Parameter is not set in current scope");
    }
}
