package di;

import androidx.lifecycle.ViewModelProvider;

/**
 * The application component that BaseApp's component manager hands out: it makes the screens'
 * view models with what they need.
 */
public interface BaseAppInjector {
    ViewModelProvider.Factory getViewModelFactory();
}
