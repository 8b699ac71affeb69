package app.license3;

import static service.config.ServiceConstants.*;

import android.app.Activity;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import ba.b0_2;
import ba.c0_2;
import ba.x_2;

import c8.ResultStore;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.util.Arrays;
import java.util.Base64;

import org.json.JSONObject;

import app.ui2.DialogHelper;

import z7.SessionStore;
import z7.WebClientImpl;

/**
 * Sends the encrypted hash and upper-cased run to the "validateApp" URL. The reply is handled by
 * ValidateAppCallback.
 */
public class ValidateApp {
    /** Nombre de la pantalla. */
    private static final String screenName = "x";

    /** Data local de usuario. */
    private SessionStore session;

    static String getScreenName() {
        return screenName;
    }

    /**
     * Expects session to have been set by validateAppAsync before this runs. If anything here
     * throws, the callback is never called.
     */
    private void performValidateApp(Activity ctx, AuthCallback callback) {
        try {
            PreferenceManager.getDefaultSharedPreferences(ctx);

            Log.i(SERVICE_NAME, "HashID: "+session.getValue("Hash"));

            String url = ResultStore.getInstance().getUrl("validateApp");

            Log.i(SERVICE_NAME, START_BANNER.replace(PLACEHOLDER, "VALIDATE_APP"));
            Log.i(SERVICE_NAME, URL_PREFIX + url);

            // The run value is upper-cased before encryption. A null stored value throws here and
            // is caught below.
            String runidEncrypted = session.getValue("RunidStr").toUpperCase();

            x_2 JSON = x_2.g("application/json");

            JSONObject json = new JSONObject();
            json.put("hash", CryptoSession.encrypt(session.getValue("Hash"),
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            json.put("run", CryptoSession.encrypt(runidEncrypted,
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            json.put("token", CryptoSession.token);
            json.put("initVector", CryptoSession.initVector);

            c0_2 body = c0_2.create(JSON, json.toString());

            // The reply arrives on ValidateAppCallback.
            HttpClients.getClient(ctx).a(new b0_2.a_2().s(url).i(body).b())
                    .i(new ValidateAppCallback(this, callback, ctx));
        } catch (Exception e) {
            // Only logs the error and optionally shows a dialog; the caller gets no message.
            Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());
            e.printStackTrace();
            if (GlobalVariables.getBoolean(ctx, "show_error")) {
                DialogHelper.showTesterErrorDialog("Localizacion  error: " + screenName + " \n Error: " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace()), ctx);
            }
        }
    }

    /**
     * The session is created on the caller's thread before the background work starts.
     */
    public void validateAppAsync(Activity ctx, AuthCallback callback) {
        session = new WebClientImpl(ctx, "web_view");
        AsyncTask.execute(() -> performValidateApp(ctx, callback));
    }
}
