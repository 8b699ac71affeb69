package com.dramevik.cl.araf.reprint.ui.view.reprint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n1_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.PaymentUserInfoViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import actions.ActionListener;

import components.ComponentSource;

import core.LazyMode;
import core.LazyValue;
import core.Utils;

import dialogs.DialogResultListener;

import extensions.Extensions;

import handlers.ExtrasProducer;
import handlers.FactoryProducer;
import handlers.OwnerInitializer;
import handlers.PaymentUserInfoClickListener;
import handlers.PaymentUserInfoInjector;
import handlers.PaymentUserInfoObserver;
import handlers.StoreProducer;

import navigation.ScreenNavigator;

import reflection.ClassReferences;

import shared.PaymentUserInfoBinding;
import shared.ViewModelLazies;

import support.CoroutineDispatchers;
import support.SupportFunctions;

import tasks.PaymentUserInfoTask;

/**
 * Fragment bound to fragment_payment_user_info that also receives dialog results and navigation
 * actions. Only the ACTION_GO_HOME action has any effect.
 */
public final class PaymentUserInfoFragment extends Fragment implements DialogResultListener, ActionListener, ComponentSource {

    public static final int DEFAULT_VALUE;

    public PaymentUserInfoBinding binding;

    public ScreenNavigator navController;

    public final ViewModelLazy _viewModel;
    /**
     * Incoming results and action ids are compared to this string exactly. Any other value is
     * ignored by onFragmentResult and onNavigateHome.
     */
    public final String actionGoHome;

    static {
        DEFAULT_VALUE = 0;
    }

    public PaymentUserInfoFragment () {
        super();

        actionGoHome = "ACTION_GO_HOME";

        n1_2 factory0 = new n1_2(5, this);
        LazyValue lazy = SupportFunctions.lazy(LazyMode.NONE, new OwnerInitializer(4, factory0));

        // The view model is not created here. It is resolved on the first getViewModel call, so
        // constructing the fragment never touches the store or the factory.
        _viewModel = ViewModelLazies.create(this, ClassReferences.of(PaymentUserInfoViewModel.class), new StoreProducer(lazy, 4), new ExtrasProducer(lazy, 4), new FactoryProducer(this, lazy, 4));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so no layout params come from the container. The fragment
        // manager attaches the returned root itself.
        View view = inflater.inflate( R.layout.fragment_payment_user_info, null, false );
        int id;
        // each required child view is looked up in turn; the first missing one is reported
        missingId: {
            id = R.id.btn_fpui_close;
            AppCompatButton btnFpuiClose = (AppCompatButton) Utils.findChildView( view, id );
            if ( btnFpuiClose == null ) {
                break missingId;
            }
            id = R.id.btn_fpui_continue;
            AppCompatButton btnFpuiContinue = (AppCompatButton) Utils.findChildView( view, id );
            if ( btnFpuiContinue == null ) {
                break missingId;
            }
            id = R.id.cardViewCommune;
            CardView cardViewCommune = (CardView) Utils.findChildView( view, id );
            if ( cardViewCommune == null ) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a ConstraintLayout. The same
            // root is passed to the binding twice, once as root and once as its own view.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.ll_fpui_content;
            LinearLayout llFpuiContent = (LinearLayout) Utils.findChildView( view, id );
            if ( llFpuiContent == null ) {
                break missingId;
            }
            id = R.id.tv_fpui_close;
            TextView tvFpuiClose = (TextView) Utils.findChildView( view, id );
            if ( tvFpuiClose == null ) {
                break missingId;
            }
            id = R.id.tv_fpui_description;
            TextView tvFpuiDescription = (TextView) Utils.findChildView( view, id );
            if ( tvFpuiDescription == null ) {
                break missingId;
            }
            id = R.id.tv_fpui_pay;
            TextView tvFpuiPay = (TextView) Utils.findChildView( view, id );
            if ( tvFpuiPay == null ) {
                break missingId;
            }
            id = R.id.tv_fpui_user_name;
            TextView tvFpuiUserName = (TextView) Utils.findChildView( view, id );
            if ( tvFpuiUserName == null ) {
                break missingId;
            }
            id = R.id.tv_fpui_want_continue;
            TextView tvFpuiWantContinue = (TextView) Utils.findChildView( view, id );
            if ( tvFpuiWantContinue == null ) {
                break missingId;
            }
            binding = new PaymentUserInfoBinding( root, btnFpuiClose, btnFpuiContinue, cardViewCommune, root,
                    llFpuiContent, tvFpuiClose, tvFpuiDescription, tvFpuiPay, tvFpuiUserName, tvFpuiWantContinue );
            return (ConstraintLayout) binding.root;
        }
        // id still holds the last id tried, so the message names the first view that was not
        // found.
        String resourceName = view.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public final void onViewCreated(View view) {
        // Assigned before any listener is attached. onFragmentResult and onNavigateHome use it
        // with no null check, so a result arriving before onViewCreated would throw.
        navController = Extensions.findNavController( view );

        ((AppCompatButton) binding.btnFpuiContinue).setOnClickListener( new PaymentUserInfoClickListener( this, 0 ) );

        ((AppCompatButton) binding.btnFpuiClose).setOnClickListener( new PaymentUserInfoClickListener( this, 1 ) );

        // Observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed. Registering them again on the next onViewCreated does not stack them.
        getViewModel().loading.observe( getViewLifecycleOwner(), new PaymentUserInfoObserver( this, 2 ) );

        getViewModel().error.observe( getViewLifecycleOwner(), new PaymentUserInfoObserver( this, 1 ) );

        getViewModel().success.observe( getViewLifecycleOwner(), new PaymentUserInfoObserver( this, 0 ) );


        PaymentUserInfoViewModel viewModel = getViewModel();

        // getContext is overridden below, so this returns the component context wrapper rather
        // than the raw host context.
        Context context = requireContext();

        // starts the view model's task in its scope on the background dispatcher
        Extensions.launch( Utils.viewModelScope( viewModel ), CoroutineDispatchers.background,
                new PaymentUserInfoTask( viewModel, context, null ), 2 );

        String str = getString( R.string.str_fragments_titles_payment_user_info );

        SupportFunctions.setToolbarTitle( this, str, true );
    }

    @Override
    public final void onFragmentResult(int id, String result) {
        // Only id 1 together with the go-home action pops back. Popping non-inclusively to
        // welcomeFragment leaves the welcome screen on top.
        if( Utils.areEqual( result, actionGoHome ) && id == 1 ) {
            navController.popBackStack( R.id.welcomeFragment, false );
        }
    }

    @Override
    public final void onNavigateHome(String id) {

        if( Utils.areEqual( id, actionGoHome ) ) {
            navController.popBackStack( R.id.welcomeFragment, false );
        }
    }

    public final PaymentUserInfoViewModel getViewModel() {
        return (PaymentUserInfoViewModel) _viewModel.getValue();
    }

    // Hilt component and context handling
    public FragmentContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Double-checked locking. volatile makes the fully built manager visible to other threads, and
     * the lock makes sure only one instance is ever created.
     */
    public volatile FragmentComponentManager componentImpl;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if ( this.componentImpl == null ) {
            synchronized ( this.componentLock ) {
                if ( this.componentImpl == null ) {
                    this.componentImpl = new FragmentComponentManager( this );
                }
            }
        }

        return this.componentImpl.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach( context );
        // inject runs on every attach so the wrapper exists for getContext. The injected flag
        // makes the component step run once even when both onAttach overloads are called.
        this.inject();
        if ( !this.injected ) {
            this.injected = true;

            ((PaymentUserInfoInjector) generatedComponent()).getClass();
        }

    }

    @Override
    public final void onAttach( Activity activity ) {
        super.onAttach( activity );
        // Rejects reattaching to a different activity, because the wrapper built on the first
        // attach would keep pointing at the old one.
        Utils.checkArgument(
                componentManager == null || FragmentComponentManager.findActivity( componentManager ) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        inject();
        if( !injected ) {
            this.injected = true;
            ((PaymentUserInfoInjector)this.generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater( savedInstanceState );
        // The inflater is cloned with a wrapper so that views inflated for this fragment see its
        // component context.
        return inflater.cloneInContext( new FragmentContextWrapper( inflater, this ) );
    }

    public final void inject() {
        if ( this.componentManager == null ) {
            // Runs once only. Later calls keep the first wrapper even if the base context has
            // changed.
            Context context = super.getContext();
            this.componentManager = new FragmentContextWrapper(context, this);
            this.disableGetContextFix = SupportFunctions.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context this returns null, unless the fix is disabled. In that case the
        // wrapper kept from the earlier attach is returned.
        if ( super.getContext() == null && !this.disableGetContextFix ) {
            return null;
        } else {
            this.inject();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested through it are built with the
        // fragment's component.
        return Utils.getFragmentFactory( this, super.getDefaultViewModelProviderFactory() );
    }

}
