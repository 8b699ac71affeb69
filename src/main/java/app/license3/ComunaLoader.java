/*
 * Starts the commune catalog request. load binds a WebClientImpl session store named "web_view",
 * then runs sendGetComunaRequest on AsyncTask's background executor. That method builds a JSON
 * body with the stored "Hash" encrypted under the shared secret, plus the token and initVector
 * left unencrypted. It POSTs the body to the URL registered under "getCommuneDom" and hands the
 * reply to ComunaCallback.
 */
package app.license3;

import android.app.Activity;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import store.ResultStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import service.config.ServiceConstants;

import storage.SessionStore;
import storage.WebClientImpl;

public class ComunaLoader {

    /**
     * Assigned in load before the background task is queued, so sendGetComunaRequest can read
     * "Hash" from it.
     */
    private SessionStore webView;

    /**
     * Also used by ComunaCallback to label its error details.
     */
    static final String TAG = ComunaLoader.class.getSimpleName();

    public void load(Activity activity, AuthCallback callbacks) {
        this.webView = new WebClientImpl(activity, "web_view");
        AsyncTask.execute(() -> sendGetComunaRequest(activity, callbacks));
    }

    private void sendGetComunaRequest(
            Activity activity, AuthCallback callbacks) {
        try {
            PreferenceManager.getDefaultSharedPreferences(activity);
            String urlString = ResultStore.getInstance().getUrl("getCommuneDom");

            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.START_BANNER.replace(
                    ServiceConstants.PLACEHOLDER, "GET_COMUNADOM"));
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.URL_PREFIX + urlString);

            MediaType MEDIA_TYPE = MediaType.parse("application/json");
            JSONObject jsonObject = new JSONObject();

            // When sharedSecretBytes holds no bytes, the hash field is left out of the body
            // instead of being encrypted.
            if (CryptoSession.sharedSecretBytes.length != 0) {
                jsonObject.put("hash", CryptoSession.encrypt(this.webView.getValue("Hash"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            }

            // encrypt uses this same CryptoSession.initVector, so the IV sent here matches the one
            // used for hash.
            jsonObject.put("token", CryptoSession.token);
            jsonObject.put("initVector", CryptoSession.initVector);

            RequestBody body = RequestBody.create(MEDIA_TYPE, jsonObject.toString());

            // enqueue returns at once; ComunaCallback then runs on OkHttp's callback thread.
            HttpClients.getClient(activity).newCall(new Request.Builder()
                            .url(urlString)
                            .post(body)
                            .build())
                    .enqueue(new ComunaCallback(this, activity, callbacks));
        } catch (JSONException e) {
            // A JSONException from building the body is logged and sent to Crashlytics, but
            // callbacks is not notified.
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX +
                    e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

}
