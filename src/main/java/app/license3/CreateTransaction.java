/*
 * Sends the create-request POST. start binds a WebClientImpl store named "web_view" and runs
 * sendCreateRequest on a background thread. That method reads Hash, buyOrder, pagoInfo1 to
 * pagoInfo3, C2 and C3 from the store and encrypts each with the shared secret and
 * CryptoSession.initVector. It adds the unencrypted token and initVector, and enqueues the call
 * with CreateCallback. Any exception while building or sending is logged, optionally shown in a
 * tester dialog and kept in lastError, and the AuthCallback is not notified.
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

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.util.Arrays;
import java.util.Base64;

import org.json.JSONObject;

import service.config.ServiceConstants;

import app.ui2.DialogHelper;

import storage.SessionStore;
import storage.WebClientImpl;

public class CreateTransaction {
    /**
     * Shared with CreateCallback through getWebView, which writes the decrypted C1 value back into
     * it.
     */
    private SessionStore webView;


    static final String TAG = CreateTransaction.class.getSimpleName();
    private Exception lastError = null;


    public void start(Activity activity, AuthCallback callbacks) {
        this.webView = (SessionStore) new WebClientImpl(activity, "web_view");
        AsyncTask.execute(() -> sendCreateRequest(activity, callbacks));
    }

    SessionStore getWebView() {
        return webView;
    }


    private void sendCreateRequest(Activity activity, AuthCallback callbacks) {
        try {
            PreferenceManager.getDefaultSharedPreferences(activity);
            String urlString = ResultStore.getInstance().getUrl("createRequest");

            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.START_BANNER.replace(
                    ServiceConstants.PLACEHOLDER, "CREATE_REQUEST"));
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.URL_PREFIX + urlString);


            MediaType MEDIA_TYPE = MediaType.parse("application/json");
            JSONObject jsonObject = new JSONObject();

            this.webView.getValue("RunidStr");


            // The secret is not checked for length as it is in ComunaLoader. When encrypt returns
            // null, JSONObject.put with a null value removes the key, so that field is left out of
            // the body.
            jsonObject.put("hash", CryptoSession.encrypt(this.webView.getValue("Hash"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));

            jsonObject.put("token", CryptoSession.token);
            jsonObject.put("initVector", CryptoSession.initVector);
            // Store keys and body field names differ: buyOrder goes out as pagocomp, pagoInfo1 to
            // pagoInfo3 as pagoinfo1 to pagoinfo3, and C2 and C3 as c2 and c3.
            jsonObject.put("pagocomp", CryptoSession.encrypt(this.webView.getValue("buyOrder"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            jsonObject.put("pagoinfo1", CryptoSession.encrypt(this.webView.getValue("pagoInfo1"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            jsonObject.put("pagoinfo2", CryptoSession.encrypt(this.webView.getValue("pagoInfo2"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            jsonObject.put("pagoinfo3", CryptoSession.encrypt(this.webView.getValue("pagoInfo3"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            jsonObject.put("c2", CryptoSession.encrypt(this.webView.getValue("C2"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            jsonObject.put("c3", CryptoSession.encrypt(this.webView.getValue("C3"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            RequestBody body = RequestBody.create(MEDIA_TYPE, jsonObject.toString());

            HttpClients.getClient(activity).newCall(new Request.Builder()
                            .url(urlString)
                            .post(body)
                            .build())
                    .enqueue(new CreateCallback(this, activity, callbacks));
        } catch (Exception e) {
            // The catch covers every exception, including a null shared secret, which makes the
            // Base64 encoder throw.
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX + e.getMessage());

            if (GlobalVariables.getMetaDataBoolean(activity, "show_error")) {
                String message = "Localizacion  error: " + TAG +
                        " \n Error: " + e.getMessage() +
                        "\n Trace: " + Arrays.toString(e.getStackTrace());
                DialogHelper.showTesterErrorDialog(message, activity);
            }
            lastError = e;

        }
    }
}
