/*
 * Registers the device with the server. start creates the session store and runs doRegister on a
 * pooled thread, which encrypts device details with the shared secret and POSTs them as JSON to
 * the registerTx URL. RegistrationCallback decrypts the reply with the init vector the server
 * returns, stores status, code and message in WebClientImpl.Companion, and copies that init vector
 * into CryptoSession.session. A KO status is reported through AuthCallback.onSuccess. Any other
 * status saves the decrypted hash under Hash, which OfficesFetcher later sends, and calls
 * onComplete.
 */
package app.license3;

import android.app.Activity;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Base64;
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

import app.ui2.DialogHelper;

import storage.SessionStore;
import storage.WebClientImpl;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import service.config.ServiceConstants;

import java.io.IOException;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationTask {

    /**
     * Set from each reply and used to decrypt every field of that reply.
     */
    String initVector;
    private SessionStore webClient;
       private static final String TAG = "r";


       private Exception lastError;
    /**
     * Runs on an OkHttp thread, so every AuthCallback call in it happens off the UI thread.
     */
    class RegistrationCallback implements Callback {
        final RegistrationTask owner;
        final Activity activity;

        final AuthCallback callback;
        RegistrationCallback(RegistrationTask owner, Activity activity, AuthCallback callback) {
            this.owner = owner;
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX + e.getMessage());
            String error  = "";
            // A connection failure reaches the user as the connectionError text, with details
            // added only when show_error is on.
            if(GlobalVariables.getMetaDataBoolean(activity, "show_error")){
                error = "Localizacion  error: " + TAG +
                        " \n Error: " +  call + " " + e.getMessage() +
                        "\n Trace: " + Arrays.toString(e.getStackTrace());
            }
            callback.showMessage(activity.getString(StringIds.connectionError)+ " " + error, 2);
            e.printStackTrace();
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(ServiceConstants.PLACEHOLDER, "REGISTRO_TX"));
        }

        @Override
        public void onResponse(Call call, Response response) {
            Log.i(
                    ServiceConstants.SERVICE_NAME,
                    ServiceConstants.OK_PREFIX + response.toString()
            );
            String errorMessage = "";
            String jSession = String.valueOf(response.code());
            String cookie = response.message();
            try {
                // string() reads the whole body, which must be a JSON object with initVector,
                // code, status and message, plus hash on a non-KO reply.
                String resp =  response.body().string();
                JSONObject json = new JSONObject(resp);
                // The init vector must be read before any decrypt, since every field of this reply
                // uses it; a missing initVector key throws JSONException, and then nothing is
                // stored.
                owner.initVector = json.get("initVector").toString();
                CryptoSession.session = owner.initVector;

                WebClientImpl.Companion store = WebClientImpl.Companion;
                // The store fields are filled before the status check, so status, code and message
                // are kept even for a KO reply.
                store.setCode(
                        CryptoSession.decrypt(
                                json.get("code").toString(),
                                Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP),
                                owner.initVector
                        )
                );
                store.setStatus(
                        CryptoSession.decrypt(
                                json.get("status").toString(),
                                Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP),
                                owner.initVector)
                );
                store.setMessage(
                        CryptoSession.decrypt(
                                json.get("message").toString(),
                                Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP),
                                owner.initVector)
                );

                String estado = CryptoSession.decrypt(
                        json.get("status").toString(),
                        Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP),
                        owner.initVector
                );
                String codigo = CryptoSession.decrypt(
                        json.get("code").toString(),
                        Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP),
                        owner.initVector
                );
                String message = CryptoSession.decrypt(
                        json.get("message").toString(),
                        Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP),
                        owner.initVector
                );
                // The branch reads the stored status back: exactly KO goes to onSuccess, and any
                // other value, even ko in lower case, takes the hash path.
                if(store.getStatus().equals("KO")){
                    callback.onSuccess();
                }
                else{
                    // A non-KO reply must carry a hash; a missing hash key throws JSONException,
                    // so onComplete is not called.
                    String hash = CryptoSession.decrypt(
                            json.get("hash").toString(),
                            Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP),
                            owner.initVector
                    );
                    // Saved under Hash in the web_view session store, where OfficesFetcher reads
                    // it back and encrypts it again for its own request.
                    owner.webClient.put("Hash", hash);
                    callback.onComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if(GlobalVariables.getMetaDataBoolean(activity, "show_error")){
                    errorMessage = "Localizacion  error: " + TAG +
                            " \n Error: " +  response.message() +
                            "\n Call: " +  call +
                            "\n Msn: " +  e.getMessage() +
                            "\n Trace: " + Arrays.toString(e.getStackTrace());
                }
                callback.showMessage(errorMessage + activity.getString(StringIds.genericError),
                        2);
            } catch (Exception e) {
                e.printStackTrace();
                if(GlobalVariables.getMetaDataBoolean(activity, "show_error")){
                    errorMessage = "Localizacion  error: " + TAG +
                            " \n Error: " +  response.message() +
                            "\n Call: " +  call +
                            "\n Msn: " +  e.getMessage() +
                            "\n Trace: " + Arrays.toString(e.getStackTrace());
                }
                callback.showMessage(errorMessage + activity.getString(StringIds.genericError),
                        2);
            }
            finally{
                Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.END_BANNER.replace(ServiceConstants.PLACEHOLDER, "REGISTRO_TX"));
            }

        }
    }

      /**
       * Builds the encrypted registration body and enqueues it. Any exception while building,
       * including a failed cipher setup, is logged, shown in a tester dialog when show_error is
       * on, and reported to the user as genericError.
       */
      private void doRegister(Activity activity, boolean codact, String versionApp, AuthCallback callback) {
          try {
              Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
              cipher.init(Cipher.ENCRYPT_MODE, CryptoSession.aesKey);
              PreferenceManager.getDefaultSharedPreferences(activity);
              MediaType JSON = MediaType.parse("application/json");
              JSONObject json = new JSONObject();
              WebClientImpl.Companion store = WebClientImpl.Companion;
              json.put("deviceId", CryptoSession.encrypt(store.getDeviceId(),Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP)));
              // keyProcess is the plain CODACT when codact is true, and encrypted REIMP otherwise;
              // the device fields are encrypted with the Base64 NO_WRAP form of the shared secret.
              json.put("keyProcess", codact ? "CODACT" : CryptoSession.encrypt( "REIMP",Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP)));
              json.put("systemVersion", CryptoSession.encrypt(store.getSystemVersion(),Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP)));
              json.put("macID", CryptoSession.encrypt(store.getMacId(), Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP)));
              json.put("codeLicenseDramevik", CryptoSession.encrypt(store.getLicenseCode(),Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP)));
              json.put("c1", CryptoSession.encrypt("C1",Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP)));
              json.put("c2", CryptoSession.encrypt("C2",Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP)));
              json.put("c3", CryptoSession.encrypt("C3",Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP)));
              json.put("versionApp", CryptoSession.encrypt(versionApp,Base64.encodeToString(CryptoSession.sharedSecretBytes, Base64.NO_WRAP)));
              // token and initVector are copied unencrypted from CryptoSession, like keyProcess in
              // the CODACT case.
              json.put("token", CryptoSession.token);
              json.put("initVector", CryptoSession.initVector);

              String jsonResponse = json.toString();
              RequestBody body = RequestBody.create(JSON, jsonResponse);
              String registerUri = ResultStore.getInstance().getValue("registerTx");
              Log.i(
                 ServiceConstants.SERVICE_NAME,
                 ServiceConstants.START_BANNER.replace(ServiceConstants.PLACEHOLDER, "REGISTRO_TX")
              );
              Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.URL_PREFIX + registerUri);
              final OkHttpClient client = HttpClients.getClient(activity);
              final Request req = new Request.Builder()
                      .url(registerUri)
                      .post(body)
                      .build();
              // enqueue returns at once; RegistrationCallback handles the reply on an OkHttp
              // thread.
              client.newCall(req).enqueue(new RegistrationCallback(this,  activity, callback));
        } catch (Exception e) {
            Log.i(ServiceConstants.SERVICE_NAME, ServiceConstants.FAILED_PREFIX + e.getMessage());
              if (GlobalVariables.getMetaDataBoolean(activity, "show_error")) {
                  DialogHelper.showTesterErrorDialog("Localizacion  error: " + TAG +
                          " \n Error: " + e.getMessage() +
                          "\n Trace: " + Arrays.toString(e.getStackTrace()), activity);
              }
              lastError = e;
              Log.d(TAG, e.getMessage());
              callback.showMessage(
                      activity.getString(StringIds.genericError),
                      2);
        }
    }



    /**
     * Entry point: creates the session store that RegistrationCallback writes the hash into, then
     * moves the work off the calling thread. isCodact chooses the keyProcess value, and versionApp
     * is sent encrypted.
     */
    public void start(final Activity activity, final AuthCallback callback, final boolean isCodact,
                      final String versionApp
                      ) {
        this.webClient = new WebClientImpl(activity, "web_view");
        AsyncTask.execute(() -> doRegister(activity,isCodact, versionApp, callback));
    }
}
