/*
 * Handles the reply to the commune catalog POST sent by ComunaLoader. A network failure becomes a
 * connection-error message through the AuthCallback. For a received response, the JSON body is
 * parsed. Then status, code and message are decrypted with the shared secret and the reply's own
 * initVector, and stored on WebClientImpl's companion. Each entry's comunaDesc is decrypted, the
 * array is stored in CatalogRepository, validation is marked OK and onSuccess is called. The
 * decryption depends on CryptoSession.sharedSecretBytes being set by a finished key agreement
 * before this reply is processed.
 */
package app.license3;

import android.app.Activity;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import catalog.CatalogRepository;

import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.resources.ids.StringIds;

import service.config.ServiceConstants;

import status2.ResponseStatus;

import storage.WebClientImpl;

/**
 * Callback
 */
class ComunaCallback implements Callback {

    final ComunaLoader owner;
    final Activity activity;
    /**
     * Receives the outcome: showMessage on a network or JSON failure, onSuccess only after the
     * catalog array has been stored.
     */
    final AuthCallback callbacks;

    ComunaCallback(ComunaLoader loader, Activity activity, AuthCallback callbacks) {
        this.owner = loader;
        this.activity = activity;
        this.callbacks = callbacks;
    }

    @Override
    public void onFailure(Call webcheckCall, IOException exception) {

        Log.i(ServiceConstants.SERVICE_NAME,
                ServiceConstants.FAILED_PREFIX + exception.getMessage());

        String msg = "";

        // Call, message and stack-trace details are added only when the app's "show_error"
        // metadata flag is true. Otherwise msg stays empty and the user sees the localized
        // connection error followed by a space.
        if (GlobalVariables.getMetaDataBoolean(this.activity, "show_error")) {
            msg = "Localizacion  error: " + ComunaLoader.TAG +
                    " \n Error: " + webcheckCall + " "
                    + exception.getMessage() +
                    "\n Trace: " + Arrays.toString(exception.getStackTrace());
        }

        this.callbacks.showMessage(this.activity.getString(
                StringIds.connectionError) + " " + msg, 2);
        exception.printStackTrace();

        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(
                ServiceConstants.PLACEHOLDER, "GET_COMUNADOM"));
    }

    @Override
    public void onResponse(Call webcheckCall, Response response) throws IOException {

        Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.OK_PREFIX + response.toString());

        String msg = "";
        try {
            // requireNonNull turns a missing body into a NullPointerException. Only JSONException
            // is caught below, so that case skips the error message, though the finally block
            // still logs the end banner.
            String jsonStr = Objects.requireNonNull(response.body()).string();
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.OK_PREFIX + " - " +
                    "JSON: " + jsonStr);
            JSONObject objResponse = new JSONObject(jsonStr);

            // Each reply carries its own initVector, and every decryption in this method uses it
            // rather than CryptoSession.initVector, which is used for outgoing requests.
            String initVector =  objResponse.get("initVector").toString();

            // decrypt returns null on any cipher or decoding failure, and requireNonNull then
            // throws. The exception is not a JSONException, so it leaves this method and onSuccess
            // is not reached.
            WebClientImpl.Companion.setStatus(Objects.requireNonNull(CryptoSession.decrypt(objResponse.get("status").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),initVector)));
            WebClientImpl.Companion.setCode(Objects.requireNonNull(CryptoSession.decrypt(objResponse.get("code").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),initVector)));
            WebClientImpl.Companion.setMessage(Objects.requireNonNull(CryptoSession.decrypt( objResponse.get("message").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),initVector)));


            // decrypts the comuna descriptions and stores the list
            JSONArray jsonArray=CryptoSession.decryptArrayField(objResponse.getJSONArray("comuna"),new String[]{"comunaDesc"},initVector );
            // decryptArrayField replaces comunaDesc in place and returns the same array that
            // objResponse holds. Any entry that fails to decrypt throws before anything is stored.
            CatalogRepository.INSTANCE.setComunas(jsonArray);

            // Reached only after every encrypted field above decrypted successfully.
            WebClientImpl.Companion.setValidationStatus(ResponseStatus.VALIDATE_INFO_OK);

            this.callbacks.onSuccess();

        } catch (JSONException e) {
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.OK_PREFIX +
                    response.toString());
            e.printStackTrace();

            if (GlobalVariables.getMetaDataBoolean(this.activity, "show_error")) {
                msg = "Localizacion  error: " + ComunaLoader.TAG +
                        " \n Error: " + response.message() +
                        "\n Call: " + webcheckCall +
                        "\n Msn: " + e.getMessage() +
                        "\n Trace: " + Arrays.toString(e.getStackTrace());
            }

            // The localized response-error text is always appended, after the optional detail
            // block.
            msg += this.activity.getString(StringIds.responseError);
            this.callbacks.showMessage(msg, 2);
        } finally {
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(
                    ServiceConstants.PLACEHOLDER, "GET_COMUNADOM"));
        }
    }
}
