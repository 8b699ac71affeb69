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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n1_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import c1.c0_2;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.view.MainActivity;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.VoucherViewModel;

import listeners.CloseClickListener;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import e.v0_2;

import gd.r_2;

import h5.c1_2;

import viewbinding.VoucherBinding;

import viewsupport.FactoryOwnerProducer;
import viewsupport.FactoryProducer;
import viewsupport.LiveDataObserver;
import viewsupport.OwnerProducer;
import viewsupport.StoreProducer;
import viewsupport.VoucherEntryPoint;

import actions.LoadVoucherAction;

import holders.StringHolder;

import qd.g0_2;
import qd.z_2;

import sc.b_2;

import vc.d_2;
import vc.f_2;
import vc.j_2;

import wc.v_2;

public final class VoucherFragment extends Fragment implements b_2 {
    public static final int initialValue = 0;
    public FragmentContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile is required for the double-checked locking in f(). Without it, another thread could
     * see a partly built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public VoucherBinding binding;
    public c0_2 viewTreeOwner;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public final ViewModelLazy viewModelLazy;

    public VoucherFragment() {
        n1_2 ownerProducer = new n1_2(9, this);
        // The store, factory and extras producers share this one lazy owner, so all three resolve
        // against the same owner.
        d_2 lazyOwner = z_2.E(f_2.NONE, new OwnerProducer(8, ownerProducer));

        viewModelLazy = c1_2.w(this, r_2.a(VoucherViewModel.class), new StoreProducer(lazyOwner, 8), new FactoryProducer(lazyOwner, 8), new FactoryOwnerProducer(this, lazyOwner, 8));
    }

    @NonNull
    @Override
    public final View D(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        j_2.n(inflater, "inflater");
        // With a null parent, the container's layout params are not applied to the root.
        View view = inflater.inflate(R.layout.fragment_voucher, (ViewGroup) null, false);

        // Binds each required child view; the first missing one is reported by name.
        int id = R.id.btn_fv_close;
        Button btnClose = (Button) j_2.R(view, R.id.btn_fv_close);
        if (btnClose != null) {
            // The inflated root must be a ConstraintLayout, or this cast throws.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.iv_fv_background;
            // Background, user-info and message views are checked for presence but not kept in the
            // binding.
            if ((ImageView) j_2.R(view, R.id.iv_fv_background) != null) {
                id = R.id.iv_fv_bar_code;
                ImageView ivQRImage = (ImageView) j_2.R(view, R.id.iv_fv_bar_code);
                if (ivQRImage != null) {
                    id = R.id.iv_fv_image_check;
                    ImageView ivCheckImage = (ImageView) j_2.R(view, R.id.iv_fv_image_check);
                    if (ivCheckImage != null) {
                        id = R.id.ll_fv_user_info;
                        if ((LinearLayout) j_2.R(view, R.id.ll_fv_user_info) != null) {
                            id = R.id.tv_fv_email;
                            TextView tvEmail = (TextView) j_2.R(view, R.id.tv_fv_email);
                            if (tvEmail != null) {
                                id = R.id.tv_fv_message_email;
                                if ((TextView) j_2.R(view, R.id.tv_fv_message_email) != null) {
                                    id = R.id.tv_fv_message_gratitude;
                                    if ((TextView) j_2.R(view, R.id.tv_fv_message_gratitude) != null) {
                                        id = R.id.tv_fv_message_institution;
                                        TextView tvInstitution = (TextView) j_2.R(view, R.id.tv_fv_message_institution);
                                        if (tvInstitution != null) {
                                            id = R.id.tv_fv_message_office;
                                            TextView tvOffice = (TextView) j_2.R(view, R.id.tv_fv_message_office);
                                            if (tvOffice != null) {
                                                id = R.id.tv_fv_user_name;
                                                TextView tvUserName = (TextView) j_2.R(view, R.id.tv_fv_user_name);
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

        // id holds the last lookup that was tried. That is the view that came back null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void P(@NonNull View view) {
        j_2.n(view, "view");
        this.viewTreeOwner = v_2.u(view);
        // The binding is assigned only in D, so reaching here before D throws.
        VoucherBinding voucherBinding = this.binding;
        if (voucherBinding == null) {
            j_2.O0("binding");
            throw null;
        }

        voucherBinding.btnClose.setOnClickListener(new CloseClickListener(10, this));
        // Both observers use the view lifecycle owner, so they stop when the view is destroyed,
        // not the fragment.
        this.getViewModel().voucherData.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 1));
        this.getViewModel().loadStatus.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 0));
        String selectedOption = StringHolder.value;
        VoucherViewModel viewModel = this.getViewModel();
        Context context = this.requireContext();
        viewModel.getClass();
        // The load runs on every view creation, including when the fragment returns from the back
        // stack.
        v_2.E(j_2.g0(viewModel), g0_2.b, new LoadVoucherAction(viewModel, context, null), 2);
        String fragmentTitle = this.getString(R.string.str_fragments_titles_voucher);
        j_2.m(fragmentTitle, "getString( R.string.str_fragments_titles_voucher )");
        // The title and back button are changed only when the host is a MainActivity. Other hosts
        // keep their own action bar.
        if (this.requireActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) this.requireActivity();
            View backButton = mainActivity.backButton;
            if (backButton == null) {
                j_2.O0("ibABBackButton");
                throw null;
            }

            // A value of 8 is View.GONE, so the back button takes no space on this screen.
            backButton.setVisibility(8);
            TextView titleView = mainActivity.titleView;
            if (titleView == null) {
                j_2.O0("tvABTitle");
                throw null;
            }

            titleView.setText((CharSequence) fragmentTitle);
            v0_2 actionBar = mainActivity.A();
            if (actionBar != null && actionBar.A) {
                actionBar.A = false;
                actionBar.G(false);
            }
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
        // Both onAttach overloads can run for one attach. The flag makes the entry point lookup
        // happen only once per instance.
        if (!injected) {
            injected = true;
            ((VoucherEntryPoint) this.f()).getClass();
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        mCalled = true;
        FragmentContextWrapper manager = this.componentManager;
        // Hilt fragments must not be retained. Once the wrapper exists, a later attach to a
        // different activity fails this check.
        j_2.r(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            ((VoucherEntryPoint) this.f()).getClass();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the Hilt wrapper as their context, not the bare host
        // context.
        LayoutInflater cloneInContext = inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
        return cloneInContext;
    }

    public final void injectIfNeeded() {
        // The wrapper and disableGetContextFix are set on the first call only, from the context at
        // that moment. Later calls keep them.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new FragmentContextWrapper(context, this);
            this.disableGetContextFix = z_2.B(super.getContext());
        }
    }

    @Override
    public final Object f() {
        // Lazily creates the component manager with double-checked locking.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    public final VoucherViewModel getViewModel() {
        // The view model is created on the first call and reused after that.
        return (VoucherViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return j_2.Y(this, super.getDefaultViewModelProviderFactory());
    }

    @Nullable
    @Override
    public final Context getContext() {
        FragmentContextWrapper wrapper = null;
        // A null base context yields null unless disableGetContextFix is set. In that case the
        // wrapper is still built and returned, even around a null base context.
        if (super.getContext() != null || true == this.disableGetContextFix) {
            injectIfNeeded();
            wrapper = this.componentManager;
        }
        return (Context) wrapper;
    }
}
