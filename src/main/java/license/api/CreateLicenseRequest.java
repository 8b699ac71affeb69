/*
 * Registers a new v3 license by POSTing the profile id, the app's package name and the device's
 * ANDROID_ID, with the API key in a header. sendRequest stores the status and parsed JSON on the
 * instance. execute turns a 2xx reply into a SampleRecord under PARAM_ACTIVATION_LICENSE_RESPONSE
 * and sends any other status through handleError, which always throws. parseServerError is
 * overridden so the thrown errors carry the server's message.
 */
package license.api;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import records.SampleRecord;

import app.license.LicenseError;

import errors.ActivationError;
import errors.LicenseErrors;
import errors.NetworkException;
import errors.ResponseParseException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a v3 license from the URL, API key and profile given to the constructor. The request
 * bundle passed to execute is not read.
 */
public class CreateLicenseRequest extends BaseLicenseRequest {

    private static final String TAG = "c";

    private final String baseUrl;
    private final String apiKey;
    private final String profileId;

    public CreateLicenseRequest(String baseUrl, String apiKey, String profileId) {
        super(LicenseOperation.CREATE_LICENSE_V3);
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.profileId = profileId;
    }

    /**
     * Fixed path; unlike the other requests it does not use buildEndpoint, so no version parameter
     * applies.
     */
    protected String getEndpoint() {
        return "v3/licenses";
    }

    @Override
    public Bundle execute(Context context, Bundle request) throws ActivationError {
        try {
            Bundle response = new Bundle();

            String url = buildUrl(baseUrl, getEndpoint(), null);

            String appId = context.getApplicationContext().getApplicationInfo().packageName;
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            JSONObject body = new JSONObject();
            body.put("profileId", profileId);
            body.put("appId", appId);
            body.put("deviceId", deviceId);

            Log.d(TAG, "NETWORK_RELATED " + operation.name() + " request: " + body.toString());
            Log.d(TAG, "NETWORK_RELATED url " + url);

            Headers.Builder headers = new Headers.Builder();
            // Headers.Builder.add parses a "name: value" line, producing an apiKey header.
            headers.add("apiKey: " + apiKey);

            sendRequest(context, createHttpClient(), TAG, url, body, headers.build());
            SampleRecord activationLicenseResult = null;
            // A call with no response arrives here with status 0, which fails this check and goes
            // to handleError with the stored exception.
            if (getStatusCode() / 100 == 2) {
                activationLicenseResult = new SampleRecord((JSONObject) getResult());
            } else {
                handleError(getStatusCode(), getException(), (JSONObject) getResult());
            }
            // Only reached on 2xx, because handleError never returns.
            response.putParcelable("PARAM_ACTIVATION_LICENSE_RESPONSE", activationLicenseResult);

            Log.d(TAG, "NETWORK_RELATED " + operation.name() + " RESPONSE: " + getResult().toString());
            return response;

        } catch (IOException e) {
            throw new NetworkException("Unable to get data from remote server", e);
        } catch (JSONException e) {
            throw new ResponseParseException("Unable to parse server response", e);
        }

    }

    /**
     * Reads the optional message and code fields. A code that is not a LicenseError constant name
     * is swallowed, leaving UNKNOWN_ERROR. Message is read first, so
     * {"code":"X","message":"expired"} yields UNKNOWN_ERROR with message "expired".
     */
    @Override
    protected ActivationError parseServerError(JSONObject response) {
        String message = "Unknown reason";
        LicenseError error = LicenseError.UNKNOWN_ERROR;
        try {
            if (response.has("message")) {
                message = response.getString("message");
            }
            if (response.has("code")) {
                error = LicenseError.valueOf(response.getString("code"));
            }
        } catch (Exception r) {
        }
        return LicenseErrors.withMessage(error, message);
    }

    /**
     * Like executePostJson, but sends the given headers and logs the body of non-2xx replies. The
     * body is read once into a string before logging, since an OkHttp body can be consumed only
     * once.
     */
    protected void sendRequest(Context context, OkHttpClient client, String logTag, String baseUrl, JSONObject body, Headers headers) {
        try {
            MediaType mediaType = MediaType.get("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, body.toString());
            Request request = new Request.Builder().url(baseUrl).post(requestBody).headers(headers).build();
            Response httpResponse = client.newCall(request).execute();
            Log.d(TAG, "NETWORK_RELATED response: " + httpResponse);
            setStatusCode(httpResponse.code());
            String json = httpResponse.body().string();
            if (!httpResponse.isSuccessful())
                Log.d(TAG, "NETWORK_RELATED response body: " + json);
            // A body that is not JSON skips to the fallback below, keeping the status already set.
            result.setValue(new JSONObject(json));
            setResult(result);
            return;
        } catch (JSONException e) {

        } catch (IOException e) {
            setException(e);
        }

        setResult(EMPTY_RESULT);
    }

}
