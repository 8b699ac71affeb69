/*
 * Asks the validateApp endpoint to check the stored hash and run value, sending both encrypted in
 * a JSON POST. validateAppAsync opens the WebClientImpl session on the calling thread, then runs
 * performValidateApp on AsyncTask's executor, which needs that session already set. The reply goes
 * to ValidateAppCallback. Errors while building the request are logged and, when show_error is
 * set, shown in a dialog.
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

public class ValidateApp {
    /** Nombre de la pantalla. */
    private static final String screenName = "x";

    /** Data local de usuario. */
    private SessionStore session;

    static String getScreenName() {
        return screenName;
    }

    private void performValidateApp(Activity ctx, AuthCallback callback) {
        try {
            PreferenceManager.getDefaultSharedPreferences(ctx);

            Log.i(SERVICE_NAME, "HashID: "+session.getValue("Hash"));

            String url = ResultStore.getInstance().getUrl("validateApp");

            Log.i(SERVICE_NAME, START_BANNER.replace(PLACEHOLDER, "VALIDATE_APP"));
            Log.i(SERVICE_NAME, URL_PREFIX + url);

            // This request sends RunidStr upper-cased, where the other two read Runid. If the
            // value is null, toUpperCase throws, and the catch below handles it.
            String runidEncrypted = session.getValue("RunidStr").toUpperCase();

            MediaType JSON = MediaType.parse("application/json");

            JSONObject json = new JSONObject();
            json.put("hash", CryptoSession.encrypt(session.getValue("Hash"),
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            json.put("run", CryptoSession.encrypt(runidEncrypted,
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            json.put("token", CryptoSession.token);
            json.put("initVector", CryptoSession.initVector);

            RequestBody body = RequestBody.create(JSON, json.toString());

            // The callback gets this instance, the AuthCallback and the activity, which it uses
            // for message strings.
            HttpClients.getClient(ctx).newCall(new Request.Builder().url(url).post(body).build())
                    .enqueue(new ValidateAppCallback(this, callback, ctx));
        } catch (Exception e) {
            Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());
            e.printStackTrace();
            if (GlobalVariables.getMetaDataBoolean(ctx, "show_error")) {
                DialogHelper.showTesterErrorDialog("Localizacion  error: " + screenName + " \n Error: " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace()), ctx);
            }
        }
    }

    public void validateAppAsync(Activity ctx, AuthCallback callback) {
        // Set before the task is queued, because performValidateApp reads session on the worker
        // thread and has no other place that assigns it.
        session = new WebClientImpl(ctx, "web_view");
        AsyncTask.execute(() -> performValidateApp(ctx, callback));
    }
}
