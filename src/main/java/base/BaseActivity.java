package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import di.BaseAppInjector;

/**
 * Base of the app's activities (0 = MainActivity, 1 = SplashActivity): their view models come from
 * the application component.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public final int screen;

    public BaseActivity(int screen) {
        this.screen = screen;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        Object component = ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
        return ((BaseAppInjector) component).getViewModelFactory();
    }
}
