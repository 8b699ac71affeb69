/*
 * Activates a license by sending a PUT to the license endpoint with the license id appended,
 * carrying the Base64 activation payload and device details as JSON. The base class helper
 * performs the call and leaves the status code and parsed body on the instance, and execute then
 * reads them. A 2xx status yields a SampleRecord in the response bundle, and any other status goes
 * to handleError, which always throws.
 */
package license.api;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import records.SampleRecord;

import util.Base64Encoder;

import errors.ActivationError;
import errors.NetworkException;
import errors.ResponseParseException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivateLicenseRequest extends BaseLicenseRequest {

    private static final String TAG = "a";

    public ActivateLicenseRequest() {
        super(LicenseOperation.ACTIVATE_LICENSE);
    }

    @Override
    public Bundle execute(Context context, Bundle request) throws ActivationError {
        try {
            Bundle response = new Bundle();
            String licenseId = request.getString("PARAM_LICENSE_ID");
            byte[] activationLicenseBytes = request.getByteArray("PARAM_ACTIVATION_LICENSE_REQUEST");

            if (licenseId == null)
                throw new IllegalArgumentException("licenseId can't be null");

            //http request
            String lkmsEndpointVersion = request.getString("PARAM_LKMS_ENDPOINT_VERSION", "1");
            // With the default version "1" the endpoint is "v1/licenses", and the license id is
            // appended directly after it with no separator added here.
            String postfix = buildUrl(request.getString("PARAM_URL"), buildEndpoint(lkmsEndpointVersion), licenseId);

            JSONObject body = new JSONObject();
            body.put("id", licenseId);
            body.put("data", Base64Encoder.encode(activationLicenseBytes));
            body.put("os", "Android");

            JSONObject terminalInformation = new JSONObject();
            terminalInformation.put("version_os", Build.VERSION.SDK_INT);
            terminalInformation.put("brand", Build.BRAND);
            terminalInformation.put("model", Build.MODEL);
            terminalInformation.put("ROM", Build.DISPLAY);
            // terminalInformation is stored as a JSON string inside the body, not as a nested
            // object.
            body.put("terminalInformation", terminalInformation.toString());

            Log.d(TAG, "NETWORK_RELATED" + operation.name() + " request: " + body.toString());

            executePutJson(context, createHttpClient(), TAG, postfix, body);

            SampleRecord activationLicenseResult = null;

            // Integer division groups statuses: 201 gives 2 and passes, 404 gives 4, and a call
            // that never got a response leaves status 0, which also fails.
            if (getStatusCode() / 100 == 2)
                activationLicenseResult = new SampleRecord((JSONObject) getResult());
            else
                handleError(getStatusCode(), getException(), (JSONObject) getResult());

            response.putParcelable("PARAM_ACTIVATION_LICENSE_RESPONSE", activationLicenseResult);

            Log.d(TAG, "NETWORK_RELATED" + operation.name() + " RESPONSE: " + ((JSONObject) getResult()).toString());
            return response;

        } catch (IOException e) {
            throw new NetworkException("Unable to get data from remote server", e);
        } catch (JSONException e) {
            throw new ResponseParseException("Unable to parse server response", e);
        }

    }
}
