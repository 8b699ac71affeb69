/*
 * Runs as a coroutine body that creates the reprint request through the view model's repository
 * and reports the outcome through the view model's LiveData. A refusal or any exception posts a
 * message to voucherErrorState. Success builds a VoucherDomainModel from the session's user and
 * delivery data and posts it to voucherState. invoke does all its work synchronously and always
 * returns Unit.
 */
package actions;

import android.content.Context;

import com.dramevik.cl.araf.reprint.data.network.model.dto.CreateRequestResponseDTO;
import com.dramevik.cl.araf.reprint.domain.model.fetchsensitivedata.VoucherDomainModel;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreDeliveryModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.VoucherViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import session.SessionStore;

import userinfo.UserInfoUseCase;

/**
 * Creates the request at the service with the approved payment and posts the voucher: the payer,
 * the delivery and the bar code of the request's code (its code, then "1"); a refusal or failure
 * posts its message.
 */
public final class LoadVoucherAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VoucherViewModel viewModel;
    public final Context context;

    public LoadVoucherAction(VoucherViewModel viewModel, Context context, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            CreateRequestResponseDTO answer = viewModel.voucherRepository.createRequest();
            // Only the exact status "KO" counts as a refusal. Any other status, null included,
            // goes on to build the voucher.
            if ("KO".equals(answer.getStatus())) {
                viewModel.voucherErrorState.postValue(answer.getMessage());
                return Unit.INSTANCE;
            }
            // Exceptions thrown here, such as a missing session user or delivery model, are caught
            // below and posted as errors.
            SessionStore session = SessionStore.Companion.getInstance();
            DataStoreDeliveryModel delivery = session.deliveryModel;
            // postValue can be called from a background thread. The last argument appends "1" to
            // the code, so C1 "A7" becomes "A71", and a null C1 becomes "null1".
            viewModel.voucherState.postValue(new VoucherDomainModel(UserInfoUseCase.fullName(session.userModel),
                    delivery.getEmail(), delivery.getNameOffice(), String.valueOf(delivery.getDeliveryDateMessage()),
                    answer.getC1() + "1"));
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" instead of
            // posting null.
            viewModel.voucherErrorState.postValue(String.valueOf(e.getMessage()));
        }
        return Unit.INSTANCE;
    }
}
