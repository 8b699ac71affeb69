/*
 * Shows a delivery form with four selectable rows, an e-mail field and a continue button, and
 * keeps each chosen value in a string field that the rows are refilled from. onCreateView builds
 * the binding. onViewCreated copies saved choices from SelectionState, wires the click listeners,
 * the e-mail watcher, five LiveData observers on DeliveryViewModel and a back-press callback.
 * onResume then writes the non-empty texts into the rows. openRecyclerView empties the view
 * model's LiveData and navigates to a list screen for the chosen type, while the Hilt members give
 * the fragment a wrapped context and a component when it attaches; the binding and nav controller
 * must be set before the other methods use them, or those methods throw.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import actions.FragmentAction;

import callbacks.CallbackAdapter;

import checks.Checks;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.DeliveryViewModel;

import common.ClickListener;
import common.CommonFunctions;
import common.FragmentObserver;
import common.GeneratedInjector;

import core.CommonUtils;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import databinding.FragmentDeliveryBinding;

import enums.DeliveryInformation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import state.SelectionState;

import watchers.EmailWatcher;

/**
 * Implements GeneratedComponentManager so Hilt can reach this fragment's component through
 * generatedComponent.
 */
public final class DeliveryFragment extends Fragment implements GeneratedComponentManager<Object> {

    public static final int defaultCode = 0;

    /**
     * Context wrapper made once by inject from the base context; getContext returns it in place of
     * the plain context.
     */
    public FragmentContextWrapper componentManager;
    /**
     * Set from FragmentGetContextFix when the wrapper is made; getContext reads it to decide
     * whether to return null while the base context is null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has fully built.
     */
    public volatile FragmentComponentManager cachedComponent;
    public final Object componentLock = new Object();
    /**
     * Guards the one-time component step in both onAttach overloads, so a repeated attach does not
     * run it again.
     */
    public boolean injected = false;
    /**
     * Set only by onCreateView; every access checks it and throws an uninitialized-property error
     * while it is null.
     */
    public FragmentDeliveryBinding binding;
    public final ViewModelLazy viewModelLazy;
    /**
     * Set in onViewCreated; openRecyclerView throws if it is still null.
     */
    public NavController navController;
    /**
     * The four selection texts use "" for nothing chosen; onResume writes only the non-empty ones
     * into the rows.
     */
    public String communeText = "";
    public String officeText = "";
    public String reasonText = "";
    public String regionText = "";
    /**
     * Created anew in onViewCreated and added as a text listener to the e-mail field of the view
     * made at that time.
     */
    public EmailWatcher emailWatcher;

    public DeliveryFragment() {
        // Store and factory are passed as method references, so they are read when the view model
        // is first requested, not while the fragment is still being constructed.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DeliveryViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory);
    }

    /**
     * The precondition rejects an attach to a different activity once a wrapper exists, because
     * the wrapper made by inject is bound to the first context. inject then builds the wrapper if
     * absent, and the injected flag lets the component step run only once.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
        if (!this.injected) {
            // The component is built through generatedComponent and cast to GeneratedInjector; a
            // component of any other type fails here with ClassCastException.
            this.injected = true;
            ((GeneratedInjector) this.generatedComponent()).getClass();
        }

    }

    /**
     * Same inject call and one-time component step as the Activity overload, without the
     * same-activity check.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.inject();
        if (!this.injected) {
            this.injected = true;
            ((GeneratedInjector) this.generatedComponent()).getClass();
        }

    }

    /**
     * Inflates the layout and checks every required child before building the binding. i always
     * holds the ID of the view looked up last, so a null lookup falls through to the end and the
     * exception names that view. For example, a missing iv_fd_office leaves i at
     * R.id.iv_fd_office, and the message ends with that resource name.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int i = R.layout.fragment_delivery;
        boolean attachToRoot = false;
        // With a null parent and attachToRoot false, the layout's own root comes back; it is cast
        // to ConstraintLayout below and becomes the binding root.
        View view = inflater.inflate(i, (ViewGroup) null, attachToRoot);
        i = R.id.btn_fd_continue;
        AppCompatButton appCompatButton = (AppCompatButton) Checks.findChildViewById(view, R.id.btn_fd_continue);
        if (appCompatButton != null) {
            i = R.id.cl_fd_commune;
            ConstraintLayout constraintLayout = (ConstraintLayout) Checks.findChildViewById(view, R.id.cl_fd_commune);
            if (constraintLayout != null) {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                i = R.id.cl_fd_office;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) Checks.findChildViewById(view, R.id.cl_fd_office);
                if (constraintLayout3 != null) {
                    i = R.id.cl_fd_reason;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) Checks.findChildViewById(view, R.id.cl_fd_reason);
                    if (constraintLayout4 != null) {
                        i = R.id.cl_fd_region;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) Checks.findChildViewById(view, R.id.cl_fd_region);
                        if (constraintLayout5 != null) {
                            // The card views and the e-mail label are only checked for presence.
                            i = R.id.cv_fd_commune;
                            if ((CardView) Checks.findChildViewById(view, R.id.cv_fd_commune) != null) {
                                i = R.id.cv_fd_email;
                                if ((CardView) Checks.findChildViewById(view, R.id.cv_fd_email) != null) {
                                    i = R.id.cv_fd_office;
                                    if ((CardView) Checks.findChildViewById(view, R.id.cv_fd_office) != null) {
                                        i = R.id.cv_fd_reason;
                                        if ((CardView) Checks.findChildViewById(view, R.id.cv_fd_reason) != null) {
                                            i = R.id.cv_fd_region;
                                            if ((CardView) Checks.findChildViewById(view, R.id.cv_fd_region) != null) {
                                                i = R.id.et_fd_email;
                                                EditText editText = (EditText) Checks.findChildViewById(view, R.id.et_fd_email);
                                                if (editText != null) {
                                                    i = R.id.iv_fd_commune;
                                                    ImageView imageView = (ImageView) Checks.findChildViewById(view, R.id.iv_fd_commune);
                                                    if (imageView != null) {
                                                        i = R.id.iv_fd_office;
                                                        ImageView imageView2 = (ImageView) Checks.findChildViewById(view, R.id.iv_fd_office);
                                                        if (imageView2 != null) {
                                                            i = R.id.iv_fd_reason;
                                                            ImageView imageView3 = (ImageView) Checks.findChildViewById(view, R.id.iv_fd_reason);
                                                            if (imageView3 != null) {
                                                                i = R.id.iv_fd_region;
                                                                ImageView imageView4 = (ImageView) Checks.findChildViewById(view, R.id.iv_fd_region);
                                                                if (imageView4 != null) {
                                                                    i = R.id.tv_fd_commune;
                                                                    TextView textView = (TextView) Checks.findChildViewById(view, R.id.tv_fd_commune);
                                                                    if (textView != null) {
                                                                        i = R.id.tv_fd_email;
                                                                        if ((TextView) Checks.findChildViewById(view, R.id.tv_fd_email) != null) {
                                                                            i = R.id.tv_fd_office;
                                                                            TextView textView2 = (TextView) Checks.findChildViewById(view, R.id.tv_fd_office);
                                                                            if (textView2 != null) {
                                                                                i = R.id.tv_fd_reason;
                                                                                TextView textView3 = (TextView) Checks.findChildViewById(view, R.id.tv_fd_reason);
                                                                                if (textView3 != null) {
                                                                                    i = R.id.tv_fd_region;
                                                                                    TextView textView4 = (TextView) Checks.findChildViewById(view, R.id.tv_fd_region);
                                                                                    if (textView4 != null) {
                                                                                        // Reached only when every lookup above succeeded;
                                                                                        // the root is both stored in the binding and
                                                                                        // returned to the framework.
                                                                                        this.binding = new FragmentDeliveryBinding(constraintLayout2, appCompatButton, constraintLayout, constraintLayout3, constraintLayout4, constraintLayout5, editText, imageView, imageView2, imageView3, imageView4, textView, textView2, textView3, textView4);
                                                                                        return constraintLayout2;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the ID left in i into
        // its name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The inflater is cloned over the Hilt context wrapper, so views inflated in onCreateView get
     * the fragment's component context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    /**
     * Runs after onViewCreated has filled the selection fields, so the rows show the latest saved
     * choices; a field still at "" leaves that row's text as the layout set it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!Intrinsics.areEqual(this.reasonText, "")) {
            FragmentDeliveryBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.tvFdReason.setText(this.reasonText);
        }

        if (!Intrinsics.areEqual(this.regionText, "")) {
            FragmentDeliveryBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.tvFdRegion.setText(this.regionText);
        }

        if (!Intrinsics.areEqual(this.communeText, "")) {
            FragmentDeliveryBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.tvFdCommune.setText(this.communeText);
        }

        if (!Intrinsics.areEqual(this.officeText, "")) {
            FragmentDeliveryBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.tvFdOffice.setText(this.officeText);
        }

        FragmentDeliveryBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // An empty e-mail field goes to showEmptyState, with the same EditText passed as both
        // arguments; any text at all, even spaces, goes to showFilledState.
        if (Intrinsics.areEqual(binding.etFdEmail.getText().toString(), "")) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditText emailField = binding.etFdEmail;
            Intrinsics.checkNotNullExpressionValue(emailField, "binding.etFdEmail");
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditText emailField2 = binding.etFdEmail;
            Intrinsics.checkNotNullExpressionValue(emailField2, "binding.etFdEmail");
            CommonUtils.showEmptyState(emailField, emailField2);
        } else {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditText emailField = binding.etFdEmail;
            Intrinsics.checkNotNullExpressionValue(emailField, "binding.etFdEmail");
            CommonUtils.showFilledState(emailField);
        }
    }

    /**
     * Wires the view each time it is created. navController and the watcher are set before any
     * click or typing can reach them, and the selection fields are refreshed here so that
     * onResume, which runs later, writes current values.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.navController = Navigation.findNavController(view);
        // The watcher gets code 3 and this fragment; it is attached to the e-mail field just
        // below.
        EmailWatcher watcher = this.emailWatcher = new EmailWatcher(3, this);
        FragmentDeliveryBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.etFdEmail.addTextChangedListener(watcher);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText emailField = binding.etFdEmail;
        Intrinsics.checkNotNullExpressionValue(emailField, "binding.etFdEmail");
        CommonUtils.setupEditText(emailField);
        // Read the commune and office again: a new region or commune has cleared them in SelectionState.
        this.communeText = SelectionState.communeSaved;
        this.officeText = SelectionState.officeSaved;
        // Mark the selections that were already made
        if (!Intrinsics.areEqual(SelectionState.reasonSaved, "")) {
            // Reason and region are copied only when a saved value exists, so an empty saved value
            // keeps whatever text this fragment instance held from an earlier view, unlike commune
            // and office above.
            this.reasonText = SelectionState.reasonSaved;
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // The check image marks a row whose choice is already saved; the same pattern follows
            // for region, commune and office.
            binding.ivFdReason.setImageResource(R.drawable.check_item);
        }

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each row gets a ClickListener with this fragment and its own code: reason 3, region 4,
        // commune 2, office 1, and the continue button 0.
        ClickListener reasonClick = new ClickListener(this, 3);
        binding.clFdReason.setOnClickListener(reasonClick);
        if (!Intrinsics.areEqual(SelectionState.regionSaved, "")) {
            this.regionText = SelectionState.regionSaved;
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.ivFdRegion.setImageResource(R.drawable.check_item);
        }

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ClickListener regionClick = new ClickListener(this, 4);
        binding.clFdRegion.setOnClickListener(regionClick);
        if (!Intrinsics.areEqual(SelectionState.communeSaved, "")) {
            this.communeText = SelectionState.communeSaved;
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.ivFdCommune.setImageResource(R.drawable.check_item);
        }

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ClickListener communeClick = new ClickListener(this, 2);
        binding.clFdCommune.setOnClickListener(communeClick);
        if (!Intrinsics.areEqual(SelectionState.officeSaved, "")) {
            this.officeText = SelectionState.officeSaved;
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.ivFdOffice.setImageResource(R.drawable.check_item);
        }

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ClickListener officeClick = new ClickListener(this, 1);
        binding.clFdOffice.setOnClickListener(officeClick);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ClickListener continueClick = new ClickListener(this, 0);
        binding.btnFdContinue.setOnClickListener(continueClick);
        // Observers are bound to the view lifecycle owner, so they stop with the view, and new
        // ones are added on each view creation; each FragmentObserver gets this fragment and its
        // own code.
        this.getViewModel().reasons.observe(this.getViewLifecycleOwner(), (new FragmentObserver(this, 4)));
        this.getViewModel().deliveryResponse.observe(this.getViewLifecycleOwner(), (new FragmentObserver(this, 2)));
        this.getViewModel().regions.observe(this.getViewLifecycleOwner(), (new FragmentObserver(this, 0)));
        this.getViewModel().communes.observe(this.getViewLifecycleOwner(), (new FragmentObserver(this, 1)));
        this.getViewModel().offices.observe(this.getViewLifecycleOwner(), (new FragmentObserver(this, 3)));
        // The back-press callback is also bound to the view lifecycle, so it is removed with the
        // view instead of piling up across view creations.
        FragmentAction action = new FragmentAction(1, this);
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), new CallbackAdapter(1, action));
        // The title is set on every view creation, with the back button shown.
        String title = this.getString(R.string.str_fragments_titles_delivery);
        Intrinsics.checkNotNullExpressionValue(title, "getString( R.string.str_…agments_titles_delivery )");
        CommonFunctions.setTitle(this, title, true);
    }

    /**
     * Clears focus from the e-mail field, then paints all four rows white. requireContext throws
     * if the fragment is not attached, and a null binding throws before any change is made.
     */
    public final void resetButtonBackgrounds() {
        FragmentDeliveryBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.etFdEmail.clearFocus();
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.clFdReason.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.white));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.clFdRegion.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.white));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.clFdCommune.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.white));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.clFdOffice.setBackgroundColor(ContextCompat.getColor(this.requireContext(), R.color.white));
    }

    /**
     * Empties all five LiveData before leaving, so the observers added when this view is created
     * again receive null, not the previous lists or delivery response. As LiveData requires for
     * setValue, this must run on the main thread.
     */
    public final void openRecyclerView(DeliveryInformation type) {
        DeliveryViewModel viewModel = this.getViewModel();
        viewModel.regions.setValue(null);
        viewModel.communes.setValue(null);
        viewModel.offices.setValue(null);
        viewModel.reasons.setValue(null);
        viewModel.deliveryResponse.setValue(null);
        Bundle arguments = new Bundle();
        // The chosen type travels as a Serializable under KEY_SELECT_DELIVERY; navController must
        // already have been set by onViewCreated.
        arguments.putSerializable("KEY_SELECT_DELIVERY", type);
        NavController navController = this.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        navController.navigate(R.id.action_deliveryFragment_to_recyclerViewFragment, arguments);
    }

    /**
     * Builds the context wrapper only while none exists and records the FragmentGetContextFix flag
     * at the same time. Later calls do nothing, so both attach overloads and getContext can call
     * it freely.
     */
    public final void inject() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation of the component manager
        if (this.cachedComponent == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponent == null) {
                    this.cachedComponent = new FragmentComponentManager(this);
                }
            }
        }
        // Because the second null check runs under componentLock, every caller gets its component
        // from the one manager made for this fragment.
        return this.cachedComponent.generatedComponent();
    }

    /**
     * The first call creates or fetches the view model from this fragment's store with the factory
     * below; later calls return that same instance.
     */
    public final DeliveryViewModel getViewModel() {
        return (DeliveryViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory so DeliveryViewModel can be built
        // with injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns null while the fragment has no base context, unless the fix flag recorded by inject
     * is true. Otherwise it makes sure the wrapper exists and returns it, so callers get the Hilt
     * wrapper rather than the raw context.
     */
    @Override
    public final Context getContext() {
        FragmentContextWrapper contextWrapper;
        if (super.getContext() == null && !this.contextInjected) {
            contextWrapper = null;
        } else {
            this.inject();
            contextWrapper = this.componentManager;
        }

        return contextWrapper;
    }
}
