/*
 * Sends the user's answer to one identity question to the validateQuestions endpoint.
 * validateQuestionsAsync opens the WebClientImpl session and queues performValidateQuestions on
 * AsyncTask's executor. That method maps the question id to the code sent, encrypts hash, run,
 * code and answer with the shared key, and adds the plain token and initVector. It then enqueues
 * the POST with a ValidateQuestionsCallback. Only JSONException is caught while the request is
 * built.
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

import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import storage.SessionStore;
import storage.WebClientImpl;

public class ValidateQuestions {
    /** Nombre de la pantalla. */
    private static final String screenName = "z";

    /** Data local de usuario. */
    private SessionStore session;

    static String getScreenName() {
        return screenName;
    }

    /**
     * Needs the session set by validateQuestionsAsync first. id must not be null, because a switch
     * on a null String throws NullPointerException, which the JSONException handler does not
     * catch.
     */
    private void performValidateQuestions(Activity ctx, String id, String answer, AuthCallback callback) {
        try {

            PreferenceManager.getDefaultSharedPreferences(ctx);

            String url = ResultStore.getInstance().getUrl("validateQuestions");

            Log.i(SERVICE_NAME, START_BANNER.replace(PLACEHOLDER, "VALIDATE_QUESTION"));
            Log.i(SERVICE_NAME, URL_PREFIX + url);

            MediaType JSON = MediaType.parse("application/json");

            JSONObject json = new JSONObject();

            // Solo se envian codigos de pregunta conocidos; cualquier otro queda en null.
            String codQuestion = null;
            // Each known id maps to the same text, so DOM_COMUNA sends DOM_COMUNA; the switch only
            // filters which ids pass.
            switch (id) {
                case "CARD_NB":
                    codQuestion = "CARD_NB";
                    break;
                case "CARD_ISSUE_DATE":
                    codQuestion = "CARD_ISSUE_DATE";
                    break;
                case "ELEC_COMUNA_NOM":
                    codQuestion = "ELEC_COMUNA_NOM";
                    break;
                case "DOM_COMUNA":
                    codQuestion = "DOM_COMUNA";
                    break;
                case "DOC_VENCIMIENTO_FECHA":
                    codQuestion = "DOC_VENCIMIENTO_FECHA";
                    break;
                case "NOMBRE_MADRE":
                    codQuestion = "NOMBRE_MADRE";
                    break;
                case "VALID_CODE_EMAIL":
                    codQuestion = "VALID_CODE_EMAIL";
                    break;
            }

            json.put("hash", CryptoSession.encrypt(session.getValue("Hash"),
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            json.put("run", CryptoSession.encrypt(session.getValue("Runid"),
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            // codQuestion is encrypted here even when the switch left it null.
            json.put("codQuestion", CryptoSession.encrypt(codQuestion,
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            // answer is sent as given, under the same key as the other fields.
            json.put("answerUser", CryptoSession.encrypt(answer,
                    Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)));
            json.put("token", CryptoSession.token);
            json.put("initVector", CryptoSession.initVector);

            RequestBody body = RequestBody.create(JSON, json.toString());

            HttpClients.getClient(ctx).newCall(new Request.Builder().url(url).post(body).build())
                    .enqueue(new ValidateQuestionsCallback(this, callback, ctx));

        } catch (JSONException e) {
            // A JSONException is only logged. Nothing is then enqueued, and the AuthCallback gets
            // no call.
            Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Opens the session on the calling thread before queuing, so the worker finds it set. Returns
     * at once, and results reach callback through ValidateQuestionsCallback.
     */
    public void validateQuestionsAsync(Activity ctx, AuthCallback callback, boolean requiereQuestions, String id, String answer) {
        session = new WebClientImpl(ctx, "web_view");
        AsyncTask.execute(() -> performValidateQuestions(ctx, id, answer, callback));
    }
}
