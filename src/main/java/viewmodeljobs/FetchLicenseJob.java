/*
 * Runs as a coroutine block, but invoke only starts a plain thread and returns Unit at once, so
 * the coroutine finishes before the request does. The thread reads the device's ANDROID_ID and the
 * app's versionName, passes them with the licence id to cardRepository.registerTx, and reports
 * through the view model's LiveData.
 */
package viewmodeljobs;

import android.content.Context;
import android.provider.Settings;

import com.dramevik.cl.araf.reprint.data.network.model.dto.RegisterTxResponseDTO;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.WelcomeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Start with an active licence: registers the reprint transaction with the licence's id; its
 * hash lets navigationState move on, a refusal goes to messageState.
 */
public final class FetchLicenseJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WelcomeViewModel viewModel;
    public final Context context;
    public final String id;

    /**
     * The continuation is accepted but not kept.
     */
    public FetchLicenseJob(WelcomeViewModel viewModel, Context context, String id, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.context = context;
        this.id = id;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        new Thread(() -> {
            try {
                // ANDROID_ID can be null; String.valueOf turns that into the text "null" instead
                // of failing.
                String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                RegisterTxResponseDTO answer = viewModel.cardRepository.registerTx(id, String.valueOf(deviceId),
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                // Only status "KO" counts as a refusal; any other status, including null, moves on
                // to navigation.
                if ("KO".equals(answer.getStatus())) {
                    viewModel.messageState.postValue(answer.getMessage());
                } else {
                    viewModel.navigationState.postValue(true);
                }
            } catch (Exception e) {
                // Any exception, including a failed package lookup, goes to retryState; a null
                // message becomes "null".
                viewModel.retryState.postValue(String.valueOf(e.getMessage()));
            }
            // Posted after every path, success, refusal or exception, so the wait indicator always
            // clears.
            viewModel.progressState.postValue(false);
        }).start();
        return Unit.INSTANCE;
    }
}
