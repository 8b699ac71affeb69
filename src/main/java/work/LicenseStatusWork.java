/*
 * invoke starts a plain thread and returns Unit at once. The thread passes the context to
 * licenseRepository.licenseStatus and posts the answer to licenseState, or an exception's message
 * to licenseErrorState.
 */
package work;

import android.content.Context;

import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.WelcomeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Asks (off the main thread) the licence repository for the SDK licence's status and posts it to licenseState. */
public final class LicenseStatusWork implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WelcomeViewModel viewModel;
    public final Context context;

    public LicenseStatusWork(WelcomeViewModel viewModel, Context context, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        new Thread(() -> {
            try {
                // postValue is needed because this runs off the main thread. Unlike the
                // session-key step, neither path posts progressState.
                viewModel.licenseState.postValue(viewModel.licenseRepository.licenseStatus(context));
            } catch (Exception e) {
                // A null exception message is posted as the text "null".
                viewModel.licenseErrorState.postValue(String.valueOf(e.getMessage()));
            }
        }).start();
        return Unit.INSTANCE;
    }
}
