/*
 * Downloads binary activation data for a profile with a GET to the versioned activationData
 * endpoint, authenticated by an apikey header. The response bundle starts as a copy of the
 * request, so its keys pass through. On a 2xx octet-stream reply the bytes are added under
 * PARAM_ACTIVATION_DATA. A 2xx JSON reply is only logged, and a non-2xx status is handed to
 * handleError, which always throws.
 */
package license.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import okhttp3.Headers;

import app.license.StringPair;

import errors.ActivationError;
import errors.NetworkException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ActivationDataRequest extends BaseLicenseRequest {

    private static final String TAG = "b";

    public ActivationDataRequest() {
        super(LicenseOperation.ACTIVATION_DATA_WITH_APIKEY);
    }

    @Override
    public Bundle execute(Context context, Bundle request) throws ActivationError {

        Bundle response = new Bundle(request);
        try {

            String lkmsEndpointVersion = request.getString("PARAM_LKMS_ENDPOINT_VERSION", "1");

            String endPoint = buildEndpoint(lkmsEndpointVersion);
            // The profile id travels as a query parameter, so no dynamic path is appended; the
            // base helper adds "?profileId=" followed by the URL-encoded id.
            String baseUrl = buildUrl(request.getString("PARAM_URL"), endPoint, null);


            String profileId = (String) request.get("PARAM_PROFILE_ID");
            String apiKey = (String) request.get("PARAM_APIKEY");

            List<StringPair> params = new ArrayList<>();

            Map<String, String> headersMap = new HashMap<>();
            headersMap.put("Accept", "application/octet-stream, application/json; charset=utf-8");
            headersMap.put("Content-type", "application/json; charset=utf-8");
            headersMap.put("apikey", apiKey);

            params.add(new StringPair("profileId", profileId));

            // profileId is dereferenced here, so a missing PARAM_PROFILE_ID ends in a
            // NullPointerException before any request is sent.
            Log.d(TAG, "NETWORK_RELATED " + operation.name() + " activation Data request for profile : " + profileId.toString());

            executeGetBytes(context, createHttpClient(), TAG, baseUrl, params, Headers.of(headersMap));
            if (getStatusCode() / 100 == 2) {

                if (getResult() instanceof ByteArrayInputStream) {
                    ByteArrayInputStream stream = ((ByteArrayInputStream) getResult());
                    // For a ByteArrayInputStream, available() is the count of unread bytes, so one
                    // read copies the whole body.
                    int available = stream.available();
                    byte[] byteArray = new byte[available];
                    Log.d(TAG, "NETWORK_RELATED " + operation.name() + " RESPONSE: byteArray length " + available);
                    stream.read(byteArray);
                    response.putAll(request);
                    response.putByteArray("PARAM_ACTIVATION_DATA", byteArray);

                } else if (getResult() instanceof JSONObject) {
                    Log.d(TAG, "" + ((JSONObject) getResult()).toString());
                }


            } else {
                // A non-JSON result is replaced by an empty object, so handleError falls through
                // to classifying the stored exception.
                JSONObject errorObject = getResult() instanceof JSONObject ? (JSONObject) getResult() : new JSONObject();
                handleError(getStatusCode(), getException(), errorObject);

            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        } catch (IOException e) {
            throw new NetworkException("Unable to get data from remote server", e);
        }
        return response;
    }

    @Override
    protected String buildEndpoint(String endpointSuffix) {
        return "v" + endpointSuffix + "/activationData";
    }

}
