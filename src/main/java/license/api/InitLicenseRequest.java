/*
 * Initializes a license by POSTing the Base64-encoded init payload to the versioned licenses
 * endpoint, for example "v1/licenses" when no version is given. executePostJson leaves the status
 * and parsed JSON on the instance. A 2xx reply becomes a SampleRecordAlt under
 * PARAM_INIT_LICENSE_RESPONSE, and any other status goes to handleError, which always throws.
 */
package license.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import records.SampleRecordAlt;

import util.Base64Encoder;

import errors.ActivationError;
import errors.NetworkException;
import errors.ResponseParseException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class InitLicenseRequest extends BaseLicenseRequest {

    private static final String TAG = "f";

    public InitLicenseRequest() {
        super(LicenseOperation.INIT_LICENSE);
    }

    @Override
    public Bundle execute(Context context, Bundle request) throws ActivationError {
        try {

            Bundle response = new Bundle();

            //http request
            String lkmsEndpointVersion = request.getString("PARAM_LKMS_ENDPOINT_VERSION", "1");

            String baseUrl = request.getString("PARAM_URL");
            String endPoint = buildEndpoint(lkmsEndpointVersion);
            String url = buildUrl(baseUrl, endPoint, null);

            byte[] initLicenseRequestBytes = request.getByteArray("PARAM_INIT_LICENSE_REQUEST");

            JSONObject body = new JSONObject();
            // Only a data field is sent; unlike activation, no license id or device details are
            // included.
            body.put("data", Base64Encoder.encode(initLicenseRequestBytes));

            Log.d(TAG, "NETWORK_RELATED" + operation.name() + " request: " + body.toString());

            executePostJson(context, createHttpClient(), TAG, url, body);

            SampleRecordAlt initLicenseResult = null;

            // Status 0, left when no response arrived, fails this test as well.
            if (getStatusCode() / 100 == 2)
                initLicenseResult = new SampleRecordAlt((JSONObject) getResult());
            else
                handleError(getStatusCode(), getException(), (JSONObject) getResult());

            response.putParcelable("PARAM_INIT_LICENSE_RESPONSE", initLicenseResult);

            // Only reached on 2xx; executePostJson stores a JSONObject on every path, so the cast
            // holds.
            Log.d(TAG, "NETWORK_RELATED" + operation.name() + " RESPONSE: " + ((JSONObject) getResult()).toString());
            return response;

        } catch (IOException e) {
            throw new NetworkException("Unable to get data from remote server", e);
        } catch (JSONException e) {
            throw new ResponseParseException("Unable to parse server response", e);
        }

    }
}
