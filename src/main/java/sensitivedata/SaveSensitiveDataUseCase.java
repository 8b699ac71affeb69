package sensitivedata;

import com.dramevik.cl.araf.reprint.security.local.model.DataStoreDeliveryModel;

import session.SessionStore;

/** Saves the session's sensitive data; the screens hold it. */
public class SaveSensitiveDataUseCase {
    public void saveDelivery(DataStoreDeliveryModel delivery) {
        SessionStore.Companion.getInstance().deliveryModel = delivery;
    }
}
