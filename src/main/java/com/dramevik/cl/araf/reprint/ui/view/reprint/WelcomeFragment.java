/*
 * Hosts the welcome screen that takes the user from startup into license checking. onCreateView
 * inflates and checks the layout, and onViewCreated wires the buttons, subscribes WelcomeObserver
 * instances to the view model's states and decides which dialog to show first. The result then
 * runs through one of three paths: a one-time end message, the update dialog when
 * SessionData.updateRequired is set, or the wait dialog plus a license coroutine. Dialog and
 * permission answers return as action strings through onDialogAction and
 * onRequestPermissionResult, which move the flow on. The Hilt plumbing in getContext, onAttach and
 * generatedComponent must be ready before the view model is first read.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import checks.Checks;

import builder.DialogBuilder;

import callback.DialogCallback;

import clicks.DialogButtonClickListener;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.view.splash.SplashActivity;
import com.dramevik.cl.araf.reprint.ui.viewmodel.reprint.WelcomeViewModel;

import common.CommonFunctions;

import compat.VersionCompat;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import databinding.FragmentWelcomeBinding;

import dialog.MessageDialogs;
import dialog.PermissionCallback;
import dialog.WaitDialog;

import environment.EnvironmentChecks;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import listeners.ViewClickListener;

import model.MessageEndDomainModel;

import progress.ProgressDialogs;

import session.SessionData;
import session.SessionStore;

import update.DialogActionListener;
import update.UpdateDialogs;

import views.DialogUpdateBinding;

import welcome.ContinueClickListener;
import welcome.WelcomeFragmentInjector;
import welcome.WelcomeObserver;
import welcome.WelcomeStartupBlock;

import work.LicenseStatusWork;
import work.VerifyLicenseWork;
import work.WelcomeWorkHolder;

/**
 * Implements the dialog and permission callback interfaces itself, so shared dialogs can report
 * back to this instance by action string.
 */
public final class WelcomeFragment extends Fragment
        implements GeneratedComponentManager, PermissionCallback, DialogActionListener, DialogCallback {

    /**
     * Set in the static initializer to 0 and not read anywhere in this class.
     */
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * These action strings are the keys that the callbacks compare with Intrinsics.areEqual, so a
     * dialog must receive the exact field value to be routed.
     */
    public final String actionRequestPermission = "ACTION_REQUEST_PERMISSION";
    public final String actionExit = "ACTION_EXIT";
    public final String actionContinue = "ACTION_CONTINUE";
    public final String actionGenerateSessionKey = "ACTION_GENERATION_SESSION_KEY";
    public final String actionUpdateApp = "ACTION_UPDATE_APP";
    public final String actionGoToSplashActivity = "ACTION_GO_TO_SPLASH_ACTIVITY";
    public NavController navController;
    public FragmentWelcomeBinding binding;
    /**
     * Passed to WelcomeWorkHolder by waitingForLicenseAction; no code in this class assigns it, so
     * it stays 0 unless set from outside.
     */
    public int requestCode;
    /**
     * verifyLicense clears waitingForLicense and permissionsPending, and sets waitingForLicense
     * again only when licenseState already reports a license.
     */
    public boolean waitingForLicense,
            dataPolicyAccepted,
            permissionsPending;
    /**
     * Reset to false on every onViewCreated.
     */
    public boolean dialogShown;

    public ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean hasContext;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Resolves the view model lazily on first getValue, using this fragment's store and the
     * Hilt-wrapped factory from getDefaultViewModelProviderFactory.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * The first element is read as a Boolean meaning a license is present. It starts as false with
     * an empty second element.
     */
    public Pair licenseState = new Pair(Boolean.FALSE, "");
    public boolean firstLaunch = true;

    /**
     * The permission results go to the WelcomeObserver created with tag 6.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Neither field may be created later, because the launcher is final and the lazy needs no
     * attached context until getValue.
     */
    public WelcomeFragment() {
        // The view model's store and factory are this fragment's own.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WelcomeViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory);

        // Registers the result callback before the fragment is created
        this.permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), new WelcomeObserver(this, 6));
    }

    /**
     * Fails fast if the layout lacks any view the screen expects, instead of crashing later on a
     * null view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without a parent, so layout params from the container are not applied here; the
        // fragment manager attaches the returned root.
        View rootView = inflater.inflate(R.layout.fragment_welcome, null, false);
        // missingId is moved forward before each lookup, so whichever lookup fails leaves the id
        // of the first missing view for the error. For example, if btn_fw_continue is absent,
        // missingId is that id when the chain falls through.
        int missingId = R.id.btn_fw_code_active;
        if ((Button) Checks.findChildViewById(rootView, R.id.btn_fw_code_active) != null) {
            missingId = R.id.btn_fw_code_active_status;
            if ((Button) Checks.findChildViewById(rootView, R.id.btn_fw_code_active_status) != null) {
                missingId = R.id.btn_fw_continue;
                Button continueButton = (Button) Checks.findChildViewById(rootView, R.id.btn_fw_continue);
                if (continueButton != null) {
                    missingId = R.id.btn_fw_permission;
                    if ((Button) Checks.findChildViewById(rootView, R.id.btn_fw_permission) != null) {
                        missingId = R.id.btn_fw_start;
                        AppCompatButton startButton = (AppCompatButton) Checks.findChildViewById(rootView, R.id.btn_fw_start);
                        if (startButton != null) {
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            missingId = R.id.image_banner_top;
                            View bannerView = Checks.findChildViewById(rootView, R.id.image_banner_top);
                            if (bannerView != null) {
                                ImageView bannerImage = (ImageView) bannerView;
                                missingId = R.id.iv_fw_logo;
                                if ((ImageView) Checks.findChildViewById(rootView, R.id.iv_fw_logo) != null) {
                                    missingId = R.id.lL_fw_permissions;
                                    if ((LinearLayout) Checks.findChildViewById(rootView, R.id.lL_fw_permissions) != null) {
                                        missingId = R.id.sv_fv_contain;
                                        if ((ScrollView) Checks.findChildViewById(rootView, R.id.sv_fv_contain) != null) {
                                            missingId = R.id.tb_fw_information;
                                            if ((Toolbar) Checks.findChildViewById(rootView, R.id.tb_fw_information) != null) {
                                                missingId = R.id.tv_fw_description_ppal;
                                                if ((TextView) Checks.findChildViewById(rootView, R.id.tv_fw_description_ppal) != null) {
                                                    missingId = R.id.tv_fw_description_second;
                                                    if ((TextView) Checks.findChildViewById(rootView, R.id.tv_fw_description_second) != null) {
                                                        missingId = R.id.tv_fw_developer;
                                                        if ((TextView) Checks.findChildViewById(rootView, R.id.tv_fw_developer) != null) {
                                                            missingId = R.id.tv_fw_permission;
                                                            if ((TextView) Checks.findChildViewById(rootView, R.id.tv_fw_permission) != null) {
                                                                missingId = R.id.tv_fw_status;
                                                                if ((TextView) Checks.findChildViewById(rootView, R.id.tv_fw_status) != null) {
                                                                    missingId = R.id.tv_fw_status_result;
                                                                    TextView statusResult = (TextView) Checks.findChildViewById(rootView, R.id.tv_fw_status_result);
                                                                    if (statusResult != null) {
                                                                        missingId = R.id.tv_fw_title;
                                                                        if ((TextView) Checks.findChildViewById(rootView, R.id.tv_fw_title) != null) {
                                                                            // Only the root, the continue and start buttons and
                                                                            // the status text are kept in the binding; the other
                                                                            // views are only checked for presence.
                                                                            binding = new FragmentWelcomeBinding(root, continueButton, startButton, statusResult);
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
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, and builds the message from the resource
        // name of that view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Cancels only the view model's runningJob; the GlobalScope startup job from onViewCreated is
     * not tied to this call.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // runningJob may be null when no work was started, so it is checked before cancel.
        Job job = this.getViewModel().runningJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    /**
     * Order matters here: the binding from onCreateView must exist, and the observers are
     * registered before any dialog action can trigger view model work whose results they receive.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.navController = Navigation.findNavController(view);
        FragmentWelcomeBinding continueBinding = this.binding;
        if (continueBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The Intrinsics checks throw if onCreateView did not set binding.
        continueBinding.btnFwContinue.setOnClickListener(new ContinueClickListener());
        FragmentWelcomeBinding startBinding = this.binding;
        if (startBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        startBinding.btnFwStart.setOnClickListener(new ViewClickListener(11, this));
        // Every observer is bound to the view lifecycle, so none outlives the view. Each one
        // carries its own tag number, and the same class handles all eight states.
        this.getViewModel().licenseState.observe(this.getViewLifecycleOwner(), new WelcomeObserver(this, 2));
        this.getViewModel().licenseErrorState.observe(this.getViewLifecycleOwner(), new WelcomeObserver(this, 8));
        this.getViewModel().welcomeState.observe(this.getViewLifecycleOwner(), new WelcomeObserver(this, 4));
        this.getViewModel().messageState.observe(this.getViewLifecycleOwner(), new WelcomeObserver(this, 1));
        this.getViewModel().welcomeErrorState.observe(this.getViewLifecycleOwner(), new WelcomeObserver(this, 0));
        this.getViewModel().progressState.observe(this.getViewLifecycleOwner(), new WelcomeObserver(this, 5));
        this.getViewModel().retryState.observe(this.getViewLifecycleOwner(), new WelcomeObserver(this, 3));
        this.getViewModel().navigationState.observe(this.getViewLifecycleOwner(), new WelcomeObserver(this, 7));
        // The end message is shown at most once per process, since SessionData.messageShown is set
        // only after showing it. Later views go straight to showDuaDialog.
        if (!SessionData.messageShown) {
            SessionStore store = SessionStore.Companion.getInstance();
            // The store's message defaults to an empty text with show false, so a store with no
            // message takes the showDuaDialog branch.
            if (store.messageEndDomainModel == null) {
                store.messageEndDomainModel = new MessageEndDomainModel("", false, false);
            }

            MessageEndDomainModel endMessage = store.messageEndDomainModel;
            if (endMessage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("messageEndDomainModel");
                throw null;
            }

            if (endMessage.show) {
                String title = this.getString(R.string.str_dialog_message_title_information);
                Intrinsics.checkNotNullExpressionValue(title, "getString( R.string.str_\u2026ssage_title_information )");
                // An exitApp message gets actionExit and backs out of the activity through
                // onDialogAction; otherwise actionContinue makes onDialogAction call
                // showDuaDialog.
                String action = endMessage.exitApp ? this.actionExit : this.actionContinue;
                DialogBuilder messageDialog = MessageDialogs.dialog;
                messageDialog.setAction(action, this);
                messageDialog.show(this.requireContext(), title, endMessage.message);
                SessionData.messageShown = true;
            } else {
                this.showDuaDialog();
            }
        } else {
            this.showDuaDialog();
        }

        // Clears the four shared input values each time the view is created.
        SessionData.firstInput = "";
        SessionData.secondInput = "";
        SessionData.thirdInput = "";
        SessionData.fourthInput = "";

        // Launches the startup block on a standalone coroutine
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new WelcomeStartupBlock(this, null));

        // Copies the shared policy flag into this instance; the session-key action later clears
        // the local copy only.
        this.dataPolicyAccepted = SessionData.dataPolicyAccepted;
        this.dialogShown = false;
        // Shows the active text at once when licenseState already reports a license, for example
        // after the view is rebuilt while the fragment instance is kept.
        if ((Boolean) this.licenseState.getFirst()) {
            FragmentWelcomeBinding statusBinding = this.binding;
            if (statusBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            String licenseText = this.getString(R.string.str_license_active);
            statusBinding.tvFwStatusResult.setText(licenseText);
        }

        // Passing an empty string and false leaves the screen title blank.
        String emptyTitle = this.getString(R.string.str_empty);
        Intrinsics.checkNotNullExpressionValue(emptyTitle, "getString( R.string.str_empty )");
        CommonFunctions.setTitle(this, emptyTitle, false);
    }

    /**
     * Returns the Hilt context wrapper instead of the raw context, so lookups through getContext
     * reach the fragment component.
     */
    @Override
    public final Context getContext() {
        ViewComponentManager.FragmentContextWrapper context;
        // Returns null only when the fragment is detached and the Hilt get-context fix is active.
        // When the fix is disabled, hasContext keeps returning the wrapper after detach.
        if (super.getContext() == null && !this.hasContext) {
            context = null;
        } else {
            this.ensureComponentManager();
            context = this.componentManager;
        }
        return context;
    }

    /**
     * Wraps the default factory so Hilt can construct WelcomeViewModel with its injected
     * dependencies.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Starts SplashActivity and then finishes the host activity, so back does not return to this
     * screen.
     */
    public final void navigateToSplash() {
        FragmentActivity activity = this.requireActivity();
        Context context = this.getActivity();
        Intent goTo = new Intent(context, SplashActivity.class);
        activity.startActivity(goTo);
        activity.finish();
    }

    /**
     * Shows the blocking update dialog when SessionData.updateRequired is set; otherwise it goes
     * straight to the license wait flow.
     */
    public final void showDuaDialog() {
        String firstInput = SessionData.firstInput;
        if (SessionData.updateRequired) {
            DialogBuilder updateDialog = UpdateDialogs.dialog;
            Context context = this.requireContext();
            String action = this.actionUpdateApp;
            Intrinsics.checkNotNullParameter(action, "action");
            String title = context.getString(R.string.str_dua_title);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString( R.string.str_dua_title )");
            String message = context.getString(R.string.str_dua_message);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString( R.string.str_dua_message )");
            // create must run before the binding reads, because the three checks then read
            // UpdateDialogs.binding and throw if it is still unset.
            Dialog shownDialog = updateDialog.create(context);
            DialogUpdateBinding titleBinding = UpdateDialogs.binding;
            if (titleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) titleBinding.titleView).setText(title);
            DialogUpdateBinding messageBinding = UpdateDialogs.binding;
            if (messageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) messageBinding.messageView).setText(message);
            DialogUpdateBinding buttonBinding = UpdateDialogs.binding;
            if (buttonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((LinearLayout) buttonBinding.acceptLayout).setOnClickListener(
                    new DialogButtonClickListener(shownDialog, this, action, 1));
            // The background drawable is set after show, once the dialog window exists; getWindow
            // can still be null, so it is checked.
            shownDialog.show();
            Window window = shownDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.background_dialog_message);
            }
            // Non-cancelable, so back presses and outside touches cannot dismiss it. The user must
            // tap the accept layout, which carries actionUpdateApp and this fragment.
            shownDialog.setCancelable(false);
        } else {
            // With no update required, the flow moves on to waitingForLicenseAction.
            this.waitingForLicenseAction();
        }
    }

    /**
     * Code 1 with actionRequestPermission re-checks rationale, code 1 with
     * actionGoToSplashActivity restarts at the splash screen, and code 2 with
     * actionRequestPermission shows the denied dialog. Any other pair is ignored.
     */
    @Override
    public final void onRequestPermissionResult(int code, String action) {
        String requestPermission = this.actionRequestPermission;
        // A code-2 request falls through the if-else to showPermissionDeniedDialog below.
        if (code != 1) {
            if (code != 2 || !Intrinsics.areEqual(action, requestPermission)) {
                return;
            }
        } else {
            if (!Intrinsics.areEqual(action, requestPermission)) {
                if (Intrinsics.areEqual(action, this.actionGoToSplashActivity)) {
                    this.navigateToSplash();
                }
                return;
            }

            // The getClass call on viewModel does nothing with the view model; the loop below
            // works on the activity alone.
            WelcomeViewModel viewModel = this.getViewModel();
            FragmentActivity activity = this.requireActivity();
            String[] permissions = CommonFunctions.PERMISSIONS;
            viewModel.getClass();

            // Only the first two entries of CommonFunctions.PERMISSIONS are checked, so the array
            // must hold at least two.
            int rationaleNeeded = 0;
            for (int index = 0; index < 2; ++index) {
                String permission = permissions[index];
                // Below Android 13, POST_NOTIFICATIONS is treated as needing no rationale, since
                // the ternary yields false for it. For example, on Android 12 with that permission
                // at index 1, only index 0 can set the flag.
                if (!VersionCompat.isAtLeastT()
                        && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission) ? false
                        : ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    rationaleNeeded = 1;
                }
            }

            // rationaleNeeded ^ 1 equals 0 only when rationaleNeeded is 1. When any checked
            // permission still allows a rationale, the license flow continues; otherwise the
            // denied dialog follows.
            if ((rationaleNeeded ^ 1) == 0) {
                this.waitingForLicenseAction();
                return;
            }
        }

        // Reached from code 2 with actionRequestPermission, or from code 1 when no checked
        // permission needs a rationale.
        this.showPermissionDeniedDialog();
    }

    /**
     * Clones the inflater with a Hilt context wrapper, so views inflated for this fragment can
     * reach its component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Older attach overload; the fragment framework calls both overloads, and the injected flag
     * keeps injection to a single run.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // Throws when a kept wrapper belongs to a different activity, which would mean the
        // fragment was retained across activities.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        // The cast and getClass call stand at the injection point; the class has no injected
        // fields to set.
        if (!this.injected) {
            this.injected = true;
            // Hilt injection point
            ((WelcomeFragmentInjector) this.generatedComponent()).getClass();
        }
    }

    /**
     * Builds the wrapper only once, from the base fragment context; later calls reuse it.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Records whether Hilt's get-context fix is disabled for this context, which
            // getContext reads to decide if it returns the wrapper after detach.
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Context overload of the attach step; it shares the injected guard with the Activity overload
     * above.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Hilt injection point
            ((WelcomeFragmentInjector) this.generatedComponent()).getClass();
        }
    }

    /**
     * Creates the component manager lazily with double-checked locking on componentLock, so
     * concurrent first calls build only one manager.
     */
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.generatedComponentManager.generatedComponent();
    }

    /**
     * The first call creates the view model, so it must come after attach, once the Hilt factory
     * can be built.
     */
    public final WelcomeViewModel getViewModel() {
        return (WelcomeViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Shows the shared wait dialog, then starts the permission and license work in the view model
     * scope, where it is cancelled when the view model is cleared.
     */
    public final void waitingForLicenseAction() {
        WaitDialog waitDialog = ProgressDialogs.dialog;
        Context context = this.requireContext();
        String waitText = this.getString(R.string.str_dpb_wait);
        Intrinsics.checkNotNullExpressionValue(waitText, "getString( R.string.str_dpb_wait )");
        // The wait dialog is shown before the coroutine starts, so it is already up when the work
        // begins.
        waitDialog.show(context, waitText);
        WelcomeViewModel viewModel = this.getViewModel();
        FragmentActivity activity = this.requireActivity();
        Context workContext = this.requireContext();
        String[] permissions = CommonFunctions.PERMISSIONS;
        int requestCode = this.requestCode;
        viewModel.getClass();
        // The activity, a context, the permission list and the current requestCode all go to
        // WelcomeWorkHolder.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new WelcomeWorkHolder(viewModel, activity, workContext, permissions, requestCode, null));
    }

    /**
     * Does nothing when no network is available: no flags change and no dialog appears.
     */
    public final void verifyLicense() {
        // Past this check, both flags are cleared and the wait dialog is shown before any work
        // starts.
        if (EnvironmentChecks.isNetworkAvailable(this.requireContext())) {
            this.permissionsPending = false;
            this.waitingForLicense = false;
            WaitDialog waitDialog = ProgressDialogs.dialog;
            Context context = this.requireContext();
            String waitText = this.getString(R.string.str_dpb_wait);
            Intrinsics.checkNotNullExpressionValue(waitText, "getString( R.string.str_dpb_wait )");
            waitDialog.show(context, waitText);
            WelcomeViewModel viewModel = this.getViewModel();
            Context verifyContext = this.requireContext();
            viewModel.getClass();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new VerifyLicenseWork(viewModel, verifyContext, null));
            // VerifyLicenseWork always runs; LicenseStatusWork runs as well only when no license
            // is present yet. With a license, waitingForLicense is set to true instead.
            if ((Boolean) this.licenseState.getFirst()) {
                this.waitingForLicense = true;
            } else {
                WelcomeViewModel statusViewModel = this.getViewModel();
                Context statusContext = this.requireContext();
                statusViewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(statusViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LicenseStatusWork(statusViewModel, statusContext, null));
            }
        }
    }

    /**
     * Shows the information dialog with the denied-permission text and hands it actionExit with
     * this fragment as the listener.
     */
    public final void showPermissionDeniedDialog() {
        String title = this.getString(R.string.str_dialog_message_title_information);
        Intrinsics.checkNotNullExpressionValue(title, "getString( R.string.str_\u2026ssage_title_information )");
        String message = this.getString(R.string.permission_str_denied);
        Intrinsics.checkNotNullExpressionValue(message, "getString( R.string.permission_str_denied )");
        DialogBuilder messageDialog = MessageDialogs.dialog;
        messageDialog.setAction(this.actionExit, this);
        messageDialog.show(this.requireContext(), title, message);
    }

    /**
     * Routes dialog answers by action string; only these four actions are handled, and any other
     * string, including actionUpdateApp and actionRequestPermission, is ignored here.
     */
    @Override
    public final void onDialogAction(String action) {
        // Exit sends a back press to the activity's dispatcher, so any registered back callbacks
        // run before the default back handling.
        if (Intrinsics.areEqual(action, this.actionExit)) {
            this.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        } else if (Intrinsics.areEqual(action, this.actionContinue)) {
            this.showDuaDialog();
        } else if (Intrinsics.areEqual(action, this.actionGenerateSessionKey)) {
            this.dataPolicyAccepted = false;
            this.verifyLicense();
        } else if (Intrinsics.areEqual(action, this.actionGoToSplashActivity)) {
            this.navigateToSplash();
        }
    }
}
