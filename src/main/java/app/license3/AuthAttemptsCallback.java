/*
 * Handles the server's reply to the authentication-attempts POST that AuthAttemptsRequest
 * enqueues. A network failure becomes a connection-error message on the AuthCallback. A reply body
 * is parsed as JSON, and its status, code and message are decrypted with the shared secret and the
 * reply's own initVector. These are stored on the WebClientImpl companion object before onSuccess
 * is called. A malformed body produces a response-error message instead, and both paths log the
 * AUTHENT_ATTEMPTS end banner.
 */
package app.license3;

import static service.config.ServiceConstants.END_BANNER;
import static service.config.ServiceConstants.FAILED_PREFIX;
import static service.config.ServiceConstants.OK_PREFIX;
import static service.config.ServiceConstants.PLACEHOLDER;
import static service.config.ServiceConstants.SERVICE_NAME;

import android.app.Activity;
import android.util.Log;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.ids.StringIds;

import storage.WebClientImpl;

/**
 * Callback to handle the server response for authentication attempts request.
 */
class AuthAttemptsCallback implements Callback {

    final AuthAttemptsRequest this0;
    final AuthCallback authResult;
    final Activity act;

    AuthAttemptsCallback(AuthAttemptsRequest this0, AuthCallback authResult, Activity act) {
        super();

        this.this0 = this0;
        this.authResult = authResult;
        this.act = act;

    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());

        String error = "";

        // Diagnostic details (tag, call, exception message and stack trace) are added only when
        // the activity's show_error metadata flag is true; otherwise error stays empty and the
        // user sees the localized connection-error text followed by a space.
        if (GlobalVariables.getMetaDataBoolean(act, "show_error"))
            error = "Localizacion " +
                    " error: " + AuthAttemptsRequest.getTag() + " \n Error: " + call + " " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace());

        authResult.showMessage(act.getString(StringIds.connectionError) + " " + error, 2);
        e.printStackTrace();
        Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, "AUTHENT_ATTEMPTS"));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.i(SERVICE_NAME, OK_PREFIX + response.toString());

        String err_out = "";

        try {
            // An IOException while reading the body is not caught here and leaves the method,
            // though the finally block still logs the end banner; a body that is not a JSON object
            // raises JSONException on the next parse.
            String responseData = response.body().string();
            Log.i(SERVICE_NAME, OK_PREFIX + " - JSON: " + responseData);

            JSONObject json_contact = new JSONObject(responseData);

            // Extract encrypted fields
            String initVector = json_contact.get("initVector").toString();

            WebClientImpl.Companion webClient = WebClientImpl.Companion;
            // Each field is decrypted with the Base64 form of CryptoSession.sharedSecretBytes as
            // key and the initVector from this reply; a missing field makes get throw
            // JSONException, so a partial reply leaves only the earlier fields stored.
            webClient.setStatus(CryptoSession.decrypt(json_contact.get("status").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));
            webClient.setCode(CryptoSession.decrypt(json_contact.get("code").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));
            webClient.setMessage(CryptoSession.decrypt(json_contact.get("message").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));


            // Reached whatever the decrypted status is; the status itself is available only
            // through the WebClientImpl companion.
            authResult.onSuccess();

        } catch (JSONException exception) {
            // Catch JSON errores
            Log.i(SERVICE_NAME, FAILED_PREFIX + exception.getMessage());
            exception.printStackTrace();

            if (GlobalVariables.getMetaDataBoolean(act, "show_error"))
                err_out = "Localizacion " +
                        " error: " + AuthAttemptsRequest.getTag() + " \n Error: " + response.message() + "\n Call: " + call + "\n Msn: " + exception.getMessage() + "\n Trace: " + Arrays.toString(exception.getStackTrace());

            // The localized response-error text is appended in every case, after the diagnostics
            // when show_error is set.
            err_out += act.getString(StringIds.responseError);
            authResult.showMessage(err_out, 2);
        } finally {
            Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, "AUTHENT_ATTEMPTS"));

        }

    }

}
