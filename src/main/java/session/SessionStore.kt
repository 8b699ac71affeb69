package session

import com.dramevik.cl.araf.reprint.security.local.model.DataStoreBaseModel
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreDeliveryModel
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreUserModel
import model.MessageEndDomainModel

/**
 * The session the screens share while the app runs: one instance. It holds the service's closing
 * message, the transaction (hash and RUN) and the person the service found.
 */
open class SessionStore {
    @JvmField var messageEndDomainModel: MessageEndDomainModel? = null
    @JvmField var baseModel = DataStoreBaseModel()
    @JvmField var userModel = DataStoreUserModel()
    @JvmField var deliveryModel = DataStoreDeliveryModel()

    companion object {
        val instance: SessionStore by lazy { SessionStore() }
    }
}
