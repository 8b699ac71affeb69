/*
 * Builds the payment page's form from the shared session, and after the payment reports it to the
 * service through the createRequest call. The form method reads the hash, the delivery reason and
 * office, and the user's nationality at call time. createRequest reads the payment field, which
 * must be set before it is called.
 */
package payment;

import com.dramevik.cl.araf.reprint.data.network.model.dto.CreateRequestResponseDTO;
import com.dramevik.cl.araf.reprint.domain.model.fetchsensitivedata.WebPayParamsDomainModel;
import com.dramevik.cl.araf.reprint.security.local.model.DataStorePaymentModel;

import gatewaysupport.Gateway;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import session.SessionStore;

/**
 * The payment: the form the payment page is given, the payment it answered, and the request
 * created at the service with that payment.
 */
public class PaymentRepository {
    public final Gateway gateway;
    /**
     * Set from outside; if it is left null, createRequest fails with NullPointerException at its
     * first payment getter.
     */
    public DataStorePaymentModel payment;

    public PaymentRepository(Gateway gateway) {
        this.gateway = gateway;
    }

    public WebPayParamsDomainModel getWebPayParams() {
        SessionStore session = SessionStore.Companion.getInstance();
        return new WebPayParamsDomainModel(session.baseModel.getHash(), session.deliveryModel.getCodReason(),
                session.deliveryModel.getCodOffice(), session.userModel.getNationality());
    }

    public CreateRequestResponseDTO createRequest() throws IOException {
        // A LinkedHashMap iterates in insertion order, so the fields stay in the order they are
        // put, with the hash first.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("hash", SessionStore.Companion.getInstance().baseModel.getHash());
        fields.put("pagocomp", payment.getBuyOrder());
        fields.put("pagoinfo1", payment.getAuthCode());
        fields.put("pagoinfo2", payment.getLast4CardDigits());
        fields.put("pagoinfo3", payment.getTbkToken());
        fields.put("c2", payment.getTransactionId());
        fields.put("c3", payment.getPayInfoUser());
        return gateway.send("createRequest", fields, CreateRequestResponseDTO.class);
    }
}
