/*
 * Builds and posts the authentication-attempts request. start prepares the session storage and
 * runs sendAttempts on a background executor. sendAttempts encrypts the stored hash and run id,
 * adds the session token and initVector unencrypted, and enqueues the POST on the shared HTTP
 * client. The target URL comes from ResultStore under the authenticationAttempts key, and
 * AuthAttemptsCallback handles the reply.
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

import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import storage.SessionStore;
import storage.WebClientImpl;

/**
 * Sends the authentication attempts request to the server.
 */
public class AuthAttemptsRequest {

    /**
     * Returned by getTag so AuthAttemptsCallback can name this request in its diagnostic messages.
     */
    private static final String TAG = "c";

    /**
     * Storage for reading/writing variables.
     */
    private SessionStore storage;

    static String getTag() {
        return TAG;
    }

    /**
     * Sends the authentication attempts request.
     */
    private void sendAttempts(Activity act, AuthCallback authResult) {
        try{

            PreferenceManager.getDefaultSharedPreferences(act);
            final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");

            JSONObject rootObject = new JSONObject();
            // Hash and Runid are read from storage, so start must have assigned it before this
            // runs.
            rootObject.put("hash", CryptoSession.encrypt(storage.get("Hash"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            rootObject.put("run", CryptoSession.encrypt(storage.get("Runid"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            rootObject.put("token", CryptoSession.token);
            rootObject.put("initVector", CryptoSession.initVector);

            String body_request = rootObject.toString();
            // The payload holds the token, so it is not logged
            Log.d(TAG, "Request prepared");

            String host = ResultStore.getInstance().getUrl("authenticationAttempts");

            Log.i(SERVICE_NAME, START_BANNER.replace(PLACEHOLDER, "AUTHENT_ATTEMPTS"));
            Log.i(SERVICE_NAME, URL_PREFIX + host);

            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, body_request);

            // enqueue returns at once; the reply arrives later in AuthAttemptsCallback, which gets
            // this request, the caller's AuthCallback and the activity.
            HttpClients.getClient(act)
                    .newCall(new Request.Builder()
                    .url(host)
                            .post(body)
                            .build())
                            .enqueue(new AuthAttemptsCallback(this, authResult, act));

        } catch (JSONException exception) {
            // Catch JSON errores
            Log.i(SERVICE_NAME, FAILED_PREFIX + exception.getMessage());
            // After a JSONException while building the body, no request is sent and authResult
            // receives no call.
            exception.printStackTrace();

        }

    }

    public void start(Activity act, AuthCallback authResult) {
        // Create a storage instance
        this.storage = new WebClientImpl(act, "web_view");

        // storage is assigned on the calling thread before the task is submitted, so sendAttempts
        // reads the new instance.
        AsyncTask.execute(() -> sendAttempts(act, authResult));
    }

}
