/*
 * invoke starts a plain thread and returns Unit at once. The thread asks licenseUseCase to
 * generate the session key and reports only a failure; on success, nothing is posted except the
 * end of progress.
 */
package work;

import android.content.Context;

import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.WelcomeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Opens the session with the registry service (its key exchange); a failure goes to retryState,
 * whose dialog generates the session key again.
 */
public final class VerifyLicenseWork implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WelcomeViewModel viewModel;
    public final Context context;

    public VerifyLicenseWork(WelcomeViewModel viewModel, Context context, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        new Thread(() -> {
            try {
                // Success has no result to post. The key is kept wherever the use case keeps it.
                viewModel.licenseUseCase.generateSessionKey();
            } catch (Exception e) {
                viewModel.retryState.postValue(String.valueOf(e.getMessage()));
            }
            // Posted after both outcomes, so observers of progressState see the work end even when
            // the key exchange fails.
            viewModel.progressState.postValue(false);
        }).start();
        return Unit.INSTANCE;
    }
}
