/*
 * Error with code -12 and a fixed message for an unavailable profile.
 */
package unnamed;

import errors2.BaseError;

public final class ProfileNotAvailableError extends BaseError {
    public ProfileNotAvailableError() {
        super(-12, "Profile not available");
    }
}
