/*
 * Runs as the coroutine body when the verification screen opens. It sets resendState to a pair:
 * the digit count given to the constructor, and the e-mail in the session's user model. It doesn't
 * suspend and returns Unit at once.
 */
package tasks;

import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.VerificationCodeViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import session.SessionStore;

/** On opening: the code of so many digits went to the e-mail the service holds for the person. */
public final class VerificationCodeTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VerificationCodeViewModel viewModel;
    public final int digits;

    public VerificationCodeTask(VerificationCodeViewModel viewModel, int digits, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.digits = digits;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The e-mail is read when the task runs, not when it is built.
        viewModel.resendState.setValue(new Pair<>(digits, SessionStore.Companion.getInstance().userModel.getEmail()));
        return Unit.INSTANCE;
    }
}
