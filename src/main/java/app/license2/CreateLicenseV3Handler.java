/*
 * Creates a license in one request: it checks that PARAM_URL, PARAM_APIKEY and PARAM_PROFILE_ID
 * are present, then passes them to CreateLicenseRequest. It reads
 * PARAM_ACTIVATION_LICENSE_RESPONSE from the returned bundle and requires its data and id. Unlike
 * the two-round handler, it never calls prepare and returns the response data without running it
 * through a protocol.
 */
package app.license2;

import android.content.Context;
import android.os.Bundle;

import errors.ActivationError;
import errors.LicenseValidationError;

import license.api.CreateLicenseRequest;

import records.SampleRecord;

import result.ActivationResult;
import item.ItemStatus;
import result.LicenseActivationResult;

public class CreateLicenseV3Handler extends BaseLicenseHandler {

    public CreateLicenseV3Handler() {
        super(LicenseType.CREATE_LICENSE_V3);
    }

    @Override
    public ActivationResult handle(final Context context, Bundle params)
            throws ActivationError {
        try {
            // get returns null for both a missing key and a key stored with a null value, so
            // either case is rejected.
            if (params.get("PARAM_URL") == null) {
                throw new IllegalArgumentException("You must add the key: PARAM_URL");
            }
            if (params.get("PARAM_APIKEY") == null) {
                throw new IllegalArgumentException("You must add the key: PARAM_APIKEY");
            }
            if (params.get("PARAM_PROFILE_ID") == null) {
                throw new IllegalArgumentException("You must add the key: PARAM_PROFILE_ID");
            }

            String profileId = params.getString("PARAM_PROFILE_ID");
            final CreateLicenseRequest request =
                    new CreateLicenseRequest(params.getString("PARAM_URL"),
                            params.getString("PARAM_APIKEY"), profileId);
            // No extra parameters are passed; the request gets the URL, key and profile id only
            // through its constructor.
            Bundle bundle = request.execute(context, null);

            SampleRecord activationLicenseResponse = bundle.getParcelable(
                    "PARAM_ACTIVATION_LICENSE_RESPONSE");

            if ((activationLicenseResponse == null) || (activationLicenseResponse.getData()
                    == null) || (activationLicenseResponse.getId() == null)) {
                throw new IllegalArgumentException("activationLicenseResponse is invalid");
            }

            // The profile id is used as the activation id, and the status is always ACTIVE rather
            // than read from the response.
            return new LicenseActivationResult(
                    activationLicenseResponse.getId(),
                    profileId,
                    ItemStatus.ACTIVE,
                    activationLicenseResponse.getData());
        } catch (IllegalArgumentException e) {
            // The original exception is kept as the cause here, unlike the other handlers.
            throw new LicenseValidationError("Unable to retrieve a valid license", e);
        }
    }
}
