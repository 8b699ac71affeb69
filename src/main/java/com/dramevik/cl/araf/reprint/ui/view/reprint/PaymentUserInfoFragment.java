/*
 * Shows a screen that loads user information through a view model and lets the user continue or
 * close, and returns to the welcome destination when a dialog reports the go-home action.
 * onCreateView builds the binding from the inflated layout. onViewCreated then wires both buttons,
 * subscribes to three view model states and launches the loading task on the IO dispatcher. Hilt
 * reaches the fragment through the attach callbacks and the overridden getContext,
 * onGetLayoutInflater and factory methods, which share a lazily created context wrapper and
 * component manager. The binding and navController are only set in the view callbacks, so the
 * handlers that read them assume those callbacks have run.
 */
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
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import callback.DialogCallback;

import checks.Checks;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.PaymentUserInfoViewModel;

import common.CommonFunctions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dialog.DialogResultListener;

import handlers.PaymentUserInfoClickListener;
import handlers.PaymentUserInfoInjector;
import handlers.PaymentUserInfoObserver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import shared.PaymentUserInfoBinding;

import tasks.PaymentUserInfoTask;

/**
 * Receives dialog outcomes through two interfaces; both compare against actionGoHome, but only
 * onDialogResult also requires id 1.
 */
public final class PaymentUserInfoFragment extends Fragment implements DialogResultListener, DialogCallback, GeneratedComponentManager<Object> {

    public static final int DEFAULT_VALUE;

    /**
     * Null until onCreateView finds every required view; onViewCreated reads it without a check.
     */
    public PaymentUserInfoBinding binding;

    public NavController navController;

    /**
     * Resolves the view model lazily from this fragment's ViewModelStore, using the Hilt-aware
     * factory from getDefaultViewModelProviderFactory; the method references are called only on
     * the first getValue.
     */
    public final ViewModelLazy _viewModel;
    /**
     * Incoming results and action ids are compared to this string exactly. Any other value is
     * ignored by onDialogResult and onDialogAction.
     */
    public final String actionGoHome;

    static {
        DEFAULT_VALUE = 0;
    }

    public PaymentUserInfoFragment () {
        super();

        actionGoHome = "ACTION_GO_HOME";

        _viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PaymentUserInfoViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToParent false; the fragment manager adds the returned
        // root to the container afterwards.
        View view = inflater.inflate( R.layout.fragment_payment_user_info, null, false );
        int id;
        // each required child view is looked up in turn; the first missing one is reported
        missingId: {
            id = R.id.btn_fpui_close;
            AppCompatButton btnFpuiClose = (AppCompatButton) Checks.findChildViewById( view, id );
            if ( btnFpuiClose == null ) {
                break missingId;
            }
            id = R.id.btn_fpui_continue;
            AppCompatButton btnFpuiContinue = (AppCompatButton) Checks.findChildViewById( view, id );
            if ( btnFpuiContinue == null ) {
                break missingId;
            }
            id = R.id.cardViewCommune;
            CardView cardViewCommune = (CardView) Checks.findChildViewById( view, id );
            if ( cardViewCommune == null ) {
                break missingId;
            }
            // Assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, before the remaining lookups.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.ll_fpui_content;
            LinearLayout llFpuiContent = (LinearLayout) Checks.findChildViewById( view, id );
            if ( llFpuiContent == null ) {
                break missingId;
            }
            id = R.id.tv_fpui_close;
            TextView tvFpuiClose = (TextView) Checks.findChildViewById( view, id );
            if ( tvFpuiClose == null ) {
                break missingId;
            }
            id = R.id.tv_fpui_description;
            TextView tvFpuiDescription = (TextView) Checks.findChildViewById( view, id );
            if ( tvFpuiDescription == null ) {
                break missingId;
            }
            id = R.id.tv_fpui_pay;
            TextView tvFpuiPay = (TextView) Checks.findChildViewById( view, id );
            if ( tvFpuiPay == null ) {
                break missingId;
            }
            id = R.id.tv_fpui_user_name;
            TextView tvFpuiUserName = (TextView) Checks.findChildViewById( view, id );
            if ( tvFpuiUserName == null ) {
                break missingId;
            }
            id = R.id.tv_fpui_want_continue;
            TextView tvFpuiWantContinue = (TextView) Checks.findChildViewById( view, id );
            if ( tvFpuiWantContinue == null ) {
                break missingId;
            }
            // The root layout fills two constructor slots; the first is the one binding.root
            // returns below.
            binding = new PaymentUserInfoBinding( root, btnFpuiClose, btnFpuiContinue, cardViewCommune, root,
                    llFpuiContent, tvFpuiClose, tvFpuiDescription, tvFpuiPay, tvFpuiUserName, tvFpuiWantContinue );
            return (ConstraintLayout) binding.root;
        }
        // Reached only through a break, with id still holding the lookup that failed; a missing
        // continue button, for example, leaves id at R.id.btn_fpui_continue, and getResourceName
        // gives its full package:id/entry name for the message.
        String resourceName = view.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before any listener is attached. onDialogResult and onDialogAction use it
        // with no null check, so a result arriving before onViewCreated would throw.
        navController = Navigation.findNavController( view );

        ((AppCompatButton) binding.btnFpuiContinue).setOnClickListener( new PaymentUserInfoClickListener( this, 0 ) );

        ((AppCompatButton) binding.btnFpuiClose).setOnClickListener( new PaymentUserInfoClickListener( this, 1 ) );

        // Each observer is tied to the view lifecycle owner, so it stops when the view is
        // destroyed and a recreated view registers fresh ones; all three share one observer class,
        // told apart by the number passed.
        getViewModel().saveState.observe( getViewLifecycleOwner(), new PaymentUserInfoObserver( this, 2 ) );

        getViewModel().userInfoErrorState.observe( getViewLifecycleOwner(), new PaymentUserInfoObserver( this, 1 ) );

        getViewModel().userInfoState.observe( getViewLifecycleOwner(), new PaymentUserInfoObserver( this, 0 ) );


        // The observers above are registered before the task starts, so the states it publishes
        // already have subscribers.
        PaymentUserInfoViewModel viewModel = getViewModel();

        // requireContext goes through the overridden getContext, so the task receives the Hilt
        // context wrapper; if that returns null, requireContext throws IllegalStateException.
        Context context = requireContext();

        // starts the view model's task in its scope on the background dispatcher
        BuildersKt.launch( ViewModelKt.getViewModelScope( viewModel ), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new PaymentUserInfoTask( viewModel, context, null ) );

        String str = getString( R.string.str_fragments_titles_payment_user_info );

        CommonFunctions.setTitle( this, str, true );
    }

    @Override
    public final void onDialogResult(int id, String result) {
        // Intrinsics.areEqual tolerates null, so a null result simply fails to match; the action
        // string and id 1 must both match before navigating.
        if( Intrinsics.areEqual( result, actionGoHome ) && id == 1 ) {
            // Pops every destination above welcomeFragment and keeps welcomeFragment itself
            // because inclusive is false; if it is not on the back stack, nothing is popped.
            navController.popBackStack( R.id.welcomeFragment, false );
        }
    }

    @Override
    public final void onDialogAction(String id) {

        // No numeric id is checked here; any matching action string returns home.
        if( Intrinsics.areEqual( id, actionGoHome ) ) {
            navController.popBackStack( R.id.welcomeFragment, false );
        }
    }

    public final PaymentUserInfoViewModel getViewModel() {
        // The first call creates or fetches the view model, and later calls return the cached
        // instance.
        return (PaymentUserInfoViewModel) _viewModel.getValue();
    }

    // Hilt component and context handling
    public FragmentContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentImpl;
    public final Object componentLock = new Object();
    /**
     * Guards the component cast in both onAttach overloads so it runs once per fragment instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock once a manager exists, and the
        // second test under componentLock keeps two threads from each building one.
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
        // inject runs before the flag check, so the context wrapper exists before the component is
        // requested.
        this.inject();
        if ( !this.injected ) {
            this.injected = true;

            ((PaymentUserInfoInjector) generatedComponent()).getClass();
        }

    }

    @Override
    public final void onAttach( Activity activity ) {
        super.onAttach( activity );
        // If a wrapper already exists from an earlier attach, its activity must be the one
        // attaching now; a different activity fails with this message.
        Preconditions.checkState(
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
        // Cloning the inflater onto the Hilt wrapper gives every view inflated in onCreateView
        // that wrapper as its context.
        return inflater.cloneInContext( FragmentComponentManager.createContextWrapper( inflater, this ) );
    }

    public final void inject() {
        // The wrapper is created once; later calls leave both fields unchanged, so the first host
        // context wins.
        if ( this.componentManager == null ) {
            Context context = super.getContext();
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and the disable flag is false;
        // otherwise it returns the wrapper, creating it first when needed.
        if ( super.getContext() == null && !this.disableGetContextFix ) {
            return null;
        } else {
            this.inject();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the platform default factory as its delegate, and
        // _viewModel uses the result to build PaymentUserInfoViewModel.
        return DefaultViewModelFactories.getFragmentFactory( this, super.getDefaultViewModelProviderFactory() );
    }

}
