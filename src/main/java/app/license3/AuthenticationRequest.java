/*
 * Posts the captured biometric data for verification. start creates the session storage and runs
 * sendAuthentication in the background. That method builds a JSON body with the encrypted stored
 * hash, an empty ltmp, the lsign and image values held on the WebClientImpl companion, and the
 * session token and initVector. The body is enqueued on the shared HTTP client, and
 * AuthenticationCallback handles the reply, writing the hit flag kept here through setHit and
 * reading it back with getHit.
 */
package app.license3;

import static service.config.ServiceConstants.FAILED_PREFIX;
import static service.config.ServiceConstants.PLACEHOLDER;
import static service.config.ServiceConstants.SERVICE_NAME;
import static service.config.ServiceConstants.START_BANNER;
import static service.config.ServiceConstants.URL_PREFIX;

import android.app.Activity;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import store.ResultStore;

import app.ui2.DialogHelper;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.util.Arrays;
import java.util.Base64;

import org.json.JSONObject;

import storage.SessionStore;
import storage.WebClientImpl;

/**
 * Sends the captured biometric data to the server for identity verification.
 */
public class AuthenticationRequest {

    /**
     * Internal flag indicating whether the server returned a match (hit).
     */
    private Boolean hit = false;

    /**
     * Holds the exception from the last failed attempt to build or enqueue the request.
     */
    private Exception lastError;

    private SessionStore storage;

    /**
     * Used in log lines and in the diagnostic text built here and in AuthenticationCallback.
     */
    private static final String TAG = "e";

    Boolean getHit() {
        return hit;
    }

    void setHit(Boolean hit) {
        this.hit = hit;
    }

    static String getTag() {
        return TAG;
    }

    private void sendAuthentication(Activity act, AuthCallback authResult) {
        try{

            PreferenceManager.getDefaultSharedPreferences(act);
            final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");

            JSONObject rootObject = new JSONObject();

            // Only the hash goes through CryptoSession.encrypt; lsign and image are put exactly as
            // held on the companion object.
            rootObject.put("hash", CryptoSession.encrypt(storage.get("Hash"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            rootObject.put("ltmp", ""); // sent empty

            WebClientImpl.Companion webClient = WebClientImpl.Companion;
            rootObject.put("lsign", webClient.getLsign());
            rootObject.put("image", webClient.getImage());
            rootObject.put("token", CryptoSession.token);
            rootObject.put("initVector", CryptoSession.initVector);

            String msg_aux_auth = rootObject.toString();

            String host = ResultStore.getInstance().getUrl("authentication");

            Log.i(SERVICE_NAME, START_BANNER.replace(PLACEHOLDER, "AUTHENTICATION"));
            Log.i(SERVICE_NAME, URL_PREFIX + host);

            RequestBody body_auth = RequestBody.create(MEDIA_TYPE_JSON, msg_aux_auth);

            // Enqueueing returns immediately; the callback receives this request so it can record
            // the hit on it.
            HttpClients.getClient(act).newCall(new Request.Builder()
                    .url(host)
                    .post(body_auth)
                    .build())
                    .enqueue(new AuthenticationCallback(this, act, authResult));


        } catch (Exception e) {
            Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());

            // Any exception while building or enqueueing, for example a null storage or a JSON
            // error, is logged, shown as a tester dialog when show_error is on, and kept in
            // lastError; the AuthCallback gets no call.
            if (GlobalVariables.getMetaDataBoolean(act, "show_error"))
                DialogHelper.showTesterErrorDialog("Localizaci\u00f3n " +
                    " error: " + TAG + " \n Error: " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace()), act);

            lastError = e;
            Log.d(TAG, e.getMessage());
        }

    }

    public void start(Activity act, AuthCallback authResult) {
        // Create a storage instance
        this.storage = new WebClientImpl(act, "web_view");

        // storage is assigned before the background task is submitted, since sendAuthentication
        // reads the hash from it.
        AsyncTask.execute(() -> sendAuthentication(act, authResult));
    }

}
