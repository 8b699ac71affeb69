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
 * Sends the run or info validation request to the server.
 */
public class ValidateRequest {

    // Tag used for logging and error reports.
    private static final String TAG = "b0";

    private Exception lastError;

    /**
     * Created in {@link #start}.
     */
    private SessionStore storage;

    String status = "";

    static String getTag() {
        return TAG;
    }

    SessionStore getStorage() {
        return storage;
    }

    /**
     * Sends validation data to the server.
     *
     * @param act        caller activity
     * @param isCodAct   true to validate the run, false to validate the info
     * @param authResult result callbacks
     */

    private void sendValidation(Activity act, boolean isCodAct, AuthCallback authResult) {

        try {
            PreferenceManager.getDefaultSharedPreferences(act);

            String runid = storage.get("RunidStr").toUpperCase();

            String host = isCodAct ? ResultStore.getInstance().getUrl("validateRun") : ResultStore.getInstance().getUrl("validateInfo");

            status = isCodAct ? "VALIDATE_RUN" : "VALIDATE_INFO";
            Log.i(SERVICE_NAME, START_BANNER.replace(PLACEHOLDER, status));
            Log.i(SERVICE_NAME, URL_PREFIX + host);

            final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");
            // JSON payload of the POST request

            JSONObject rootObject = new JSONObject();
            rootObject.put("hash", CryptoSession.encrypt(storage.get("Hash"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            rootObject.put("run", CryptoSession.encrypt(runid, Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            rootObject.put("token", CryptoSession.token);
            rootObject.put("initVector", CryptoSession.initVector);
            if (isCodAct) rootObject.put("isCodAct", true);

            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, rootObject.toString());

            HttpClients.getClient(act)
                    .newCall(new Request.Builder()
                            .url(host)
                            .post(body)
                            .build()).enqueue(new ValidateCallback(this, act, authResult, isCodAct));

        } catch (Exception e) {
            Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());

            if (GlobalVariables.getMetaDataBoolean(act, "show_error")) {
                DialogHelper.showTesterErrorDialog("Localizacion " +
                        " error: " + TAG + " \n Error: " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace()), act);
            }
            lastError = e;
            Log.d(TAG, e.getMessage());
        }

    }

    /**
     * Entry point - executes the validation call in background.
     *
     * @param act        current activity
     * @param authResult callbacks for UI updates
     * @param isCodAct   true to validate the run, false to validate the info
     */

    public void start(Activity act, AuthCallback authResult, boolean isCodAct) {

        // Create a storage instance
        this.storage = new WebClientImpl(act, "web_view");

        AsyncTask.execute(() -> sendValidation(act, isCodAct, authResult));

    }

}
