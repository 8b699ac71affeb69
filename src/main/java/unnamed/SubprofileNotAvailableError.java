/*
 * Error with code -13 and a fixed message for an unavailable subprofile.
 */
package unnamed;

import errors2.BaseError;

public final class SubprofileNotAvailableError extends BaseError {
    public SubprofileNotAvailableError() {
        super(-13, "The subprofile is not available");
    }
}
