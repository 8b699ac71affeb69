package userinfo;

import com.dramevik.cl.araf.reprint.domain.model.fetchsensitivedata.PaymentUserInfoDomainModel;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreUserModel;

import session.SessionStore;

/** The payer: the name of the person the service found. */
public class UserInfoUseCase {
    public PaymentUserInfoDomainModel getUserInfo() {
        return new PaymentUserInfoDomainModel(fullName(SessionStore.Companion.getInstance().userModel));
    }

    /** The full name as printed: its given names and both surnames. */
    public static String fullName(DataStoreUserModel user) {
        if (user.getNameFull() != null) return user.getNameFull();
        return (user.getName() + " " + user.getLastName1() + " " + user.getLastName2()).replace("null", "").trim();
    }
}
