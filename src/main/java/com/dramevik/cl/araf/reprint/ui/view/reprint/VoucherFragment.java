/*
 * Shows a voucher screen. onCreateView inflates the layout and binds its required child views.
 * onViewCreated wires the close button, observes the view model's voucher and error LiveData for
 * the view's lifetime, starts loading the voucher on the IO dispatcher, and sets the host
 * MainActivity's title bar. The remaining members support Hilt: attaching builds a context wrapper
 * once, getContext and onGetLayoutInflater hand that wrapper out, and the view model comes from a
 * lazy holder that uses Hilt's factory. View creation relies on state that is set up at attach
 * time.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import actions.LoadVoucherAction;

import checks.Checks;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.view.MainActivity;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.VoucherViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import listeners.CloseClickListener;

import viewbinding.VoucherBinding;

import viewsupport.LiveDataObserver;
import viewsupport.VoucherEntryPoint;

public final class VoucherFragment extends Fragment implements GeneratedComponentManager<Object> {
    public static final int initialValue = 0;
    /**
     * Wraps the host context. injectIfNeeded creates it once and getContext hands it out. It stays
     * set after detach.
     */
    public FragmentContextWrapper componentManager;
    /**
     * Read once, at the same time the wrapper is built. When true, getContext keeps returning the
     * wrapper even after super.getContext() becomes null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile is required for the double-checked locking in generatedComponent(). Without it, another thread could
     * see a partly built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Set only by onCreateView, and only after every required child view has been found.
     */
    public VoucherBinding binding;
    /**
     * Navigation controller looked up from the created view in onViewCreated.
     */
    public NavController viewTreeOwner;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so the entry-point lookup runs only on the first attach.
     */
    public boolean injected = false;
    /**
     * Resolves the view model on the first getValue, using this fragment's ViewModelStore and the
     * Hilt-wrapped default factory. Later calls return the same instance while the store lives.
     */
    public final ViewModelLazy viewModelLazy;

    public VoucherFragment() {
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VoucherViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory);
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With a null parent and attachToRoot false, inflate returns the layout's root itself,
        // which is cast to ConstraintLayout below.
        View view = inflater.inflate(R.layout.fragment_voucher, (ViewGroup) null, false);

        // Binds each required child view; the first missing one is reported by name.
        int id = R.id.btn_fv_close;
        Button btnClose = (Button) Checks.findChildViewById(view, R.id.btn_fv_close);
        if (btnClose != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.iv_fv_background;
            // The background, user-info, email-message and gratitude views are only checked for
            // presence. The binding keeps just the close button, the two images and four text
            // views.
            if ((ImageView) Checks.findChildViewById(view, R.id.iv_fv_background) != null) {
                id = R.id.iv_fv_bar_code;
                ImageView ivQRImage = (ImageView) Checks.findChildViewById(view, R.id.iv_fv_bar_code);
                if (ivQRImage != null) {
                    id = R.id.iv_fv_image_check;
                    ImageView ivCheckImage = (ImageView) Checks.findChildViewById(view, R.id.iv_fv_image_check);
                    if (ivCheckImage != null) {
                        id = R.id.ll_fv_user_info;
                        if ((LinearLayout) Checks.findChildViewById(view, R.id.ll_fv_user_info) != null) {
                            id = R.id.tv_fv_email;
                            TextView tvEmail = (TextView) Checks.findChildViewById(view, R.id.tv_fv_email);
                            if (tvEmail != null) {
                                id = R.id.tv_fv_message_email;
                                if ((TextView) Checks.findChildViewById(view, R.id.tv_fv_message_email) != null) {
                                    id = R.id.tv_fv_message_gratitude;
                                    if ((TextView) Checks.findChildViewById(view, R.id.tv_fv_message_gratitude) != null) {
                                        id = R.id.tv_fv_message_institution;
                                        TextView tvInstitution = (TextView) Checks.findChildViewById(view, R.id.tv_fv_message_institution);
                                        if (tvInstitution != null) {
                                            id = R.id.tv_fv_message_office;
                                            TextView tvOffice = (TextView) Checks.findChildViewById(view, R.id.tv_fv_message_office);
                                            if (tvOffice != null) {
                                                id = R.id.tv_fv_user_name;
                                                TextView tvUserName = (TextView) Checks.findChildViewById(view, R.id.tv_fv_user_name);
                                                if (tvUserName != null) {
                                                    this.binding = new VoucherBinding(root, btnClose, ivQRImage, ivCheckImage, tvEmail, tvInstitution, tvOffice, tvUserName);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id holds the last lookup tried, so the message names the first absent view. For example,
        // if the bar-code image is missing, the chain falls through with id still equal to
        // R.id.iv_fv_bar_code.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.viewTreeOwner = Navigation.findNavController(view);
        // The binding is assigned only in onCreateView, so reaching here before onCreateView throws.
        VoucherBinding voucherBinding = this.binding;
        if (voucherBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        voucherBinding.btnClose.setOnClickListener(new CloseClickListener(10, this));
        // Both observers are tied to the view lifecycle owner. They stop receiving updates and are
        // removed when the view is destroyed, so a recreated view does not stack duplicates.
        this.getViewModel().voucherState.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 1));
        this.getViewModel().voucherErrorState.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 0));
        VoucherViewModel viewModel = this.getViewModel();
        Context context = this.requireContext();
        viewModel.getClass();
        // The load runs in the view model's scope on the IO dispatcher. It therefore continues
        // across view recreation and is cancelled when the view model is cleared, not when the
        // view goes away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new LoadVoucherAction(viewModel, context, null));
        String fragmentTitle = this.getString(R.string.str_fragments_titles_voucher);
        Intrinsics.checkNotNullExpressionValue(fragmentTitle, "getString( R.string.str_fragments_titles_voucher )");
        // The title bar is changed only when the host is MainActivity; any other host keeps its
        // bar untouched.
        if (this.requireActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) this.requireActivity();
            View backButton = mainActivity.backButton;
            // MainActivity's bar views must already be initialized. If they are not, the access
            // throws instead of being skipped.
            if (backButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ibABBackButton");
                throw null;
            }

            backButton.setVisibility(View.GONE);
            TextView titleView = mainActivity.titleView;
            if (titleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvABTitle");
                throw null;
            }

            titleView.setText((CharSequence) fragmentTitle);
            ActionBar actionBar = mainActivity.getSupportActionBar();
            // getSupportActionBar returns null when the activity has no action bar, in which case
            // showing is skipped.
            if (actionBar != null) {
                actionBar.show();
            }
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
        if (!injected) {
            injected = true;
            ((VoucherEntryPoint) this.generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper manager = this.componentManager;
        // A fragment reattached to a different activity would keep a wrapper bound to the old one.
        // A mismatch therefore fails this check instead of reusing the stale wrapper.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            ((VoucherEntryPoint) this.generatedComponent()).getClass();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the Hilt wrapper as its context, so views inflated in onCreateView see
        // the wrapped context rather than the bare host.
        LayoutInflater cloneInContext = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return cloneInContext;
    }

    public final void injectIfNeeded() {
        // Only the first call builds the wrapper, around the unwrapped host context. Later calls,
        // including those from getContext, reuse it.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call delegates to the single manager built above, so all callers share one
        // component.
        return this.generatedComponentManager.generatedComponent();
    }

    public final VoucherViewModel getViewModel() {
        // Needs the fragment attached, because the ViewModelStore is only available then.
        return (VoucherViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the fragment's own default one. viewModelLazy calls this method on
        // first access.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Nullable
    @Override
    public final Context getContext() {
        FragmentContextWrapper wrapper = null;
        // While attached, super.getContext() is non-null and the wrapper is returned. After
        // detach, the result is null unless the fix is disabled, in which case the old wrapper is
        // still returned.
        if (super.getContext() != null || true == this.disableGetContextFix) {
            injectIfNeeded();
            wrapper = this.componentManager;
        }
        return (Context) wrapper;
    }
}
