/*
 * Downloads the office catalog. fetch creates the session store and runs requestOffices on a
 * pooled thread. requestOffices POSTs JSON with the session token and init vector, plus the stored
 * Hash value encrypted with the shared secret when one exists. That Hash is the value
 * RegistrationTask saves under the same key in a WebClientImpl named web_view. OfficesCallback
 * decrypts the reply's status, code and message into WebClientImpl.Companion and the office rows
 * into CatalogRepository.repository, then calls AuthCallback.onSuccess. All crypto state is read
 * from CryptoSession's static fields.
 */
package app.license3;

import android.app.Activity;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.resources.ids.StringIds;

import store.ResultStore;

import storage.SessionStore;
import storage.WebClientImpl;

import catalog.CatalogRepository;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import service.config.ServiceConstants;

import status2.ResponseStatus;

import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficesFetcher {
    /**
     * Created in fetch and read in requestOffices, so fetch must run first.
     */
    private SessionStore webClient;
    private static final String TAG = "p";
    /**
     * Handles the OkHttp result for the office request; it runs on an OkHttp thread, so every
     * AuthCallback call here happens off the UI thread.
     */
    class OfficesCallback implements Callback {
        final OfficesFetcher owner;
        final AuthCallback callback;
        final Activity activity;
        OfficesCallback(
                OfficesFetcher owner,
                AuthCallback callback,
                Activity activity
        ) {
            this.owner = owner;
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX + e.getMessage());
            String error  = "";
            // The call, message and stack trace are appended only when show_error is on; otherwise
            // the user sees just the connection error text.
            if(GlobalVariables.getMetaDataBoolean(activity, "show_error")){
                error = "Localizacion  error: " + TAG +
                        " \n Error: " +  call + " " + e.getMessage() +
                        "\n Trace: " + Arrays.toString(e.getStackTrace());
            }
            callback.showMessage(activity.getString(StringIds.connectionError)+ " " + error, 2);
            e.printStackTrace();
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(ServiceConstants.PLACEHOLDER, "GET_OFFICES"));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.OK_PREFIX + response.toString());
            try {
                String resp =  response.body().string();
                Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.OK_PREFIX + " - JSON: " + resp);
                JSONObject json = new JSONObject(resp);
                // Every encrypted field of this reply is decrypted with this same init vector from
                // the reply and with the shared secret encoded by java.util.Base64.
                String IV_B64 = json.get("initVector").toString();
                WebClientImpl.Companion store = WebClientImpl.Companion;
                store.setStatus(
                        CryptoSession.decrypt(
                                json.get("status").toString(),
                                Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),
                                IV_B64
                        )
                );
                store.setCode(
                        CryptoSession.decrypt(
                                json.get("code").toString(),
                                Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),
                                IV_B64
                        )
                );
                store.setMessage(
                        CryptoSession.decrypt(
                                json.get("message").toString(),
                                Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes),
                                IV_B64
                        )
                );
                // Only the seven listed keys of each office object are decrypted; the resulting
                // array feeds all three repository setters below.
                JSONArray oficinas = CryptoSession.decryptArrayField(
                        json.getJSONArray("oficinas"),
                        new String[] {
                                "regionCod",
                                "regionDesc",
                                "comunaCod",
                                "comunaDesc",
                                "oficinaCod",
                                "oficinaDesc",
                                "direccion"
                        },
                        IV_B64
                );
                // Regions, communes and offices are all taken from the same decrypted array;
                // COMMUNE_OK is set only after all three are stored, and onSuccess follows it.
                CatalogRepository.OfficeRepositoryImpl  oficinasRepository = CatalogRepository.repository;
                oficinasRepository.setRegions(oficinas);
                oficinasRepository.setCommunes(oficinas);
                oficinasRepository.setOffices(oficinas);
                store.setResponseStatus(ResponseStatus.COMMUNE_OK);
                callback.onSuccess();
            } catch (JSONException e) {
                Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX + e.getMessage());
                e.printStackTrace();
                String error = "";
                if(GlobalVariables.getMetaDataBoolean(activity, "show_error")){
                    error = "Localizacion  error: " + TAG +
                            " \n Error: " +  response.message() +
                            "\n Call: " +  call +
                            "\n Msn: " +  e.getMessage() +
                            "\n Trace: " + Arrays.toString(e.getStackTrace());
                }
                callback.showMessage(error + activity.getString(StringIds.genericError),
                        2);
            }
            finally{
                Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(ServiceConstants.PLACEHOLDER, "GET_OFFICES"));
            }
        }
    }

    /**
     * Runs on the pooled thread started by fetch. A JSONException while building the body is
     * logged and recorded in Firebase Crashlytics, and no AuthCallback method is called on that
     * path.
     */
    private void requestOffices(Activity activity, AuthCallback callback) {
        try {
            PreferenceManager.getDefaultSharedPreferences(activity);
            ResultStore store = ResultStore.getInstance();

            String host = store.getValue("getOffices");
            Log.i(
                ServiceConstants.SERVICE_NAME,
                ServiceConstants.START_BANNER.replace(ServiceConstants.PLACEHOLDER, "GET_OFFICES")
            );
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.URL_PREFIX + host);
            MediaType JSON = MediaType.parse("application/json");
            JSONObject json = new JSONObject();



            String hashReging = "";
            // The hash field is sent only when the shared secret is non-empty; otherwise the body
            // carries only token and initVector.
            if (!(CryptoSession.sharedSecretBytes.length == 0)) {
                hashReging = this.webClient.get("Hash");
                hashReging = CryptoSession.encrypt(
                        hashReging,
                        Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes)
                );
                json.put("hash", hashReging);
            }
            json.put("token", CryptoSession.token);
            // The init vector sent here is CryptoSession's, while the reply is decrypted with the
            // one the server returns.
            json.put("initVector", CryptoSession.initVector);

            String jsonResponse = json.toString();
            RequestBody body = RequestBody.create(JSON, jsonResponse);
            final OkHttpClient client = HttpClients.getClient(activity);
            final Request req = new  Request.Builder()
                    .url(host)
                    .post(body)
                    .build();


            // The callback keeps the activity and the AuthCallback so it can report failure or
            // success once the call completes.
            client.newCall(req).enqueue(new OfficesCallback(this, callback, activity));
        } catch(JSONException e) {
            Log.i(ServiceConstants.SERVICE_NAME,ServiceConstants.FAILED_PREFIX + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Entry point: it must create the web_view session store before requestOffices reads the Hash
     * from it.
     */
    public void fetch(Activity activity, AuthCallback callback) {
        this.webClient = new WebClientImpl(activity, "web_view");
        AsyncTask.execute(() -> requestOffices(activity, callback));
    }
}
