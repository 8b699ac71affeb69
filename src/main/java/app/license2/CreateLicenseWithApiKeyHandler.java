/*
 * Fetches activation data with an API key, then hands the response bundle to the parent's
 * two-round flow. The response must contain the keys that flow reads, PARAM_ACTIVATION_DATA and
 * PARAM_URL.
 */
package app.license2;

import android.content.Context;
import android.os.Bundle;

import app.license.NetworkManager;

import errors.ActivationError;
import errors.LicenseValidationError;

import license.api.LicenseOperation;

import result.ActivationResult;

public class CreateLicenseWithApiKeyHandler extends CreateLicenseHandler {

    public CreateLicenseWithApiKeyHandler() {
        super(LicenseType.CREATE_LICENSE_WITH_APIKEY);
    }

    @Override
    public ActivationResult handle(final Context context, Bundle params)
            throws ActivationError {
        try {
            if (params.get("PARAM_PROFILE_ID") == null) {
                throw new IllegalArgumentException("You must add the key: PARAM_PROFILE_ID");
            }
            if (params.get("PARAM_APIKEY") == null) {
                throw new IllegalArgumentException("You must add the key: PARAM_APIKEY");
            }

            prepare(context);

            // The caller's whole bundle is forwarded, so the profile id, API key and any other
            // keys reach this request.
            Bundle activationDataResponse = NetworkManager.getInstance(context)
                    .execute(LicenseOperation.ACTIVATION_DATA_WITH_APIKEY).execute(context, params);

            // prepare runs a second time inside the parent. A missing PARAM_ACTIVATION_DATA
            // escapes the parent unwrapped, so it is caught here and turned into
            // LicenseValidationError.
            return super.handle(context, activationDataResponse);
        } catch (IllegalArgumentException e) {
            throw new LicenseValidationError("Unable to retrieve a valid license");
        }
    }
}
