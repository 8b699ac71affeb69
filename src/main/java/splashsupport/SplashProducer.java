package splashsupport;

import com.dramevik.cl.araf.reprint.ui.view.splash.SplashActivity;

import kotlin.jvm.functions.Function0;

/**
 * What the splash view model's lazy delegate asks the activity for: 0 = the view-model factory,
 * 1 = the view-model store.
 */
public final class SplashProducer implements Function0<Object> {
    public final SplashActivity activity;
    public final int kind;

    public SplashProducer(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 0 ? activity.getDefaultViewModelProviderFactory() : activity.getViewModelStore();
    }
}
