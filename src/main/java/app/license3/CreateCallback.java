/*
 * Handles the reply to the create-request POST from CreateTransaction. A network failure, an
 * unsuccessful HTTP status or a missing body becomes an error message through the AuthCallback. A
 * usable body is parsed, and its status, code and message are decrypted with the shared secret and
 * the reply's initVector, then stored on WebClientImpl's companion. When the decrypted status is
 * exactly "OK", the decrypted "c1" value is written to the owner's session store as "C1".
 * onSuccess follows whatever the status was.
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
import java.util.Base64;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.ids.StringIds;

import service.config.ServiceConstants;

import storage.WebClientImpl;

/**
 * Callback
 */
class CreateCallback implements Callback {

    /**
     * Supplies the session store through getWebView, which exists only after
     * CreateTransaction.start has run.
     */
    final CreateTransaction owner;
    final Activity activity;
    final AuthCallback callbacks;

    CreateCallback(CreateTransaction transaction, Activity activity, AuthCallback callbacks) {
        this.owner = transaction;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public void onFailure(Call webcheckCall, IOException exception) {

        Log.i(ServiceConstants.SERVICE_NAME,
                ServiceConstants.FAILED_PREFIX + exception.getMessage());
        String msg = "";

        if (GlobalVariables.getMetaDataBoolean(this.activity, "show_error")) {
            msg = "Localizacion  error: " + CreateTransaction.TAG +
                    " \n Error: " + webcheckCall + " "
                    + exception.getMessage() +
                    "\n Trace: " + Arrays.toString(exception.getStackTrace());
        }

        this.callbacks.showMessage(this.activity.getString(
                StringIds.connectionError) + " " + msg, 2);
        exception.printStackTrace();

        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(
                ServiceConstants.PLACEHOLDER, "CREATE_REQUEST"));
    }

    @Override
    public void onResponse(Call webcheckCall, Response response) throws IOException {

        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.OK_PREFIX + response.toString());

        String msg = "";
        // Checking the body for null here keeps the later string() call from failing on a missing
        // body.
        if (response.isSuccessful() && response.body() != null) {
            try {
                String jsonStr = response.body().string();
                Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.OK_PREFIX +
                        " - JSON: " + jsonStr);
                JSONObject objResponse = new JSONObject(jsonStr);


                System.out.println(objResponse.get("status"));
                System.out.println(objResponse.get("code"));
                System.out.println(objResponse.get("message"));
                String initVector =  objResponse.get("initVector").toString();

                // A failed decryption returns null, and requireNonNull throws a
                // NullPointerException. The catch below handles it, so a wrong secret or IV ends
                // in the response-error message instead of onSuccess.
                WebClientImpl.Companion.setStatus(Objects.requireNonNull(CryptoSession.decrypt(objResponse.get("status").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),initVector)));
                WebClientImpl.Companion.setCode(Objects.requireNonNull(CryptoSession.decrypt(objResponse.get("code").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),initVector)));
                WebClientImpl.Companion.setMessage(Objects.requireNonNull(CryptoSession.decrypt( objResponse.get("message").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),initVector)));


                Log.d("CreateTX2",""+jsonStr);

                Log.d("CreateTX3",""+WebClientImpl.Companion.getStatus()+WebClientImpl.Companion.getCode()+WebClientImpl.Companion.getMessage());
                // Status is decrypted again for the comparison. The equals check is exact and
                // case-sensitive, so any other value skips the C1 write.
                if(CryptoSession.decrypt(objResponse.get("status").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),initVector).equals("OK")){
                    // A missing "c1" field throws a JSONException here and goes to the error
                    // branch, even though the status was OK.
                    this.owner.getWebView().put("C1",  CryptoSession.decrypt( objResponse.get("c1").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),initVector));

                }
                Log.d("CreateTX4",""+ this.owner.getWebView().getValue("C1"));

                // Reached for any decrypted status, not only "OK". The stored status on
                // WebClientImpl is what tells outcomes apart.
                this.callbacks.onSuccess();

            } catch (JSONException | NullPointerException e) {
                Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX +
                        e.getMessage());
                e.printStackTrace();

                if (GlobalVariables.getMetaDataBoolean(this.activity, "show_error")) {
                    msg = "Localizacion  error: " + CreateTransaction.TAG +
                            " \n Error: " + response.message() +
                            "\n Call: " + webcheckCall +
                            "\n Msn: " + e.getMessage() +
                            "\n Trace: " + Arrays.toString(e.getStackTrace());
                }
                msg += this.activity.getString(StringIds.responseError);
                this.callbacks.showMessage(msg, 2);

            }
        } else {
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX +
                    this.activity.getString(StringIds.responseError));

            // Unlike the exception branch, this detail text carries the HTTP status code instead
            // of a stack trace.
            if (GlobalVariables.getMetaDataBoolean(this.activity, "show_error")) {
                msg = "Localizacion  error: " + CreateTransaction.TAG +
                        " \n Error: " + response.message() +
                        "\n Call: " + webcheckCall +
                        "\n Msn: " + response.message() +
                        "\n Code: " + response.code();
            }
            msg += this.activity.getString(StringIds.responseError);
            this.callbacks.showMessage(msg, 2);
        }

        // Logged after both branches. An IOException from reading the body leaves the method
        // before this line.
        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(
                ServiceConstants.PLACEHOLDER, "CREATE_REQUEST"));
    }
}
