package viewmodeljobs;

import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateQuestionResponseDTO;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.VerificationCodeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sends the code to the service off the main thread: a taken code posts the action to go on with;
 * a refused one, the service's answer (wrong code, attempts used up); a failure, its message.
 */
public final class VerifyCodeJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VerificationCodeViewModel viewModel;
    public final String code;
    public final int action;

    public VerifyCodeJob(VerificationCodeViewModel viewModel, String code, int action, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.code = code;
        this.action = action;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.verifyState.setValue(true);
        new Thread(() -> {
            try {
                ValidateQuestionResponseDTO answer = viewModel.verificationUseCase.verifyCode(code);
                if ("100".equals(answer.getCode())) viewModel.navigationState.postValue(action);
                else viewModel.verifyErrorState.postValue(answer);
            } catch (Exception e) {
                viewModel.verifyErrorState.postValue(String.valueOf(e.getMessage()));
            }
            viewModel.verifyState.postValue(false);
        }).start();
        return Unit.INSTANCE;
    }
}
