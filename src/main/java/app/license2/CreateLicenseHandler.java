/*
 * Runs a two-round license activation driven by ActivationProtocol and NetworkManager. The
 * caller's PARAM_ACTIVATION_DATA is parsed into a session, which builds an init request sent as
 * INIT_LICENSE. The init response data is fed back into the same session, which then builds an
 * activation request from the device ANDROID_ID and the package name, sent as ACTIVATE_LICENSE.
 * The returned data is decrypted with the session and returned with the license id, status and the
 * session challenge as activation id. Security and argument failures inside the flow become
 * LicenseValidationError, and CryptoException becomes ActivationError.
 */
package app.license2;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import app.license.NetworkManager;

import crypto.AesKeyWrapper;
import crypto.SessionBlock;
import exceptions.CryptoException;

import errors.ActivationError;
import errors.LicenseValidationError;

import license.api.LicenseOperation;

import records.SampleRecord;
import records.SampleRecordAlt;

import licensing.protocol.ActivationProtocol;

import result.ActivationResult;
import result.LicenseActivationResult;

import java.security.GeneralSecurityException;

public class CreateLicenseHandler extends BaseLicenseHandler {

    /**
     * The no-argument form binds to CREATE_LICENSE; the other form lets a subclass reuse this flow
     * under its own type.
     */
    public CreateLicenseHandler() {
        super(LicenseType.CREATE_LICENSE);
    }

    public CreateLicenseHandler(LicenseType requestType) {
        super(requestType);
    }

    @Override
    public ActivationResult handle(final Context context, Bundle params) throws ActivationError {
        // This check sits outside the try block, so its IllegalArgumentException reaches the
        // caller unwrapped.
        if (!params.containsKey("PARAM_ACTIVATION_DATA")) {
            throw new IllegalArgumentException("You must add the key: PARAM_ACTIVATION_DATA");
        }

        prepare(context);

        byte[] activationData = params.getByteArray("PARAM_ACTIVATION_DATA");
        try {
            if (activationData == null) {
                throw new IllegalArgumentException("activationData is invalid");
            }

            final AesKeyWrapper keyWrapper = new AesKeyWrapper();
            final ActivationProtocol protocol = new ActivationProtocol(keyWrapper);

            SessionBlock session = protocol.parseSecureParams(activationData);

            byte[] initRequestData = protocol.createRequest(session);

            // A fresh bundle carries only the URL and request bytes, so other keys in the caller's
            // bundle are not forwarded.
            Bundle tempParams = new Bundle();
            tempParams.putString("PARAM_URL", params.getString("PARAM_URL"));
            tempParams.putByteArray("PARAM_INIT_LICENSE_REQUEST", initRequestData);

            Bundle initLicenseResponseBundle = NetworkManager.getInstance(context)
                    .execute(LicenseOperation.INIT_LICENSE).execute(context, tempParams);

            SampleRecordAlt initLicenseResponse =
                    initLicenseResponseBundle.getParcelable("PARAM_INIT_LICENSE_RESPONSE");

            if ((initLicenseResponse == null) || (initLicenseResponse.getData() == null)
                    || (initLicenseResponse.getId() == null)) {
                throw new IllegalArgumentException("initLicenseResponse is invalid");
            }

            final String secret =
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String secretId = context.getApplicationContext().getApplicationInfo().packageName;

            // Each protocol call receives the same session, so this init step must run before
            // activate and decrypt use it.
            protocol.deactivate(session, initLicenseResponse.getData());
            // getBytes with no charset uses the platform default encoding for both the ANDROID_ID
            // and the package name.
            byte[] activationLicenseRequestData = protocol.activate(session, secret.getBytes(),
                    secretId.getBytes());

            tempParams = new Bundle();
            tempParams.putString("PARAM_URL", params.getString("PARAM_URL"));
            tempParams.putString("PARAM_LICENSE_ID", initLicenseResponse.getId());
            tempParams.putByteArray("PARAM_ACTIVATION_LICENSE_REQUEST",
                    activationLicenseRequestData);

            Bundle activateLicenseResponseBundle = NetworkManager.getInstance(context)
                    .execute(LicenseOperation.ACTIVATE_LICENSE).execute(context, tempParams);

            SampleRecord activateLicenseResponse =
                    activateLicenseResponseBundle.getParcelable("PARAM_ACTIVATION_LICENSE_RESPONSE");

            if ((activateLicenseResponse == null) || (activateLicenseResponse.getData()
                    == null) || (activateLicenseResponse.getId() == null)) {
                throw new IllegalArgumentException("activationLicenseResponse is invalid");
            }

            byte[] encriptedLicense = protocol.decrypt(session, activateLicenseResponse.getData());
            // The activation id is the session challenge decoded with the platform default
            // charset.
            String activationId = new String(session.getChallenge());

            return new LicenseActivationResult(activateLicenseResponse.getId(), activationId,
                    activateLicenseResponse.getStatus(), encriptedLicense);

        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new LicenseValidationError("Unable to retrieve a valid license");
        } catch (CryptoException e) {
            throw new ActivationError(e.getMessage(), e.getCause());
        }
    }
}
