package scene;

import android.graphics.Rect;
import android.os.CountDownTimer;

import app.capture.Cr2dPoint;
import app.capture.Cr2dTargetPoint;
import app.capture.PointBase;
import app.image.ImageCropResult;
import app.ui.pulse.PulseView;

import choreography.FrameTicker;

import com.dramevik.biometricsdkuiextensions.scene.SceneState;
import com.dramevik.biometricsdkuiextensions.ui.scene.view.SceneView;

import geometry.Position;
import geometry.Scale;

import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import listeners.CaptureCallback;

import sceneconfig.SceneConfig;

/**
 * The face capture's scene on a SceneView: its state, the challenge's targets and the pointer that
 * the capture moves (through sceneListener).
 */
public final class FaceSceneController {
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final SceneView sceneView;
    public final SceneConfig settings;
    public final FrameTicker frameTicker;
    public final ChallengeProgress challengeProgress = new ChallengeProgress();
    public SceneState state = SceneState.UNREADY;
    public CountDownTimer countDownTimer;
    public Job timerJob;
    public Cr2dTargetPoint currentChallenge;
    public boolean challengeStarted;
    public boolean challengeCompleted;
    public Scale scale = new Scale(1f, 1f);

    /** The capture's tracking: the pointer follows the face, the current target shows its state. */
    public final CaptureCallback sceneListener = new CaptureCallback() {
        @Override
        public void onTrackingPoint(Cr2dPoint point) {
            sceneView.getSceneSession().setResult(scaled(point));
        }

        @Override
        public void onTargetPoint(Cr2dTargetPoint target) {
            currentChallenge = target;
            challengeStarted = true;
            challengeProgress.started = true;
            List targets = sceneView.getElements();
            // The start target comes first, then the numbered ones.
            if (target.getNumber() < targets.size()) {
                PulseView view = (PulseView) targets.get(target.getNumber());
                // A target becomes visible through pulse, sized from its radius (the smaller scale keeps it round).
                view.pulse(2 * target.getRadius(), Math.min(scale.getScaleX(), scale.getScaleY()));
                view.setPosition(scaled(target));
                view.showInProgress();
            }
        }

        @Override
        public void onProgress(int stepCount, int stepIndex) {
            challengeProgress.targetCount = stepCount;
            challengeProgress.completedCount = stepIndex;
            challengeCompleted = stepIndex >= stepCount;
        }
    };

    public FaceSceneController(SceneView sceneView, SceneConfig settings) {
        this.sceneView = sceneView;
        this.settings = settings;
        this.frameTicker = new FrameTicker(sceneView);
    }

    /**
     * The faces found: the first one's crop is the engine's frame, and the scene is scaled from it
     * (view size over frame size).
     */
    public void updateTrackingPoints(List faces) {
        if (faces.isEmpty()) return;
        Rect frame = ((ImageCropResult) faces.get(0)).getCropRect();
        Pair size = sceneView.getSceneSize();
        if (frame.width() != 0 && frame.height() != 0) {
            scale = new Scale((float) (Integer) size.getFirst() / frame.width(), (float) (Integer) size.getSecond() / frame.height());
        }
    }

    /** An engine point (camera coordinates) on the scene. */
    private Position scaled(PointBase point) {
        return new Position(point.getX() * scale.getScaleX(), point.getY() * scale.getScaleY());
    }

    /** A running scene gets its targets and, if the settings ask, a redraw on every frame. */
    public void updateScene() {
        if (state != SceneState.RUNNING) {
            return;
        }
        sceneView.applySetting(settings.style, settings.count);
        if (settings.frameCallbackEnabled) {
            frameTicker.choreographer.postFrameCallback(frameTicker);
        }
    }
}
