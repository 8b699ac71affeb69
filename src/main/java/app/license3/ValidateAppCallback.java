/*
 * Handles the reply to the validate-app request. A transport failure becomes a connection-error
 * message through AuthCallback.showMessage. A reply is parsed as JSON, and its status, code and
 * message are decrypted, with the shared key and the reply's initVector, into the static
 * WebClientImpl.validationResult. The office status is then set to OFFICES_OK, and onSuccess
 * follows.
 */
package app.license3;

import static service.config.ServiceConstants.*;

import android.app.Activity;
import android.util.Log;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.ids.StringIds;

import status2.ResponseStatus;

import storage.WebClientImpl;

class ValidateAppCallback implements Callback {
    final ValidateApp outer;
    final AuthCallback callback;
    final Activity activity;

    ValidateAppCallback(ValidateApp validateApp, AuthCallback cb, Activity ctx) {
        outer = validateApp;
        callback = cb;
        activity = ctx;
    }

    /**
     * Call and trace details are appended only when show_error is set, and the end banner is
     * logged last in either case.
     */
    @Override public void onFailure(Call call, IOException e) {
        Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());
        String msn = "";
        if (GlobalVariables.getMetaDataBoolean(activity, "show_error")) {
            msn = "Localizacion  error: " + ValidateApp.getScreenName() + " \n Error: " + call + " " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace());
        }
        callback.showMessage(activity.getString(StringIds.connectionError) + " " + msn, 2);
        e.printStackTrace();
        Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, "VALIDATE_APP"));
    }

    @Override public void onResponse(Call call, Response response) throws IOException {
        // The same static result is filled by the save-app-data and question callbacks, so a later
        // reply replaces these values.
        WebClientImpl.ValidationResult result = WebClientImpl.validationResult;
        Log.i(SERVICE_NAME, OK_PREFIX + response.toString());
        try {
            String body = response.body().string();
            Log.i(SERVICE_NAME, OK_PREFIX + " - JSON: " + body);

            // A body that is not a JSON object, or that lacks initVector, status, code or message,
            // throws JSONException here or at the get calls below.
            JSONObject obj = new JSONObject(body);

            String initVector = obj.get("initVector").toString();

            //Status
            result.setStatus(Objects.requireNonNull(
                    CryptoSession.decrypt(obj.get("status").toString(),
                            Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)
                            , initVector))
            );
            //Code
            result.setCode(Objects.requireNonNull(
                    CryptoSession.decrypt(obj.get("code").toString(),
                            Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)
                            , initVector))
            );
            //Messsage
            result.setMessage(Objects.requireNonNull(
                    CryptoSession.decrypt(obj.get("message").toString(),
                            Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)
                            , initVector))
            );
            // Set once all three decrypts have returned non-null, whatever status and code the
            // server sent.
            result.setOfficeStatus(ResponseStatus.OFFICES_OK);
            // A null from decrypt throws NullPointerException before this line, and the handler
            // below catches it.
            callback.onSuccess();

        } catch (JSONException | NullPointerException e) {
            // The user sees the response-error string, with call and trace details before it when
            // show_error is set.
            Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());
            e.printStackTrace();
            String msg = "";
            if (GlobalVariables.getMetaDataBoolean(activity, "show_error")) {
                msg = "Localizacion  error: " + ValidateApp.getScreenName() + " \n Error: " + response.message() + "\n Call: " + call + "\n Msn: " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace());
            }
            msg += activity.getString(StringIds.responseError);
            callback.showMessage(msg, 2);
        } finally {
            // Logged on every exit from onResponse, including after the handler above.
            Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, "VALIDATE_APP"));
        }
    }
}
