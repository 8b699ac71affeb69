/*
 * Fetches an activation code in the background. start() opens the "web_view" store and runs
 * sendRequest off the caller's thread. sendRequest encrypts the stored Hash and Runid with the
 * CryptoSession shared secret and posts them as JSON, with the token and init vector, to the URL
 * that ResultStore holds under "activationCode". OkHttp then calls back asynchronously. The
 * callback decrypts status, code and message with the reply's own initVector into WebClientImpl's
 * companion state, then reports through AuthCallback.
 */
package app.license3;

import static service.config.ServiceConstants.END_BANNER;
import static service.config.ServiceConstants.FAILED_PREFIX;
import static service.config.ServiceConstants.OK_PREFIX;
import static service.config.ServiceConstants.PLACEHOLDER;
import static service.config.ServiceConstants.SERVICE_NAME;
import static service.config.ServiceConstants.START_BANNER;
import static service.config.ServiceConstants.URL_PREFIX;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import store.ResultStore;

import java.io.IOException;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.ids.StringIds;

import storage.SessionStore;
import storage.WebClientImpl;

/**
 * Asks the "activationCode" URL for the activation code of the registered transaction (hash and
 * run from the "web_view" session store). An OK reply stores the decrypted code there under
 * "CodAct" and calls onComplete; any other status calls onSuccess.
 */
public class ActivationCodeRequest {

    /**
     * Assigned by start() before the request is sent. The inner callback reads this outer field
     * when the reply arrives, so a later start() swaps the store seen by a reply still pending.
     */
    private SessionStore storage;

    class ActivationCodeCallback implements Callback {
        final Activity act;
        final AuthCallback authResult;

        ActivationCodeCallback(Activity act, AuthCallback authResult) {
            this.act = act;
            this.authResult = authResult;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());
            authResult.showMessage(act.getString(StringIds.connectionError), 2);
            Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, "ACTIVATION_CODE"));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Log.i(SERVICE_NAME, OK_PREFIX + response.toString());
            try {
                // The body is read whole and parsed whatever the HTTP status. A non-JSON body or a
                // missing key throws JSONException, which is handled below.
                JSONObject json_contact = new JSONObject(response.body().string());
                String initVector = json_contact.get("initVector").toString();
                // The key is the Base64 text of the shared secret bytes, the same form sendRequest
                // encrypts with.
                String secret = Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes);

                WebClientImpl.Companion webClient = WebClientImpl.Companion;
                // Status, code and message are stored before the branch, so they stay readable on
                // both paths.
                webClient.setStatus(CryptoSession.decrypt(json_contact.get("status").toString(), secret, initVector));
                webClient.setCode(CryptoSession.decrypt(json_contact.get("code").toString(), secret, initVector));
                webClient.setMessage(CryptoSession.decrypt(json_contact.get("message").toString(), secret, initVector));

                if ("OK".equals(webClient.getStatus())) {
                    storage.put("CodAct", CryptoSession.decrypt(json_contact.get("codAct").toString(), secret, initVector));
                    authResult.onComplete();
                } else {
                    authResult.onSuccess();
                }
            } catch (JSONException exception) {
                Log.i(SERVICE_NAME, FAILED_PREFIX + exception.getMessage());
                authResult.showMessage(act.getString(StringIds.responseError), 2);
            } finally {
                // Runs on every path, including the JSONException branch and an IOException while
                // reading the body.
                Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, "ACTIVATION_CODE"));
            }
        }
    }

    private void sendRequest(Activity act, AuthCallback authResult) {
        try {
            JSONObject rootObject = new JSONObject();
            // Both values are encrypted with the key alone. The init vector travels beside them as
            // its own field.
            rootObject.put("hash", CryptoSession.encrypt(storage.get("Hash"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            rootObject.put("run", CryptoSession.encrypt(storage.get("Runid"), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            rootObject.put("token", CryptoSession.token);
            rootObject.put("initVector", CryptoSession.initVector);

            String host = ResultStore.getInstance().getUrl("activationCode");
            Log.i(SERVICE_NAME, START_BANNER.replace(PLACEHOLDER, "ACTIVATION_CODE"));
            Log.i(SERVICE_NAME, URL_PREFIX + host);

            // Uses the OkHttp 3 overload of RequestBody.create that takes the media type first.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), rootObject.toString());
            // enqueue returns at once. The callback, and so every AuthCallback method, runs on an
            // OkHttp thread and not the main thread.
            HttpClients.getClient(act)
                    .newCall(new Request.Builder()
                            .url(host)
                            .post(body)
                            .build())
                    .enqueue(new ActivationCodeCallback(act, authResult));
        } catch (JSONException exception) {
            // Only this log line reports a JSON build error. AuthCallback gets no call in that
            // case.
            Log.i(SERVICE_NAME, FAILED_PREFIX + exception.getMessage());
        }
    }

    public void start(Activity act, AuthCallback authResult) {
        this.storage = new WebClientImpl(act, "web_view");
        // The store must be set before the lambda runs, because sendRequest reads Hash and Runid
        // from it.
        AsyncTask.execute(() -> sendRequest(act, authResult));
    }
}
