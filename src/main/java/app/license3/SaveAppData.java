/*
 * Sends the user's session values to the saveAppData endpoint as a JSON POST, off the UI thread.
 * saveAppDataAsync queues performSaveAppData on AsyncTask's executor. That method opens a
 * WebClientImpl session and encrypts each value with the Base64 form of
 * CryptoSession.sharedSecretBytes. It then adds the plain token and initVector and enqueues the
 * call, handing the reply to a SaveAppDataCallback. Errors while building the request are logged
 * and stored in lastError.
 */
package app.license3;

import static service.config.ServiceConstants.*;

import android.app.Activity;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import store.ResultStore;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.util.Arrays;
import java.util.Base64;

import org.json.JSONObject;

import app.ui2.DialogHelper;

import storage.SessionStore;
import storage.WebClientImpl;

public class SaveAppData {
    /** Nombre de pantalla. */
    private static final String screenName = "v";

    /** Sesion de usuario. */
    private SessionStore session;

    /** Ultimo error capturado. */
    private Exception lastError;

    static String getScreenName() {
        return screenName;
    }

    /**
     * Runs on a background thread and creates the session anew on each call, so the reads below
     * always see a fresh session. If any exception is thrown before enqueue, such as a
     * JSONException from put, it ends in the catch, and the AuthCallback is then never reached.
     */
    private void performSaveAppData(Activity ctx, AuthCallback callback) {
        session = new WebClientImpl(ctx, "web_view");
        try {

            PreferenceManager.getDefaultSharedPreferences(ctx);

            String url = ResultStore.getInstance().getUrl("saveAppData");

            Log.i(SERVICE_NAME, START_BANNER.replace(PLACEHOLDER, "SAVE_APP_DATA"));
            Log.i(SERVICE_NAME, URL_PREFIX + url);

            MediaType JSON = MediaType.parse("application/json");

            JSONObject json = new JSONObject();

            // Every encrypted field uses the same key string, rebuilt from sharedSecretBytes for
            // each put.
            json.put("hash", CryptoSession.encrypt(session.getValue("Hash"),
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            json.put("run", CryptoSession.encrypt(session.getValue("Runid"),
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            json.put("mail", CryptoSession.encrypt(session.getValue("email"),
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));

            json.put("ofientrega", CryptoSession.encrypt(session.getValue("OfficeDelivery"),
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            json.put("motivo_solic", CryptoSession.encrypt(session.getValue("MotivoSol"),
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            // token and initVector are sent as they are, next to the encrypted fields.
            json.put("token", CryptoSession.token);
            json.put("initVector", CryptoSession.initVector);
            RequestBody body = RequestBody.create(JSON, json.toString());

            // enqueue returns at once, and OkHttp later delivers the reply on its own thread to
            // SaveAppDataCallback.
            HttpClients.getClient(ctx).newCall(new Request.Builder().url(url).post(body).build())
                    .enqueue(new SaveAppDataCallback(this, ctx, callback));
        } catch (Exception e) {
            Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());
            if (GlobalVariables.getMetaDataBoolean(ctx, "show_error")) {
                // The detailed dialog appears only when the show_error flag read through
                // GlobalVariables is true; otherwise the failure is only logged.
                DialogHelper.showTesterErrorDialog("Localizacion  error: " + screenName + " \n Error: " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace()), ctx);
            }
            lastError = e;
        }
    }

    /**
     * Returns at once, and callback is reached only through SaveAppDataCallback once the request
     * has been sent.
     */
    public void saveAppDataAsync(Activity ctx, AuthCallback callback) {
        AsyncTask.execute(() -> performSaveAppData(ctx, callback));
    }
}
