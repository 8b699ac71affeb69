/*
 * Sends the registerTx request through the gateway: device id, process key "REIMP", the device's
 * SDK level, the license code and the app version. Unless the service answers "KO", it starts a
 * fresh session state with the returned hash. This also clears the face attempt count and every
 * saved delivery choice.
 */
package cards;

import com.dramevik.cl.araf.reprint.data.network.model.dto.RegisterTxResponseDTO;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreBaseModel;

import gatewaysupport.Gateway;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import selection.DeliverySelection;

import session.SessionStore;

import state.AppState;
import state.SelectionState;

/** Registers the card's reprint transaction with the service; its hash goes to the session. */
public class CardRepository {
    public final Gateway gateway;

    public CardRepository(Gateway gateway) {
        this.gateway = gateway;
    }

    public RegisterTxResponseDTO registerTx(String licenseCode, String deviceId, String versionApp) throws IOException {
        // The LinkedHashMap keeps the fields in the order they are put.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("deviceId", deviceId);
        fields.put("keyProcess", "REIMP");
        fields.put("systemVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
        fields.put("codeLicenseDramevik", licenseCode);
        fields.put("versionApp", versionApp);
        RegisterTxResponseDTO answer = gateway.send("registerTx", fields, RegisterTxResponseDTO.class);
        // Only the exact status "KO" skips the reset. Any other status, null included, stores the
        // hash.
        if (!"KO".equals(answer.getStatus())) {
            // This replaces the whole base model. Its three other constructor values are null, so
            // any earlier base data is lost.
            SessionStore.Companion.getInstance().baseModel = new DataStoreBaseModel(null, null, answer.getHash(), null);
            // A new transaction is a new user's: no face attempts and no delivery choices yet.
            AppState.setAttempts(0);
            // The chained assignment sets all four saved labels to the empty string.
            SelectionState.reasonSaved = SelectionState.regionSaved = SelectionState.communeSaved = SelectionState.officeSaved = "";
            DeliverySelection.REGION_DEFAULT_COMMUNE_OFFICE = DeliverySelection.COMMUNE_DEFAULT_COMMUNE_OFFICE = 0;
            DeliverySelection.reason = DeliverySelection.office = "";
        }
        return answer;
    }
}
