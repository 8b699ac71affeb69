/*
 * Checks each requested permission inside the coroutine and posts the ones not yet granted to
 * welcomeState, keeping their input order. It also stores the coroutine's Job on the view model.
 * The posted array is the only result; an empty array is posted both when all are granted and when
 * no permissions are passed in.
 */
package work;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.WelcomeViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

/**
 * The welcome screen's permission step: posts to welcomeState the permissions not yet granted
 * (none left means the licence step may start).
 */
public final class WelcomeWorkHolder implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WelcomeViewModel viewModel;
    public final Activity activity;
    public final Context context;
    public final String[] permissions;
    public final int requestCode;

    public WelcomeWorkHolder(WelcomeViewModel viewModel, Activity activity, Context context, String[] permissions,
                             int requestCode, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.context = context;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // getJob throws if the scope's context has no Job. The stored Job gives the view model a
        // handle on this running coroutine.
        viewModel.runningJob = JobKt.getJob(scope.getCoroutineContext());
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Any result other than PERMISSION_GRANTED counts as missing. For example, with
            // {CAMERA, LOCATION} and only CAMERA granted, the array posted is {LOCATION}.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // postValue hands the array to the main thread later, so observers see it after invoke has
        // returned.
        viewModel.welcomeState.postValue(missing.toArray(new String[0]));
        return Unit.INSTANCE;
    }
}
