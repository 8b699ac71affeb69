/*
 * Shows a four-field code entry screen backed by a view model that Hilt supplies. onCreateView
 * checks that every expected child view exists but keeps only some of them in the binding.
 * onViewCreated gives each field a text watcher and shared input setup, wires the continue button,
 * subscribes to four view model states, clears the fields, focuses the first one with the keyboard
 * and finally launches the view model's task. Because watchers and observers are attached before
 * the fields are cleared and before the task starts, those later steps already reach their
 * listeners. Hilt support uses a lazily made context wrapper shared by getContext and the
 * inflater, a component lookup done once, and a Hilt-aware view model factory.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import checks.Checks;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.VerificationCodeViewModel;

import common.CommonFunctions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import clicks.FragmentClickListener;

import extensions.Extensions;

import handlers.CodeTextWatcher;
import handlers.VerificationCodeInjector;
import handlers.VerificationCodeObserver;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import tasks.VerificationCodeTask;

import views.VerificationCodeBinding;

public final class VerificationCodeFragment extends Fragment implements GeneratedComponentManager<Object> {

    public static final int DEFAULT_VALUE;

    /**
     * Null until onCreateView finds all required views; onViewCreated reads it without a check.
     */
    public VerificationCodeBinding binding;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned root to the
        // container afterwards.
        View view = inflater.inflate( R.layout.fragment_verification_code, null, false );
        int id;
        // each required child view is looked up in turn; the first missing one is reported
        missingId: {
            id = R.id.btn_fvc_continue;
            AppCompatButton btnFvcContinue = (AppCompatButton) Checks.findChildViewById( view, id );
            if ( btnFvcContinue == null ) {
                break missingId;
            }
            // Assumes a ConstraintLayout root; any other root type throws ClassCastException
            // before the field lookups.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.et_fvc_code_four;
            EditText etFvcCodeFour = (EditText) Checks.findChildViewById( view, id );
            if ( etFvcCodeFour == null ) {
                break missingId;
            }
            id = R.id.et_fvc_code_one;
            EditText etFvcCodeOne = (EditText) Checks.findChildViewById( view, id );
            if ( etFvcCodeOne == null ) {
                break missingId;
            }
            id = R.id.et_fvc_code_three;
            EditText etFvcCodeThree = (EditText) Checks.findChildViewById( view, id );
            if ( etFvcCodeThree == null ) {
                break missingId;
            }
            id = R.id.et_fvc_code_two;
            EditText etFvcCodeTwo = (EditText) Checks.findChildViewById( view, id );
            if ( etFvcCodeTwo == null ) {
                break missingId;
            }
            // Checked for presence only and not stored; if it is missing, the exception below is
            // still thrown, even though the binding never holds it.
            id = R.id.iv_fcv_image;
            if ( Checks.findChildViewById( view, id ) == null ) {
                break missingId;
            }
            // Presence check only, like the image view above: nothing is kept, but absence still
            // throws.
            id = R.id.ll_fcv_code;
            if ( Checks.findChildViewById( view, id ) == null ) {
                break missingId;
            }
            id = R.id.rl_fvc_button;
            RelativeLayout rlFvcButton = (RelativeLayout) Checks.findChildViewById( view, id );
            if ( rlFvcButton == null ) {
                break missingId;
            }
            id = R.id.tv_fcv_code_send;
            TextView tvFcvCodeSend = (TextView) Checks.findChildViewById( view, id );
            if ( tvFcvCodeSend == null ) {
                break missingId;
            }
            // Presence check only; this view and the next have no field in the binding.
            id = R.id.tv_fcv_message;
            if ( Checks.findChildViewById( view, id ) == null ) {
                break missingId;
            }
            id = R.id.tv_fcv_message_code;
            if ( Checks.findChildViewById( view, id ) == null ) {
                break missingId;
            }
            // Only the eight kept views are passed, root first; the four presence-only views are
            // dropped here.
            binding = new VerificationCodeBinding( root, btnFvcContinue, etFvcCodeFour, etFvcCodeOne, etFvcCodeThree,
                    etFvcCodeTwo, rlFvcButton, tvFcvCodeSend );
            return root;
        }
        // Reached only through a break, with id left at the lookup that failed; a missing
        // R.id.tv_fcv_message, for example, is reported by its package:id/entry resource name.
        String resourceName = view.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Navigation.findNavController( view );

        // Each code field gets its own CodeTextWatcher bound to this fragment, told apart by the
        // number passed, followed by the shared field setup from Extensions.
        EditText linkedEditText = (EditText) binding.etFvcCodeOne;
        CodeTextWatcher textWatcher = new CodeTextWatcher( this, 1 );
        linkedEditText.addTextChangedListener( textWatcher );

        Extensions.configureEditText( (EditText) binding.etFvcCodeOne );

        EditText linkedEditText_2 = (EditText) binding.etFvcCodeTwo;
        CodeTextWatcher textWatcher_2 = new CodeTextWatcher( this, 3 );
        linkedEditText_2.addTextChangedListener( textWatcher_2 );

        Extensions.configureEditText( (EditText) binding.etFvcCodeTwo );

        EditText linkedEditText_3 = (EditText) binding.etFvcCodeThree;
        CodeTextWatcher textWatcher_3 = new CodeTextWatcher( this, 2 );
        linkedEditText_3.addTextChangedListener( textWatcher_3 );

        Extensions.configureEditText( (EditText) binding.etFvcCodeThree );

        EditText linkedEditText_4 = (EditText) binding.etFvcCodeFour;
        CodeTextWatcher textWatcher_4 = new CodeTextWatcher( this, 0 );
        linkedEditText_4.addTextChangedListener( textWatcher_4 );

        Extensions.configureEditText( (EditText) binding.etFvcCodeFour );

        ((AppCompatButton) binding.btnFvcContinue).setOnClickListener( new FragmentClickListener( 9, this ) );

        // The four states share one observer class, told apart by the number passed; each is tied
        // to the view lifecycle, so it ends with the view.
        getViewModel().resendState.observe( getViewLifecycleOwner(), new VerificationCodeObserver( this, 1 ) );

        getViewModel().verifyErrorState.observe( getViewLifecycleOwner(), new VerificationCodeObserver( this, 3 ) );

        getViewModel().navigationState.observe( getViewLifecycleOwner(), new VerificationCodeObserver( this, 2 ) );

        // The watchers are already attached, so setting each field to the str_empty resource below
        // fires that field's watcher with the observers in place.
        getViewModel().verifyState.observe( getViewLifecycleOwner(), new VerificationCodeObserver( this, 0 ) );

        ((EditText) binding.etFvcCodeOne).setText( getString( R.string.str_empty ) );
        ((EditText) binding.etFvcCodeTwo).setText( getString( R.string.str_empty ) );
        ((EditText) binding.etFvcCodeThree).setText( getString( R.string.str_empty ) );
        ((EditText) binding.etFvcCodeFour).setText( getString( R.string.str_empty ) );

        ((EditText) binding.etFvcCodeOne).requestFocus();
        // The first field takes focus before the keyboard is shown on it, so input starts in that
        // field.
        Extensions.showKeyboard( (EditText) binding.etFvcCodeOne, (EditText) binding.etFvcCodeOne );

        // Launched last, after the observers exist; no dispatcher is added, so the task runs on
        // the scope's own dispatcher rather than the IO pool.
        VerificationCodeViewModel viewModel = getViewModel();
        // starts the view model's task in its scope
        BuildersKt.launch( ViewModelKt.getViewModelScope( viewModel ), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new VerificationCodeTask( viewModel, 4, null ) );

        // The title comes from a string resource and is applied through the shared helper,
        // together with this fragment.
        String str = getString( R.string.str_fragments_titles_verification_code );

        CommonFunctions.setTitle( this, str, true );
    }

    public final VerificationCodeViewModel getViewModel() {
        // viewModelLazy is assigned in the constructor, so it is set before any lifecycle callback
        // can reach this method.
        return (VerificationCodeViewModel) viewModelLazy.getValue();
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

            ((VerificationCodeInjector) generatedComponent()).getClass();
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
            ((VerificationCodeInjector)this.generatedComponent()).getClass();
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
        // viewModelLazy uses the result to build VerificationCodeViewModel.
        return DefaultViewModelFactories.getFragmentFactory( this, super.getDefaultViewModelProviderFactory() );
    }

    /**
     * Final, so it is assigned once in the constructor and every getViewModel call shares it.
     */
    public final ViewModelLazy viewModelLazy;

    public VerificationCodeFragment() {
        super();

        // Only the lazy holder is built here. The store and the factory are resolved on the first
        // getValue call.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VerificationCodeViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory);
    }
}
