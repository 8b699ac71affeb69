/*
 * Receives the reply to the session-key request. A parseable body whose status is not "KO" gives
 * CryptoSession its token and the server's public key, then triggers deriveSharedSecret, which
 * notifies the listener. A network failure or JSON error calls onFinished directly. A "KO" status
 * ends without calling the listener.
 */
package app.license3;

import android.app.Activity;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;


import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.ids.StringIds;

import service.config.ServiceConstants;

/**
 * Callback
 */
class SessionKeyCallback implements Callback {

    final CryptoSession owner;
    final Activity activity;
    /**
     * Notified once on each path except a "KO" status, where no call is made.
     */
    final SessionListener listener;

    SessionKeyCallback(CryptoSession session, Activity activity, SessionListener listener) {
        this.owner = session;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call webcheckCall, IOException exception) {

        String msg = "";
        Log.i(ServiceConstants.SERVICE_NAME,
                ServiceConstants.FAILED_PREFIX + exception.getMessage());
        if (GlobalVariables.getMetaDataBoolean(this.activity, "show_error")) {
            msg = "Localizacion  error: " + CryptoSession.TAG +
                    " \n Error: " + webcheckCall + " " + exception.getMessage() +
                    "\n Trace: " + Arrays.toString(exception.getStackTrace());
        }
        exception.printStackTrace();
        // Releases the waiting caller even though no token or secret was obtained.
        this.listener.onFinished();

        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(
                ServiceConstants.PLACEHOLDER, "GENERATE_SESSION_KEY"));
    }

    @Override
    public void onResponse(Call webcheckCall, Response response) throws IOException {

        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.OK_PREFIX + response.toString());
        String err_msg_1 = "";
        String err_msg_2 = "";

        int code = response.code();
        String errorMessage = response.message();

        try {
            // A missing body makes this throw a NullPointerException, which the JSONException
            // handler does not catch.
            String jsonStr =response.body().string();
            Log.d("JsonData:",jsonStr);

            JSONObject objResponse = new JSONObject(jsonStr);

                // A missing status field throws a JSONException and takes the error path. Any
                // value other than the string "KO" proceeds.
                if(!objResponse.get("status").equals("KO")){

                    String serverKey = objResponse.get("sessionBackKey").toString();
                    // The token is set before derivation so it is in place by the time the
                    // listener runs.
                    CryptoSession.token = objResponse.get("prefixToken").toString();
                    this.owner.sessionBackKey= serverKey;
                    this.owner.deriveSharedSecret(this.listener);
                }
        } catch (JSONException e) {

            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX +
                    e.getMessage());
            e.printStackTrace();
            if (GlobalVariables.getMetaDataBoolean(activity, "show_error")) {
                err_msg_1 = "" +
                        "Localizacion  error: " + CryptoSession.TAG +
                        " \n Error: " + response.message() +
                        "\n Call: " + webcheckCall +
                        "\n Msn: " + e.getMessage() +
                        "\n Trace: " + Arrays.toString(e.getStackTrace());
            }
            err_msg_2 += this.activity.getString(StringIds.responseError);
            // Notifies the listener after a parse failure so the caller does not wait forever.
            this.listener.onFinished();

        } finally {
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(
                    ServiceConstants.PLACEHOLDER, "GENERATE_SESSION_KEY"));
        }

    }
}
