/*
 * Builds the saveAppData form from the session's base and delivery models and sends it through the
 * gateway. On success it replaces the session's delivery model with one that adds the service's
 * delivery date message. A KO answer throws IOException and leaves the session as it was.
 */
package userinfodata;

import com.dramevik.cl.araf.reprint.data.network.model.dto.SaveAppDataResponseDTO;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreDeliveryModel;

import gatewaysupport.Gateway;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import session.SessionStore;

/** Saves the request (run, e-mail, delivery office, reason) at the service; keeps its delivery date. */
public class UserInfoRepository {
    public final Gateway gateway;

    public UserInfoRepository(Gateway gateway) {
        this.gateway = gateway;
    }

    public SaveAppDataResponseDTO saveAppData() throws IOException {
        SessionStore session = SessionStore.Companion.getInstance();
        DataStoreDeliveryModel delivery = session.deliveryModel;
        // LinkedHashMap keeps the fields in the order they are put, with hash first.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("hash", session.baseModel.getHash());
        fields.put("run", session.baseModel.getRunNumber());
        fields.put("mail", delivery.getEmail());
        fields.put("ofientrega", delivery.getCodOffice());
        fields.put("motivo_solic", delivery.getCodReason());
        SaveAppDataResponseDTO answer = gateway.send("saveAppData", fields, SaveAppDataResponseDTO.class);
        // Only an explicit KO fails. Any other status, null included, counts as success.
        if ("KO".equals(answer.getStatus())) throw new IOException(answer.getMessage());
        // A new model replaces the old one. It keeps the e-mail, reason, office code and office
        // name from the request and takes the date message from the answer.
        session.deliveryModel = new DataStoreDeliveryModel(delivery.getEmail(), delivery.getCodReason(),
                delivery.getCodOffice(), delivery.getNameOffice(), answer.getDeliveryDateMessage());
        return answer;
    }
}
