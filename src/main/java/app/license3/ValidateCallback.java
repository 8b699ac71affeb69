/*
 * Handles the reply to the run or info validation POST sent by ValidateRequest, with isCodAct
 * recording which was sent. A network failure becomes a connection-error message. A reply has its
 * status and code decrypted with the shared secret and the reply's initVector and stored on the
 * WebClientImpl companion. Only for an OK status are the message and the returned fields stored in
 * the request's session storage. onSuccess follows whenever parsing finishes, and both handlers
 * log an end banner named by the request's status field.
 */
package app.license3;

import static service.config.ServiceConstants.END_BANNER;
import static service.config.ServiceConstants.FAILED_PREFIX;
import static service.config.ServiceConstants.OK_PREFIX;
import static service.config.ServiceConstants.PLACEHOLDER;
import static service.config.ServiceConstants.SERVICE_NAME;

import android.app.Activity;
import android.util.Log;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.ids.StringIds;

import status2.ResponseStatus;

import storage.WebClientImpl;

/**
 * Callback for the validation request.
 * Handles the response and stores the returned data.
 */
class ValidateCallback implements Callback {

    /**
     * The owning request, used for its session storage and for the status label in the end banner.
     */
    final ValidateRequest this0;
    final Activity act;
    final AuthCallback authResult;
    /**
     * True when the run was validated, false for the info; it chooses which fields the OK branch
     * stores.
     */
    final boolean isCodAct;

    ValidateCallback(ValidateRequest this0, Activity act, AuthCallback authResult, boolean isCodAct) {
        super();

        this.this0 = this0;
        this.act = act;
        this.authResult = authResult;
        this.isCodAct = isCodAct;

    }

    /**
     * Network failure handler.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        Log.i(SERVICE_NAME, FAILED_PREFIX + e.getMessage());

        String error = "";

        if (GlobalVariables.getMetaDataBoolean(act, "show_error"))
            error = "Localizacion " +
                    " error: " + ValidateRequest.getTag() + " \n Error: " + call + " " + e.getMessage() + "\n Trace: " + Arrays.toString(e.getStackTrace());

        authResult.showMessage(act.getString(StringIds.connectionError) + " " + error, 2);
        e.printStackTrace();

        // sendValidation sets this0.status to VALIDATE_RUN or VALIDATE_INFO before enqueueing, so
        // the banner names the request that failed.
        Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, this0.status));
    }

    /**
     * Response handler.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.i(SERVICE_NAME, OK_PREFIX + response.toString());

        String error = "";

        try {
            // An IOException while reading the body leaves the method uncaught, after the finally
            // block logs the end banner.
            String responseData = response.body().string();
            Log.i(SERVICE_NAME, OK_PREFIX + " - JSON: " + responseData);

            JSONObject json_contact = new JSONObject(responseData);

            // Extract encrypted fields
            String initVector = json_contact.get("initVector").toString();

            WebClientImpl.Companion webClient = WebClientImpl.Companion;

            // Both use the Base64 form of CryptoSession.sharedSecretBytes as key and this reply's
            // initVector; a missing field throws JSONException before anything later is stored.
            webClient.setStatus(CryptoSession.decrypt(json_contact.get("status").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));
            webClient.setCode(CryptoSession.decrypt(json_contact.get("code").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));

            Log.i(SERVICE_NAME, OK_PREFIX + " Code: " + webClient.getCode());

            // If OK, store the data returned by the server
            if ("OK".equals(webClient.getStatus())) {

                // For any status other than OK, setMessage is not called here.
                webClient.setMessage(CryptoSession.decrypt(json_contact.get("message").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));

                if (!isCodAct) {
                    // Info validation decrypts seven fields into storage, e.g. the reply's
                    // doc_vencimiento_fecha becomes FechaVencimientoDoc and email becomes
                    // emailPin; a missing field stops with JSONException, leaving earlier keys
                    // written and the response status unset.
                    this0.getStorage().put("Nombre_linea1_a_imprimir", CryptoSession.decrypt(json_contact.get("nombre_linea1_a_imprimir").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));
                    this0.getStorage().put("Apellido_linea1_a_imprimir", CryptoSession.decrypt(json_contact.get("apellido_linea1_a_imprimir").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));
                    this0.getStorage().put("Apellido_linea2_a_imprimir", CryptoSession.decrypt(json_contact.get("apellido_linea2_a_imprimir").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));
                    this0.getStorage().put("Nacionalidad_ind", CryptoSession.decrypt(json_contact.get("nacionalidad_ind").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));
                    this0.getStorage().put("FechaVencimientoDoc", CryptoSession.decrypt(json_contact.get("doc_vencimiento_fecha").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));
                    this0.getStorage().put("emailPin", CryptoSession.decrypt(json_contact.get("email").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));
                    this0.getStorage().put("show_name_mother", CryptoSession.decrypt(json_contact.get("show_name_mother").toString(), Base64.getEncoder().encodeToString(CryptoSession.sharedSecretBytes), initVector));
                    // Set only after all seven values are stored.
                    webClient.setResponseStatus(ResponseStatus.VALIDATE_INFO_OK);
                } else {
                    // Document data is stored as received
                    this0.getStorage().put("NumberDoc", json_contact.get("numero_doc").toString());
                    // Uses the same FechaVencimientoDoc key as the info branch, so each validation
                    // overwrites the other's value.
                    this0.getStorage().put("FechaVencimientoDoc", json_contact.get("doc_vencimiento_fecha").toString());
                }
            }

            // Called for OK and non-OK statuses alike; the outcome is only in the companion's
            // status and code.
            authResult.onSuccess();

        } catch (JSONException exception) {
            // Catch JSON errores
            Log.i(SERVICE_NAME, FAILED_PREFIX + exception.getMessage());
            exception.printStackTrace();

            if (GlobalVariables.getMetaDataBoolean(act, "show_error"))
                error = "Localizacion " +
                        " error: " + ValidateRequest.getTag() + " \n Error: " + response.message() + "\n Call: " + call + "\n Msn: " + exception.getMessage() + "\n Trace: " + Arrays.toString(exception.getStackTrace());

            // The localized response-error text is appended in every case, after the diagnostics
            // when show_error is set.
            error += act.getString(StringIds.responseError);
            authResult.showMessage(error, 2);
        } finally {
            Log.i(SERVICE_NAME, END_BANNER.replace(PLACEHOLDER, this0.status));
        }

    }

}
