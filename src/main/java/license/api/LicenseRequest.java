/*
 * Contract for a license network call that maps a request Bundle to a response Bundle, plus an
 * operation check and network settings.
 */
package license.api;

import android.content.Context;
import android.os.Bundle;

import app.license.NetworkConfig;

import errors.ActivationError;

public interface LicenseRequest {

    Bundle execute(Context context, Bundle request) throws ActivationError;

    void checkOperation(LicenseOperation operation);

    void setConfig(NetworkConfig networkConfig);
}
