/*
 * Handles the reply to the biometric authentication POST sent by AuthenticationRequest. A network
 * failure becomes a connection-error message on the AuthCallback. A reply is parsed as JSON, and
 * its status, code and message are decrypted with the shared secret and the reply's initVector and
 * stored on the WebClientImpl companion object. The decrypted decision then sets the hit flag on
 * the owning request, which is reported through onDecision. JSON errors and null values lead to a
 * response-error message, and every path logs the AUTHENTICATION end banner.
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
 * Callback for authentication responses from the server.
 * Parses the response, determines hit/no hit, and passes results to the caller via {@link AuthCallback}.
 */
class AuthenticationCallback implements Callback {

    /**
     * The owning request; its hit flag is written and read here, so the result stays on that
     * request object.
     */
    final AuthenticationRequest this0;
    final Activity act;
    final AuthCallback authResult;

    AuthenticationCallback(AuthenticationRequest this0, Activity act, AuthCallback authResult) {
        super();

        this.this0 = this0;
        this.act = act;
        this.authResult = authResult;

    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());

        String error = "";

        // Diagnostics are added only when the show_error metadata flag is on; otherwise the
        // message is the localized connection-error text and a trailing space.
        if (GlobalVariables.getMetaDataBoolean(act, "show_error"))
            error = "Localizaci\u00f3n " +
                    " error: " + AuthenticationRequest.getTag() + " \n Error: " + call + " " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace());

        authResult.showMessage(act.getString(StringIds.connectionError) + " " + error, 2);
        e.printStackTrace();

        Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, "AUTHENTICATION"));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.i(SERVICE_NAME, OK_PREFIX + response.toString());

        String error = "";

        try {
            String responseData = response.body().string();
            Log.i(SERVICE_NAME, OK_PREFIX + " - JSON: " + responseData);

            JSONObject json_contact = new JSONObject(responseData);

            // Extract encrypted fields
            String initVector = json_contact.get("initVector").toString();
            WebClientImpl.Companion webClient = WebClientImpl.Companion;
            String _status = CryptoSession.decrypt(json_contact.get("status").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector);
            webClient.setStatus(_status);

            String _code = CryptoSession.decrypt(json_contact.get("code").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector);
            webClient.setCode(_code);

            webClient.setMessage(CryptoSession.decrypt(json_contact.get("message").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));

            // onSuccess fires only for a KO status, and processing continues to the decision
            // either way; a null status throws NullPointerException, which the catch below turns
            // into a response-error message.
            if (webClient.getStatus().equals("KO")) {
                authResult.onSuccess();
            }

            // Any non-empty decision other than NO_HIT counts as a hit
            String _decision = CryptoSession.decrypt(json_contact.get("decision").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector);
            // Example: a decision of NO_HIT or the empty string leaves hit unchanged, so a fresh
            // request reports false; any other text, such as HIT, sets it true. This method never
            // sets it back to false.
            if (!_decision.equals("NO_HIT") && !_decision.isEmpty()) {
                this0.setHit(true);
            }

            // Reached only when every field decrypts and parses; an exception before this point
            // means showMessage is called instead of onDecision.
            authResult.onDecision(this0.getHit());

        } catch (JSONException | NullPointerException exception) {

            Log.i(SERVICE_NAME, FAILED_PREFIX + exception.getMessage());
            exception.printStackTrace();

            if (GlobalVariables.getMetaDataBoolean(act, "show_error"))
                error = "Localizaci\u00f3n " +
                        " error: " + AuthenticationRequest.getTag() + " \n Error: " + response.message() + "\n Call: " + call + "\n Msn: " + exception.getMessage() + "\n Trace: " + Arrays.toString(exception.getStackTrace());

            error += act.getString(StringIds.responseError);
            authResult.showMessage(error, 2);

        } finally {
            Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, "AUTHENTICATION"));
        }

    }

}
