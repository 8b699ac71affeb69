/*
 * Supplies Hilt with a hand-built application component in place of a generated one. Each call to
 * get builds a new object graph: a few shared stores, a factory that makes view models by exact
 * class, a map from eight view-model class names to providers over that factory, and fixed
 * view-model and fragment components that pass the map and Hilt's internal factory on. Callers of
 * getViewModelFactory reach the factory directly. Fragments reach the map through
 * fragmentComponentBuilder, then Hilt's view-model factory, then the model component.
 */
package component;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cards.CardRepository;

import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.AuthenticationResultViewModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.DeliveryViewModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.PaymentUserInfoViewModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.PaymentWebPayViewModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.VoucherViewModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.CommuneNameViewModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.IdentificationViewModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.ProgenitorNameViewModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.VerificationCodeViewModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.WelcomeViewModel;
import com.dramevik.cl.araf.reprint.ui.viewmodel.splash.SplashViewModel;

import appservices.AppService;

import authdata.AuthRepository;

import authresult.AuthenticationResultUseCase;

import common.CommonUseCase;
import common.GeneratedInjector;

import config.ConfigRepository;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import di.BaseAppInjector;

import gatewaysupport.Gateway;

import handlers.PaymentUserInfoInjector;

import injection.PaymentWebPayFragmentInjector;
import identification.IdentificationUseCase;

import identitydata.IdentityRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import injection.ProgenitorNameFragmentInjector;

import license.LicenseRepository;

import payment.PaymentRepository;
import names.NameUseCase;
import verification.VerificationUseCase;
import handlers.VerificationCodeInjector;

import preferences.PreferencesStore;

import providers.DataProvider;

import repository.SplashRepository;

import sensitivedata.SaveSensitiveDataUseCase;

import session.SessionStore;

import usecase.SensitiveDataUseCase;

import userinfo.UserInfoUseCase;

import userinfodata.UserInfoRepository;

import viewsupport.VoucherEntryPoint;

import webpay.WebPayUseCase;

import welcome.WelcomeFragmentInjector;

/**
 * Builds BaseApp's component, once, on the first lookup: the app-wide stores and the factory that
 * hands them to the view models. The activities hand it on to their fragments, whose component
 * makes the same view models through Hilt's view-model factory.
 */
public final class AppComponentSupplier implements ComponentSupplier {
    /**
     * Kept so each fragment component can build Hilt's internal factory factory; it is set once by
     * the constructor.
     */
    public final Application application;

    public AppComponentSupplier(Application application) {
        this.application = application;
    }

    /** The application component: the view-model factory and the fragments' components. */
    public interface AppComponent extends BaseAppInjector, GeneratedComponent,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    }

    /** A fragment's component: its injection points and the view-model factory. */
    public interface ScreenComponent extends FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint, WelcomeFragmentInjector,
            GeneratedInjector, PaymentUserInfoInjector, PaymentWebPayFragmentInjector, VoucherEntryPoint,
            ProgenitorNameFragmentInjector, VerificationCodeInjector {
    }

    /** A view model's component: the view models it can make, by class name. */
    public interface ModelComponent extends ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    }

    @Override
    public Object get() {
        // These four are made once per get call and shared by every view model the factory makes,
        // so all of them talk through the same Gateway; most other dependencies are built anew on
        // each create.
        PreferencesStore preferences = new PreferencesStore();
        Gateway gateway = new Gateway();
        CommonUseCase commonUseCase = new CommonUseCase(gateway);
        PaymentRepository paymentRepository = new PaymentRepository(gateway);
        // create takes the requested class and returns a new instance cast to that class, so the
        // generic return type stays checked.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Matches by class identity, so a subclass of a listed view model falls through to
                // the exception; each match builds a fresh instance, never a cached one.
                if (modelClass == SplashViewModel.class) {
                    return modelClass.cast(new SplashViewModel(new SplashRepository(), new SensitiveDataUseCase(),
                            preferences, SessionStore.Companion.getInstance()));
                }
                if (modelClass == WelcomeViewModel.class) {
                    return modelClass.cast(new WelcomeViewModel(commonUseCase, new LicenseRepository(),
                            new CardRepository(gateway), new ConfigRepository(), preferences, new AppService(),
                            new SaveSensitiveDataUseCase()));
                }
                if (modelClass == DeliveryViewModel.class) {
                    return modelClass.cast(new DeliveryViewModel(new AppService(), commonUseCase, new SaveSensitiveDataUseCase()));
                }
                if (modelClass == PaymentUserInfoViewModel.class) {
                    return modelClass.cast(new PaymentUserInfoViewModel(new UserInfoUseCase(), new UserInfoRepository(gateway),
                            paymentRepository));
                }
                if (modelClass == PaymentWebPayViewModel.class) {
                    return modelClass.cast(new PaymentWebPayViewModel(new WebPayUseCase(), new AppService(),
                            new SaveSensitiveDataUseCase(), paymentRepository));
                }
                if (modelClass == AuthenticationResultViewModel.class) {
                    return modelClass.cast(new AuthenticationResultViewModel(new AuthenticationResultUseCase(),
                            new AuthRepository(gateway), new AppService()));
                }
                if (modelClass == VoucherViewModel.class) {
                    return modelClass.cast(new VoucherViewModel(commonUseCase, paymentRepository));
                }
                if (modelClass == IdentificationViewModel.class) {
                    return modelClass.cast(new IdentificationViewModel(SessionStore.Companion.getInstance(),
                            new IdentityRepository(gateway), new IdentificationUseCase(), gateway, new DataProvider(),
                            new SaveSensitiveDataUseCase()));
                }
                if (modelClass == ProgenitorNameViewModel.class) {
                    return modelClass.cast(new ProgenitorNameViewModel(commonUseCase, new NameUseCase(gateway)));
                }
                if (modelClass == CommuneNameViewModel.class) {
                    return modelClass.cast(new CommuneNameViewModel(commonUseCase, new NameUseCase(gateway)));
                }
                if (modelClass == VerificationCodeViewModel.class) {
                    return modelClass.cast(new VerificationCodeViewModel(new VerificationUseCase(gateway)));
                }
                // Reached for every class not matched above, for example a view model added to the
                // map below without a branch here.
                throw new IllegalArgumentException("No view model " + modelClass.getName());
            }
        };
        // Keys are fully qualified class names; SplashViewModel, IdentificationViewModel and
        // CommuneNameViewModel are left out, so they are built only when factory is called
        // directly.
        Map<String, Provider<ViewModel>> models = new HashMap<>();
        for (Class<? extends ViewModel> type : java.util.List.of(WelcomeViewModel.class,
                DeliveryViewModel.class, PaymentUserInfoViewModel.class, PaymentWebPayViewModel.class, VoucherViewModel.class,
                ProgenitorNameViewModel.class, AuthenticationResultViewModel.class,
                VerificationCodeViewModel.class)) {
            // Each provider calls factory.create on every get, so two lookups of the same name
            // give two distinct view models; e.g. WelcomeViewModel's key yields a new
            // WelcomeViewModel that shares this graph's commonUseCase and preferences.
            models.put(type.getName(), () -> factory.create(type));
        }
        // Written as a lambda that returns the map; the same instance serves every view model that
        // is built.
        ModelComponent modelComponent = () -> models;
        ViewModelComponentBuilder modelBuilder = new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // The saved-state handle is dropped, since none of the factory's constructors take
                // one, and build always returns the same modelComponent.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return modelComponent;
            }
        };
        // These eight names tell Hilt's factory which classes to send through modelBuilder and the
        // map.
        Set<String> keys = models.keySet();
        // Each call on the fragment component builds a new internal factory factory from the
        // application, the eight keys and modelBuilder.
        ScreenComponent screenComponent = () -> DefaultViewModelFactories_InternalFactoryFactory_Factory
                .newInstance(application, keys, modelBuilder);
        FragmentComponentBuilder screenBuilder = new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is ignored, so every fragment shares one screenComponent and the
                // same view-model routes.
                return this;
            }

            @Override
            public FragmentComponent build() {
                return screenComponent;
            }
        };
        // Exposes the shared factory and the shared fragment builder; each get call returns a new
        // component with its own graph.
        return new AppComponent() {
            @Override
            public ViewModelProvider.Factory getViewModelFactory() {
                return factory;
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                return screenBuilder;
            }

            @Override
            public Set<Boolean> getDisableFragmentGetContextFix() {
                // An empty set gives no value for the fragment getContext flag, so Hilt's default
                // applies.
                return java.util.Collections.emptySet();
            }
        };
    }
}
