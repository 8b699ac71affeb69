package com.dramevik.cl.araf.reprint.ui.view.reprint;

import af.c_2;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.g4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.s_2;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.w_2;
import androidx.fragment.app.y_2;

import c1.c0_2;

import capture.CaptureEngine;

import captureconfig.CaptureOptionsBuilder;
import captureconfig.FaceCaptureOptions;

import choreography.FrameTicker;

import com.dramevik.biometricsdkuiextensions.ui.scene.view.SceneView;
import com.dramevik.cl.araf.reprint.framework.biometric.common.tutorial.animation.AnimatedTutorialView;
import com.jalravik.mph_bio_sdk.android.sdk.msc.data.Camera;
import com.jalravik.mph_bio_sdk.android.sdk.msc.data.CaptureError;

import dialogs.LoadingDialog;

import frames.FrameAnalyzer;

import imaging.FrameSource;

import java.util.List;

import loading.LoadingDialogs;

import mode.LivenessMode;

import morpho.rt.rtv.Container;
import morpho.urt.msc.mscengine.MSCEngine;

import msc.DeviceHelper;
import msc.EngineState;
import msc.MscDeviceHelper;
import msc.SensorEventHandler;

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

import providers.ResourceProvider;

import qd.x0_2;
import qd.z_2;

import com.dramevik.cl.araf.reprint.base.enums.LivenessResult;

import scene.ChallengeProgress;
import scene.SceneController;

import sceneconfig.SceneConfig;
import sceneconfig.SceneConfigBuilder;
import sceneconfig.SceneStyle;

import security.SecurityLevel;

import sensors.MotionSensor;

import state.SceneState;

import threads.CameraThread;

import vc.j_2;

import wc.v_2;

/**
 * Face-capture screen. D builds the view binding, P wires the presenter, capture engine and scene
 * controller, J pauses, L resumes and E tears everything down.
 */
public final class AuthenticationFragment extends y_2 implements AuthenticationView {
    public c0_2 navController;
    public AuthenticationPresenter presenter;
    public g4_2 binding;

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        j_2.n(inflater, "inflater");
        // Inflated without a parent. The root is cast to ConstraintLayout below and passed to g4_2
        // twice.
        View view = inflater.inflate(com.araf.srcei.reimpresion.R.layout.fragment_authentication, null, false);
        // Each child is looked up in turn; the id of the first missing one is reported.
        int missingId = com.araf.srcei.reimpresion.R.id.atv_fa_tutorial;
        AnimatedTutorialView tutorialView = (AnimatedTutorialView) j_2.R(view, com.araf.srcei.reimpresion.R.id.atv_fa_tutorial);
        if (tutorialView != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            missingId = com.araf.srcei.reimpresion.R.id.iv_fa_silhouette;
            ImageView silhouette = (ImageView) j_2.R(view, com.araf.srcei.reimpresion.R.id.iv_fa_silhouette);
            if (silhouette != null) {
                missingId = com.araf.srcei.reimpresion.R.id.pb_fa_progress;
                ProgressBar progressBar = (ProgressBar) j_2.R(view, com.araf.srcei.reimpresion.R.id.pb_fa_progress);
                if (progressBar != null) {
                    missingId = com.araf.srcei.reimpresion.R.id.sv_fa_scene_surface;
                    SceneView sceneView = (SceneView) j_2.R(view, com.araf.srcei.reimpresion.R.id.sv_fa_scene_surface);
                    if (sceneView != null) {
                        missingId = com.araf.srcei.reimpresion.R.id.tv_fa_message_help;
                        TextView messageHelp = (TextView) j_2.R(view, com.araf.srcei.reimpresion.R.id.tv_fa_message_help);
                        if (messageHelp != null) {
                            g4_2 inflate = new g4_2(rootLayout, tutorialView, rootLayout, silhouette, progressBar, sceneView, messageHelp);
                            this.binding = inflate;
                            Object fragView = inflate.a;
                            return (ConstraintLayout) fragView;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and missingId then holds that view's id. For
        // example, a missing silhouette produces a message naming iv_fa_silhouette.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void E() {
        // A missing presenter leads to j_2.O0 with the field name, then throw null. The same
        // pattern guards binding and navController throughout.
        BasePresenter presenter = this.presenter;
        if (presenter == null) {
            j_2.O0("presenter");
            throw null;
        }
        // The element under c_2.g in the presenter scope gets a(null) before the engine is torn
        // down.
        x0_2  childsAndMyself = (x0_2) presenter.scope.a.h(c_2.g);
        if (childsAndMyself != null) {
            childsAndMyself.a(null);
        }
        // Shut down the MSC engine and release the camera resources.
        MscDeviceHelper mscDeviceHelper = presenter.captureEngine;
        if (mscDeviceHelper != null) {
            // DESTROYED is set before the rest of the teardown, so a second call skips this whole
            // block.
            EngineState currentState = mscDeviceHelper.state;
            EngineState state = EngineState.DESTROYED;
            if (currentState != state) {
                mscDeviceHelper.state = state;

                // The engine singleton may be null; Close runs only when it exists.
                MSCEngine engine = MSCEngine.getInstance();
                if (engine != null) {
                    EngineState currentState2 = mscDeviceHelper.state;
                    if (currentState2 != EngineState.STOPPED && currentState2 != EngineState.FINISHED && currentState2 != state) {
                        mscDeviceHelper.stopSession();
                        mscDeviceHelper.sendCommand(327682);
                        mscDeviceHelper.sendCommand(328450);
                    }
                    MSCEngine.getInstance().Close();
                }
                // The thread is interrupted and its reference cleared, so later code cannot reach
                // it through the helper.
                CameraThread mscCameraThread = mscDeviceHelper.cameraThread;
                if (mscCameraThread != null) {
                    mscCameraThread.interrupt();
                    mscDeviceHelper.cameraThread = null;
                }
                Container mscRtvContainer = mscDeviceHelper.rtvContainer;
                if (mscRtvContainer != null) {
                    mscRtvContainer.Close();
                }
            }
        }
        // The scene is reset to UNREADY and challenge progress is zeroed. This matches the reset
        // in J, except that J uses PAUSED.
        SceneController controller = (SceneController) presenter.getSceneController();
        v_2.k(controller.scope);
        controller.state = SceneState.UNREADY;
        controller.updateScene();
        ((SceneView) controller.sceneView).n();
        ChallengeProgress progress = controller.challengeProgress;
        progress.started = false;
        progress.targetCount = 0;
        progress.completedCount = 0;
        controller.currentChallenge = null;
        controller.challengeStarted = false;
        controller.challengeCompleted = false;
        g4_2 binding = this.binding;
        if (binding != null) {
            ((SceneView) binding.g).n();
            // Set on every pass that reaches the end, as in J and L.
            this.T = true;
        } else {
            j_2.O0("binding");
            throw null;
        }
    }

    @Override
    public final void J() {
        // Hides the silhouette and the help text (visibility 8 is View.GONE) before capture stops.
        g4_2 binding = this.binding;
        if (binding == null) {
            j_2.O0("binding");
            throw null;
        }
        ((ImageView) binding.e ).setVisibility(8);
        g4_2 binding2 = this.binding;
        if (binding2 == null) {
            j_2.O0("binding");
            throw null;
        }
        ((TextView) binding2.c ).setVisibility(8);
        BasePresenter presenter = this.presenter;
        if (presenter == null) {
            j_2.O0("presenter");
            throw null;
        }
        CaptureEngine captureEngine = presenter.captureEngine;
        // Aborts with ABORTED only while capturing. stopCapture and releasePreview run whenever an
        // engine exists.
        if (captureEngine != null) {
            if (captureEngine.isCapturing()) {
                captureEngine.stopWithError(CaptureError.ABORTED);
            }
            captureEngine.stopCapture();
            captureEngine.releasePreview();
        }
        SceneController controller = (SceneController) presenter.getSceneController();
        // The frame callback is removed only if the settings enabled it.
        if (controller.settings.frameCallbackEnabled) {
            FrameTicker frameTicker = controller.frameTicker;
            frameTicker.choreographer.removeFrameCallback(frameTicker);
        }
        CountDownTimer countDownTimer = controller.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer job gets a(null) and is cleared, so a repeated pause skips it.
        x0_2  timerJob = controller.timerJob;
        if (timerJob != null) {
            timerJob.a(null);
            controller.timerJob = null;
        }
        DeviceHelper deviceHelper = controller.deviceHelper;
        if (deviceHelper != null) {
            MscDeviceHelper mscDeviceHelper = (MscDeviceHelper) deviceHelper;
            // The command and session release run only while running. running is then cleared so a
            // repeated pause skips them. The MSC singleton must exist at this point, otherwise
            // IllegalStateException is thrown.
            if (mscDeviceHelper.running) {
                if (MSCEngine.getInstance() == null) {
                    throw new IllegalStateException("MSC has not been initialized");
                }
                mscDeviceHelper.sendCommand(328450);
                mscDeviceHelper.running = false;
                mscDeviceHelper.releaseSession();
            }
        }
        // PAUSED here, whereas E uses UNREADY. The progress reset that follows is identical.
        controller.state = SceneState.PAUSED;
        controller.updateScene();
        ((SceneView) controller.sceneView).o();
        ChallengeProgress progress = controller.challengeProgress;
        progress.started = false;
        progress.targetCount = 0;
        progress.completedCount = 0;
        controller.currentChallenge = null;
        controller.challengeStarted = false;
        controller.challengeCompleted = false;
        this.T = true;
    }

    @Override
    public final void L() {
        this.T = true;
        BasePresenter presenter = this.presenter;
        if (presenter == null) {
            j_2.O0("presenter");
            throw null;
        }
        // Resume is handed to ResumeCaptureBlock in the presenter's scope rather than carried out
        // inline.
        ResumeCaptureBlock term = new ResumeCaptureBlock(presenter, null);
        v_2.E(presenter.scope, null, term, 3);
    }

    @Override
    public final void P(View view) {
        j_2.n(view, "view");
        this.navController = v_2.u(view);
        // The mode is fixed to ACTIVE. Both cases pass the same arguments to
        // AuthenticationPresenter.
        LivenessMode action = LivenessMode.ACTIVE;
        AuthenticationPresenter authenticationPresenter;

        switch (action) {
            case ACTIVE: {
                Context context = T();
                ResourceProvider transformer = new ResourceProvider(context, 4);
                g4_2 binding = this.binding;
                if (binding == null) {
                    j_2.O0("binding");
                    throw null;
                }
                SceneView  sceneView  =  (SceneView) binding.g;
                j_2.m(sceneView, "binding.svFaSceneSurface");
                Context context1 = T();
                g4_2 binding2 = this.binding;
                if (binding2 == null) {
                    j_2.O0("binding");
                    throw null;
                }
                ImageView imageView = (ImageView) binding2.e ;
                j_2.m(imageView, "binding.ivFaSilhouette");
                g4_2 binding3 = this.binding;
                if (binding3 == null) {
                    j_2.O0("binding");
                    throw null;
                }
                TextView textView = (TextView) binding3.c ;
                j_2.m(textView, "binding.tvFaMessageHelp");
                b0_2 supportFragmentManager = S();

                authenticationPresenter = new AuthenticationPresenter( this, transformer, sceneView, context1, imageView, textView, supportFragmentManager);
                break;
            }
            case PASSIVE: {
                Context context = T();
                ResourceProvider transformer = new ResourceProvider(context, 4);
                g4_2 binding = this.binding;
                if (binding == null) {
                    j_2.O0("binding");
                    throw null;
                }
                SceneView  sceneView  =  (SceneView) binding.g;
                j_2.m(sceneView, "binding.svFaSceneSurface");
                Context context1 = T();
                g4_2 binding2 = this.binding;
                if (binding2 == null) {
                    j_2.O0("binding");
                    throw null;
                }
                ImageView ivFaSilhouette = (ImageView) binding2.e;
                j_2.m(ivFaSilhouette, "binding.ivFaSilhouette");
                g4_2 binding3 = this.binding;
                if (binding3 == null) {
                    j_2.O0("binding");
                    throw null;
                }
                TextView tvFaMessageHelp = (TextView) binding3.c;
                j_2.m(tvFaMessageHelp, "binding.tvFaMessageHelp");
                b0_2 supportFragmentManager2 = S();

                authenticationPresenter = new AuthenticationPresenter( this, transformer, sceneView, context1, ivFaSilhouette, tvFaMessageHelp, supportFragmentManager2);
                break;
            }
            // Reachable only for a LivenessMode value that has no case above.
            default:
                throw new w_2();
        }
        // The field is assigned before the scene controller and engine are built, so E and J find
        // this presenter even if a later step throws.
        presenter = authenticationPresenter;

        Context context = T();
        SceneConfigBlock configBlock = new SceneConfigBlock(authenticationPresenter, 4);
        SceneConfigBuilder configBuilder = new SceneConfigBuilder();
        configBlock.invoke(configBuilder);
        boolean b = configBuilder.enabled;
        int a = configBuilder.count;
        SceneStyle c = configBuilder.style;
        SceneConfig sceneConfig = new SceneConfig(b, a, c);
        SceneView sceneViewRef = authenticationPresenter.sceneView;

        // The scene controller must exist before the engine block below reads its sceneListener.
        authenticationPresenter.sceneController = new SceneController(sceneViewRef, sceneConfig);

        FaceCaptureOptions faceOptions = new FaceCaptureOptions();
        CaptureOptionsBuilder optionsBuilder = new CaptureOptionsBuilder(faceOptions);
        // High security, the front camera and a timeout of 30 are all set on the builder before
        // CaptureEngine is constructed from it.
        SecurityLevel securityLevel = SecurityLevel.HIGH;
        j_2.n(securityLevel, "securityLevel");
        optionsBuilder.securityLevel = securityLevel;

        optionsBuilder.camera = Camera.FRONT;
        optionsBuilder.timeout = 30L;

        CaptureEngine captureEngine = authenticationPresenter.captureEngine = new CaptureEngine(context, optionsBuilder);

        // Results reach the presenter only through this entry in the engine's listener list.
        CaptureResultListener resultListener = new CaptureResultListener(authenticationPresenter);
        ((List) captureEngine.listenerRegistry.listeners).add(resultListener);

        CaptureEngine engine = authenticationPresenter.captureEngine;
        if (engine != null) {
            engine.sceneListener = authenticationPresenter.getSceneController().sceneListener;
            SensorManager systemService = (SensorManager) engine.context.getSystemService("sensor");
            MotionSensor sensorManager = new MotionSensor(systemService);
            SensorEventHandler threadingWrapperEngine = new SensorEventHandler(engine);

            // The sensor monitor pairs the device motion sensor with a handler bound to this
            // engine.
            engine.sensorMonitor = new s_2(threadingWrapperEngine, sensorManager);

            FrameSource frameSource = engine.frameSource;
            engine.frameAnalyzer = new FrameAnalyzer(frameSource);
        }

        // Tracking and feedback use two separate CaptureFeedbackListener instances for the same
        // presenter.
        CaptureEngine engine2 = authenticationPresenter.captureEngine;
        if (engine2 != null) {
            engine2.trackingListener = new CaptureFeedbackListener(authenticationPresenter);
        }
        if (engine2 != null) {
            engine2.feedbackListener = new CaptureFeedbackListener(authenticationPresenter);
        }

        boolean isEnabled1 = true;

        String string1 = s(com.araf.srcei.reimpresion.R.string.str_fragments_titles_authentication);
        j_2.m(string1, "getString( R.string.str_…s_titles_authentication )");
        z_2.T(this, string1, isEnabled1);
    }

    public final void navigateToResult(LivenessResult r) {
        Bundle bundle = new Bundle();

        // LivenessResult travels as a Serializable under this key, so any change must also be made
        // wherever the bundle is read.
        String  r1 = "KEY_LIVENESS_RESULT";
        bundle.putSerializable(r1, r);

        c0_2 navController = this.navController;
        if (navController != null) {
            int i = com.araf.srcei.reimpresion.R.id.action_authenticationFragment_to_authenticationResultFragment;
            navController.k(i, bundle);

        } else {
            j_2.O0("navController");
            throw null;
        }
    }

    public final void handleResult(CaptureOutcome result) {
        // The processing dialog is shown for every outcome, before the type checks.
        LoadingDialog loader = LoadingDialogs.instance;
        Context appContext = T();
        String processingText = s(com.araf.srcei.reimpresion.R.string.str_dpb_process);
        j_2.m(processingText, "getString( R.string.str_dpb_process )");
        loader.show(appContext, processingText);

        // The scene view's n() is called before navigating in both branches, the same call E
        // makes.
        if (result instanceof CaptureSucceeded) {
            g4_2 binding = this.binding;
            if (binding == null) {
                j_2.O0("binding");
                throw null;
            }
            ((SceneView) binding.g ).n();
            LivenessResult successResult = LivenessResult.SUCCESS;
            navigateToResult(successResult);
            return;
        }

        // An outcome that is neither a success nor a failure returns here with the dialog still
        // shown and no navigation.
        if (!(result instanceof CaptureFailed)) {
            return;
        }
        g4_2 binding2 = this.binding;
        if (binding2 == null) {
            j_2.O0("binding");
            throw null;
        }
        ((SceneView) binding2.g ).n();
        LivenessResult failedResult = LivenessResult.FAILED;
        navigateToResult(failedResult);
    }
}
