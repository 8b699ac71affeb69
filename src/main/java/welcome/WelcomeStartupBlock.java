package welcome;

import com.dramevik.cl.araf.reprint.ui.view.reprint.WelcomeFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import store.ResultStore;

/** Reads the app's settings (the service's endpoints) off the main thread when the welcome screen opens. */
public final class WelcomeStartupBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WelcomeFragment fragment;

    public WelcomeStartupBlock(WelcomeFragment fragment, Continuation<?> continuation) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ResultStore.getInstance();
        return Unit.INSTANCE;
    }
}
