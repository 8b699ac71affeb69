package component;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dramevik.cl.araf.reprint.ui.viewmodel.splash.SplashViewModel;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import di.BaseAppInjector;

import preferences.PreferencesStore;

import repository.SplashRepository;

import session.SessionStore;

import usecase.SensitiveDataUseCase;

/**
 * Builds BaseApp's component, once, on the first lookup: the app-wide stores and the factory that
 * hands them to the view models.
 */
public final class AppComponentSupplier implements ComponentSupplier {
    public final Application application;

    public AppComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        PreferencesStore preferences = new PreferencesStore();
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if (modelClass == SplashViewModel.class) {
                    return modelClass.cast(new SplashViewModel(new SplashRepository(), new SensitiveDataUseCase(),
                            preferences, SessionStore.Companion.getInstance()));
                }
                throw new IllegalArgumentException("No view model " + modelClass.getName());
            }
        };
        return (BaseAppInjector) () -> factory;
    }
}
