/*
 * Error raised for an invalid license, carrying code -10 and a fixed message.
 */
package unnamed;

import errors2.BaseError;

public final class InvalidLicenseException extends BaseError {
    public InvalidLicenseException() {
        super(-10, "Not a valid license");
    }
}
