/*
 * Runs as the coroutine body of the payment user info load. It raises the saving flag, builds the
 * payer from the session, and saves the request at the service. It then posts either the payer or
 * the error message, and lowers the flag.
 */
package tasks;

import android.content.Context;

import com.dramevik.cl.araf.reprint.domain.model.fetchsensitivedata.PaymentUserInfoDomainModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.PaymentUserInfoViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Saves the request's data at the service, then posts the payer; a failure posts its message. */
public final class PaymentUserInfoTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PaymentUserInfoViewModel viewModel;
    public final Context context;

    public PaymentUserInfoTask(PaymentUserInfoViewModel viewModel, Context context, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // postValue, not setValue, lets this body run on a worker thread.
        viewModel.saveState.postValue(true);
        try {
            PaymentUserInfoDomainModel user = viewModel.userInfoUseCase.getUserInfo();
            // The payer is posted only after the save succeeds. If the save throws, its message is
            // posted instead and the payer never is.
            viewModel.userInfoRepository.saveAppData();
            viewModel.userInfoState.postValue(user);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null".
            viewModel.userInfoErrorState.postValue(String.valueOf(e.getMessage()));
        }
        // Runs after either branch, so the saving flag is lowered whether or not the save worked.
        viewModel.saveState.postValue(false);
        return Unit.INSTANCE;
    }
}
