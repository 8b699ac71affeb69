/*
 * Contract for license handlers: validate checks the request type, and handle does the work from a
 * Bundle of parameters.
 */
package app.license2;

import android.content.Context;
import android.os.Bundle;

import errors.ActivationError;

public interface LicenseHandler {
    void validate(LicenseType requestType);
    Object handle(Context context, Bundle params) throws ActivationError;
}
