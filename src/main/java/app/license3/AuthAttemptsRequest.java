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

import ba.b0_2;
import ba.c0_2;
import ba.x_2;

import config.ResultStore;

import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import storage.SessionStore;
import storage.WebClientImpl;

/**
 * Sends the authentication attempts request to the server.
 */
public class AuthAttemptsRequest {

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
            final x_2 MEDIA_TYPE_JSON = x_2.g("application/json");

            JSONObject rootObject = new JSONObject();
            rootObject.put("hash", CryptoSession.encrypt(storage.get("Hash"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            rootObject.put("run", CryptoSession.encrypt(storage.get("Runid"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            rootObject.put("token", CryptoSession.token);
            rootObject.put("initVector", CryptoSession.initVector);

            String body_request = rootObject.toString();
            // The payload holds the token, so it is not logged
            Log.d(TAG, "Request prepared");

            String host = ResultStore.getInstance().getUrl("authentAttempts");

            Log.i(SERVICE_NAME, START_BANNER.replace(PLACEHOLDER, "AUTHENT_ATTEMPTS"));
            Log.i(SERVICE_NAME, URL_PREFIX + host);

            c0_2 body = c0_2.create(MEDIA_TYPE_JSON, body_request);

            Mph.getClient(act)
                    .a(new b0_2.a_2()
                    .s(host)
                            .i(body)
                            .b())
                            .i(new AuthAttemptsCallback(this, authResult, act));

        } catch (JSONException exception) {
            // Catch JSON errores
            Log.i(SERVICE_NAME, FAILED_PREFIX + exception.getMessage());
            exception.printStackTrace();

        }

    }

    public void start(Activity act, AuthCallback authResult) {
        // Create a storage instance
        this.storage = new WebClientImpl(act, "web_view");

        AsyncTask.execute(() -> sendAttempts(act, authResult));
    }

}
