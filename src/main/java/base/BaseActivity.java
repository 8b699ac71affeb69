package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import di.BaseAppInjector;

/**
 * Base of the app's activities (0 = MainActivity, 1 = SplashActivity): their view models come from
 * the application component, which they also hand on to their fragments.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public final int screen;

    public BaseActivity(int screen) {
        this.screen = screen;
    }

    @Override
    public Object generatedComponent() {
        return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ((BaseAppInjector) generatedComponent()).getViewModelFactory();
    }
}
