/*
 * Handles the reply to the save-app-data request. onFailure covers transport errors and reports a
 * connection-error message through AuthCallback.showMessage. onResponse parses the JSON body and
 * decrypts status, code, message and deliveryDateMessage with the shared key and the initVector
 * the server sent back. It stores them in the static WebClientImpl.validationResult and then calls
 * onSuccess. Both paths log the end banner.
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

import storage.WebClientImpl;

class SaveAppDataCallback implements Callback {
    final SaveAppData outer;
    final Activity activity;
    final AuthCallback callback;

    SaveAppDataCallback(SaveAppData saveAppData, Activity ctx, AuthCallback cb) {
        outer = saveAppData;
        activity = ctx;
        callback = cb;
    }

    /**
     * Runs on OkHttp's thread when no response arrived. The call and stack trace are added only
     * when show_error is set; otherwise the connection-error string is followed by a lone space.
     */
    @Override public void onFailure(Call call, IOException e) {
        Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());
        String msn = "";
        if (GlobalVariables.getMetaDataBoolean(activity, "show_error")) {
            msn = "Localizacion  error: " + SaveAppData.getScreenName() + " \n Error: " + call + " " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace());
        }
        callback.showMessage(activity.getString(StringIds.connectionError) + " " + msn, 2);
        e.printStackTrace();
        Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, "SAVE_APP_DATA"));
    }

    @Override public void onResponse(Call call, Response response) throws IOException {
        // validationResult is one static object written by each of the three callbacks here, so
        // every reply overwrites what an earlier call left in it.
        WebClientImpl.ValidationResult result = WebClientImpl.validationResult;
        Log.i(SERVICE_NAME, OK_PREFIX + response.toString());
        try {
            String body = response.body().string();
            Log.i(SERVICE_NAME, OK_PREFIX + " - JSON: " + body);

            JSONObject obj = new JSONObject(body);

            // All four decrypts use the IV from the reply, not the CryptoSession.initVector that
            // was sent in the request.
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
            //Message
            result.setMessage(Objects.requireNonNull(
                    CryptoSession.decrypt(obj.get("message").toString(),
                            Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)
                            , initVector))
            );
            //Fecha de entrega
            result.setDeliveryDateMessage(Objects.requireNonNull(
                    CryptoSession.decrypt(obj.get("deliveryDateMessage").toString(),
                            Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)
                            , initVector))
            );

            // If decrypt returns null, requireNonNull throws NullPointerException, which is
            // handled together with JSONException below. Then showMessage runs instead of
            // onSuccess, and the finally block still logs.
            Log.i(SERVICE_NAME, "Fecha obtenida del servicio: " + result.getDeliveryDateMessage());

            callback.onSuccess();

        } catch (JSONException | NullPointerException e) {
            // Only JSON errors and a null decrypt reach this handler. The user sees the
            // response-error string, with call and trace details before it when show_error is set.
            Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());
            e.printStackTrace();

            String msg = "";
            if (GlobalVariables.getMetaDataBoolean(activity, "show_error")) {
                msg = "Localizacion  error: " + SaveAppData.getScreenName() + " \n Error: " + response.message() + "\n Call: " + call + "\n Msn: " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace());
            }
            msg += activity.getString(StringIds.responseError);
            callback.showMessage(msg, 2);
        } finally {
            // Runs on every exit from onResponse, so the end banner is logged once per reply, also
            // after a parse error.
            Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, "SAVE_APP_DATA"));
        }
    }
}
