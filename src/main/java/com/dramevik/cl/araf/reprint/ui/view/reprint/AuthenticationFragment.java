/*
 * Drives one face-capture attempt and turns its outcome into navigation. onViewCreated builds an
 * AuthenticationPresenter from the bound views. It then gives the presenter a FaceSceneController
 * built from a SceneConfig, and a CaptureEngine set to liveness HIGH, the front camera and a
 * timeout of 30, with result, progress and error listeners on the engine's session. handleResult
 * maps CaptureSucceeded or CaptureFailed to a LivenessResult, stops the scene surface and
 * navigates with that value in a Bundle. All lifecycle methods share the binding, presenter and
 * navController fields and throw Kotlin's uninitialized-property error while one is null.
 */
package com.dramevik.cl.araf.reprint.ui.view.reprint;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.capture.CameraFacing;
import app.quality.LivenessLevel;

import capture.CaptureEngine;

import captureconfig.CaptureOptionsBuilder;
import captureconfig.FaceCaptureOptions;

import checks.Checks;

import choreography.FrameTicker;

import com.dramevik.biometricsdkuiextensions.scene.SceneState;
import com.dramevik.biometricsdkuiextensions.settings.SceneSettings;
import com.dramevik.biometricsdkuiextensions.ui.scene.view.SceneView;
import com.dramevik.cl.araf.reprint.framework.biometric.common.tutorial.animation.AnimatedTutorialView;

import common.CommonFunctions;

import databinding.FragmentAuthenticationBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.coroutines.EmptyCoroutineContext;

import mode.LivenessMode;

import outcome.CaptureFailed;
import outcome.CaptureOutcome;
import outcome.CaptureSucceeded;

import presentation.AuthenticationPresenter;
import presentation.AuthenticationView;
import presentation.BasePresenter;
import presentation.CaptureFeedbackListener;
import presentation.CaptureResultListener;
import presentation.ResumeCaptureBlock;
import presentation.SceneConfigBlock;

import progress.ProgressDialogs;
import dialog.WaitDialog;

import providers.ResourceProvider;

import com.dramevik.cl.araf.reprint.base.enums.LivenessResult;

import scene.ChallengeProgress;
import scene.FaceSceneController;

import sceneconfig.SceneConfig;
import sceneconfig.SceneConfigBuilder;

/**
 * Face-capture screen. onCreateView builds the view binding, onViewCreated wires the presenter,
 * capture engine and scene controller, onPause pauses, onResume resumes and onDestroy tears
 * everything down.
 */
public final class AuthenticationFragment extends Fragment implements AuthenticationView {
    /**
     * Set in onViewCreated from the fragment's view; navigateToResult throws while it is unset.
     */
    public NavController navController;
    /**
     * Assigned in onViewCreated; onPause, onResume and onDestroy all throw while it is null, so
     * they rely on onViewCreated having run first.
     */
    public AuthenticationPresenter presenter;
    /**
     * Set only by onCreateView, and only once all five required children are found; every later
     * read checks it for null.
     */
    public FragmentAuthenticationBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater fails here, before any inflation takes place.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent. The root is cast to ConstraintLayout below and passed to the
        // binding twice.
        View view = inflater.inflate(com.araf.srcei.reimpresion.R.layout.fragment_authentication, null, false);
        // Each child is looked up in turn; the id of the first missing one is reported.
        int missingId = com.araf.srcei.reimpresion.R.id.atv_fa_tutorial;
        AnimatedTutorialView tutorialView = (AnimatedTutorialView) Checks.findChildViewById(view, com.araf.srcei.reimpresion.R.id.atv_fa_tutorial);
        if (tutorialView != null) {
            // The root is assumed to be a ConstraintLayout; any other root type throws
            // ClassCastException at this cast.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = com.araf.srcei.reimpresion.R.id.iv_fa_silhouette;
            ImageView silhouette = (ImageView) Checks.findChildViewById(view, com.araf.srcei.reimpresion.R.id.iv_fa_silhouette);
            if (silhouette != null) {
                missingId = com.araf.srcei.reimpresion.R.id.pb_fa_progress;
                ProgressBar progressBar = (ProgressBar) Checks.findChildViewById(view, com.araf.srcei.reimpresion.R.id.pb_fa_progress);
                if (progressBar != null) {
                    missingId = com.araf.srcei.reimpresion.R.id.sv_fa_scene_surface;
                    SceneView sceneView = (SceneView) Checks.findChildViewById(view, com.araf.srcei.reimpresion.R.id.sv_fa_scene_surface);
                    if (sceneView != null) {
                        missingId = com.araf.srcei.reimpresion.R.id.tv_fa_message_help;
                        TextView messageHelp = (TextView) Checks.findChildViewById(view, com.araf.srcei.reimpresion.R.id.tv_fa_message_help);
                        if (messageHelp != null) {
                            FragmentAuthenticationBinding inflate = new FragmentAuthenticationBinding(rootLayout, tutorialView, rootLayout, silhouette, progressBar, sceneView, messageHelp);
                            this.binding = inflate;
                            return inflate.root;
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that returned null. For example, if the silhouette
        // is absent, the exception names iv_fa_silhouette and the last two lookups never run.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // A missing presenter leads to throwUninitializedPropertyAccessException with the field
        // name, then throw null. The same pattern guards binding and navController throughout.
        BasePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The presenter scope's job is cancelled before the engine is torn down.
        Job childsAndMyself = (Job) presenter.scope.getCoroutineContext().get(Job.Key);
        if (childsAndMyself != null) {
            childsAndMyself.cancel(null);
        }
        // Shut down the capture session: its engine, camera and recordings. A second call does
        // nothing.
        CaptureEngine captureEngine = presenter.captureEngine;
        if (captureEngine != null) {
            captureEngine.destroy();
        }
        // The scene is reset to UNREADY and challenge progress is zeroed. This matches the reset
        // in onPause, except that onPause uses PAUSED.
        FaceSceneController controller = presenter.getSceneController();
        // CoroutineScope.cancel throws if the scope has no Job, unlike the null-checked lookup
        // above; cancellation is requested before the state changes.
        CoroutineScopeKt.cancel(controller.scope, null);
        controller.state = SceneState.UNREADY;
        // updateScene runs after the state is set, so the scene reflects UNREADY before the view
        // is stopped.
        controller.updateScene();
        controller.sceneView.stop();
        ChallengeProgress progress = controller.challengeProgress;
        progress.started = false;
        progress.targetCount = 0;
        progress.completedCount = 0;
        controller.currentChallenge = null;
        controller.challengeStarted = false;
        controller.challengeCompleted = false;
        FragmentAuthenticationBinding binding = this.binding;
        if (binding != null) {
            binding.svFaSceneSurface.stop();
            // Reached on every pass that gets to the end, as in onPause and onResume.
            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onPause() {
        FragmentAuthenticationBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The silhouette and help text are hidden first; onResume does not change their visibility
        // itself.
        binding.ivFaSilhouette.setVisibility(View.GONE);
        FragmentAuthenticationBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.tvFaMessageHelp.setVisibility(View.GONE);
        BasePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        CaptureEngine captureEngine = presenter.captureEngine;
        // The session stops a running capture (nothing while none runs), then the preview. Both
        // run whenever an engine exists.
        if (captureEngine != null) {
            captureEngine.stopCapture();
            captureEngine.releasePreview();
        }
        FaceSceneController controller = presenter.getSceneController();
        // The frame callback is removed only when frameCallbackEnabled is set in the controller's
        // settings; otherwise the ticker is left alone.
        if (controller.settings.frameCallbackEnabled) {
            FrameTicker frameTicker = controller.frameTicker;
            frameTicker.choreographer.removeFrameCallback(frameTicker);
        }
        // A pending countdown is cancelled, but the field is not cleared, so a repeated pause
        // calls cancel on it again.
        CountDownTimer countDownTimer = controller.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer job is cancelled and cleared, so a repeated pause skips it.
        Job timerJob = controller.timerJob;
        if (timerJob != null) {
            timerJob.cancel(null);
            controller.timerJob = null;
        }
        // PAUSED here, whereas onDestroy uses UNREADY. The progress reset that follows is identical.
        controller.state = SceneState.PAUSED;
        controller.updateScene();
        // The scene view is released here, whereas onDestroy calls stop on it instead.
        controller.sceneView.release();
        ChallengeProgress progress = controller.challengeProgress;
        progress.started = false;
        progress.targetCount = 0;
        progress.completedCount = 0;
        controller.currentChallenge = null;
        controller.challengeStarted = false;
        controller.challengeCompleted = false;
        // super.onPause runs after all capture and scene work, while onResume calls its super
        // first.
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BasePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // The coroutine is started on the presenter's scope and its Job is not stored, so
        // cancelling presenter.scope in onDestroy is what stops it.
        ResumeCaptureBlock term = new ResumeCaptureBlock(presenter, null);
        BuildersKt.launch(presenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, term);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Navigation.findNavController searches up from this view for a NavController, and throws
        // if the fragment is not inside a navigation host.
        this.navController = Navigation.findNavController(view);
        LivenessMode action = LivenessMode.ACTIVE;
        AuthenticationPresenter authenticationPresenter;

        // Both branches read the same three views from the binding and build the presenter from
        // identical arguments.
        switch (action) {
            case ACTIVE: {
                Context context = requireContext();
                ResourceProvider transformer = new ResourceProvider(context, 4);
                FragmentAuthenticationBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SceneView  sceneView  =  binding.svFaSceneSurface;
                Intrinsics.checkNotNullExpressionValue(sceneView, "binding.svFaSceneSurface");
                Context context1 = requireContext();
                FragmentAuthenticationBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = binding2.ivFaSilhouette;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivFaSilhouette");
                FragmentAuthenticationBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding3.tvFaMessageHelp;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFaMessageHelp");
                FragmentManager supportFragmentManager = getParentFragmentManager();

                authenticationPresenter = new AuthenticationPresenter( this, transformer, sceneView, context1, imageView, textView, supportFragmentManager);
                break;
            }
            case PASSIVE: {
                Context context = requireContext();
                ResourceProvider transformer = new ResourceProvider(context, 4);
                FragmentAuthenticationBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SceneView  sceneView  =  binding.svFaSceneSurface;
                Intrinsics.checkNotNullExpressionValue(sceneView, "binding.svFaSceneSurface");
                Context context1 = requireContext();
                FragmentAuthenticationBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView ivFaSilhouette = binding2.ivFaSilhouette;
                Intrinsics.checkNotNullExpressionValue(ivFaSilhouette, "binding.ivFaSilhouette");
                FragmentAuthenticationBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView tvFaMessageHelp = binding3.tvFaMessageHelp;
                Intrinsics.checkNotNullExpressionValue(tvFaMessageHelp, "binding.tvFaMessageHelp");
                FragmentManager supportFragmentManager2 = getParentFragmentManager();

                authenticationPresenter = new AuthenticationPresenter( this, transformer, sceneView, context1, ivFaSilhouette, tvFaMessageHelp, supportFragmentManager2);
                break;
            }
            default:
                // Throwing here keeps authenticationPresenter definitely assigned once the switch
                // ends.
                throw new NoWhenBranchMatchedException();
        }
        // The field is assigned before the scene controller and engine are built, so onDestroy and
        // onPause find this presenter even if a later step throws.
        presenter = authenticationPresenter;

        Context context = requireContext();
        SceneConfigBlock configBlock = new SceneConfigBlock(authenticationPresenter, 4);
        SceneConfigBuilder configBuilder = new SceneConfigBuilder();
        // The block fills a fresh builder first, and enabled, count and style are read only
        // afterwards, so the SceneConfig takes whatever the block set.
        configBlock.invoke(configBuilder);
        boolean b = configBuilder.enabled;
        int a = configBuilder.count;
        SceneSettings c = configBuilder.style;
        SceneConfig sceneConfig = new SceneConfig(b, a, c);
        SceneView sceneViewRef = authenticationPresenter.sceneView;

        // The controller must exist before onPause or onDestroy call getSceneController, and
        // before the progress listener below reads its sceneListener.
        authenticationPresenter.sceneController = new FaceSceneController(sceneViewRef, sceneConfig);

        FaceCaptureOptions faceOptions = new FaceCaptureOptions();
        CaptureOptionsBuilder optionsBuilder = new CaptureOptionsBuilder(faceOptions);
        // All options go into the builder before it is handed to CaptureEngine: liveness HIGH,
        // front camera and a timeout of 30.
        LivenessLevel securityLevel = LivenessLevel.HIGH;
        Intrinsics.checkNotNullParameter(securityLevel, "securityLevel");
        optionsBuilder.securityLevel = securityLevel;

        optionsBuilder.camera = CameraFacing.FRONT;
        optionsBuilder.timeout = 30L;

        // The engine is stored on the presenter in the same expression, and that field is where
        // onPause and onDestroy later look for it.
        CaptureEngine captureEngine = authenticationPresenter.captureEngine = new CaptureEngine(context, optionsBuilder);

        // Results reach the presenter only through this listener on the capture session.
        CaptureResultListener resultListener = new CaptureResultListener(authenticationPresenter);
        captureEngine.session.onResult(resultListener);

        // The challenge's points and steps go to the scene controller. The session reads the
        // device's motion and the camera frames itself.
        CaptureEngine engine = authenticationPresenter.captureEngine;
        if (engine != null) {
            engine.session.onProgress(authenticationPresenter.getSceneController().sceneListener);
        }

        // Tracking (the faces found) goes to the presenter's feedback listener.
        CaptureEngine engine2 = authenticationPresenter.captureEngine;
        if (engine2 != null) {
            engine2.session.onError(new CaptureFeedbackListener(authenticationPresenter));
        }

        // The title comes from a string resource, and the true flag is passed unchanged to
        // CommonFunctions.setTitle.
        boolean isEnabled1 = true;

        String string1 = getString(com.araf.srcei.reimpresion.R.string.str_fragments_titles_authentication);
        Intrinsics.checkNotNullExpressionValue(string1, "getString( R.string.str_…s_titles_authentication )");
        CommonFunctions.setTitle(this, string1, isEnabled1);
    }

    public final void navigateToResult(LivenessResult r) {
        Bundle bundle = new Bundle();

        // The result fragment has to read the LivenessResult under this same key.
        String  r1 = "KEY_LIVENESS_RESULT";
        bundle.putSerializable(r1, r);

        NavController navController = this.navController;
        if (navController != null) {
            int i = com.araf.srcei.reimpresion.R.id.action_authenticationFragment_to_authenticationResultFragment;
            // Follows the action to the result fragment, carrying only the bundle built above.
            navController.navigate(i, bundle);

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }

    public final void handleResult(CaptureOutcome result) {
        // The shared wait dialog is shown before the outcome is checked and is not dismissed
        // anywhere in this method.
        WaitDialog loader = ProgressDialogs.dialog;
        Context appContext = requireContext();
        String processingText = getString(com.araf.srcei.reimpresion.R.string.str_dpb_process);
        Intrinsics.checkNotNullExpressionValue(processingText, "getString( R.string.str_dpb_process )");
        loader.show(appContext, processingText);

        // The scene view is stopped before navigating in both branches, the same call onDestroy
        // makes.
        if (result instanceof CaptureSucceeded) {
            FragmentAuthenticationBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.svFaSceneSurface.stop();
            LivenessResult successResult = LivenessResult.SUCCESS;
            navigateToResult(successResult);
            return;
        }

        // Any other outcome type returns here after the dialog has been shown, without stopping
        // the scene or navigating.
        if (!(result instanceof CaptureFailed)) {
            return;
        }
        FragmentAuthenticationBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.svFaSceneSurface.stop();
        // The failure path mirrors success: it stops the surface, then navigates with FAILED.
        LivenessResult failedResult = LivenessResult.FAILED;
        navigateToResult(failedResult);
    }
}
