/*
 * Drives a scene through its lifecycle states and derives its drawing scale from tracking data. A
 * subclass supplies the settings and reacts to onScaleChanged. start resets the drawer and may
 * start the animator. updateTrackingPoints turns the first crop into a scale, applies the settings
 * to the SceneController and marks the scene running. stop pauses, redraws, may stop the animator
 * and stops the controller. The drawer must be set through setSceneDrawer before start or stop,
 * because both use it directly.
 */
package com.dramevik.biometricsdkuiextensions.scene;

import animation.Animator;
import animation.DefaultAnimator;
import com.dramevik.biometricsdkuiextensions.settings.BaseSceneSettings;
import geometry.Scale;
import h9.l;
import app.image.ImageCropResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import scene.SceneController;

import java.util.List;

public abstract class BaseScene {

    /**
     * Stateless holder created once here; it adds no behavior to the scene.
     */
    public static final Companion Companion = new Companion(null);

    private final SceneController sceneView;
    /**
     * Field initializers run before the constructor body, so the animator exists as soon as the
     * scene does; createAnimator is private, so subclasses cannot swap it.
     */
    private final Animator animator = createAnimator();

    /**
     * -1 means no tracked point; prepare and every redraw set it back to -1, and subclasses read
     * and write it through the accessors below.
     */
    private int trackedIndex;
    /**
     * Starts as UNREADY; the run* guards read it to decide what may happen next.
     */
    private SceneState state;

    protected SceneDrawer sceneDrawer;

    public BaseScene(SceneController sceneView) {
        this.sceneView = sceneView;
        this.trackedIndex = -1;
        this.state = SceneState.UNREADY;
    }

    protected abstract BaseSceneSettings getSettings();

    public abstract void onScaleChanged(@NotNull final Scale scale);

    @NotNull
    private Animator createAnimator() {
        return new DefaultAnimator();
    }

    /**
     * Ignored unless the state is UNREADY or STARTED_NOT_PREPARED. Once a valid crop has switched
     * the scene to RUNNING, later updates have no effect until prepare or start resets the state.
     */
    public void updateTrackingPoints(@NotNull final List<ImageCropResult> trackingPoints) {
        runIfReady(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Only the first tracking point defines the scale.
                for (final ImageCropResult cropResult : trackingPoints) {
                    final int width = cropResult.getCropRect().width();
                    final int height = cropResult.getCropRect().height();
                    if (isValidSize(width, height)) {
                        applyScale(width, height);
                    }
                    // The break also runs when the first crop is zero-sized, so later crops are
                    // never tried and the state stays as it was; an empty list does nothing.
                    break;
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The subclass gets the scale first, the controller gets the settings next, and only then does
     * the state become RUNNING, so runIfRunning actions only run after both steps have been done.
     */
    private void applyScale(final int width, final int height) {
        onScaleChanged(computeScale(width, height));
        this.sceneView.applySetting(getSettings().getSceneSettings(), getSettings().getLineWidth());
        markRunning();
    }

    /**
     * Guards computeScale, where a zero size would make float division yield an infinite or NaN
     * factor rather than throw.
     */
    private boolean isValidSize(final int width, final int height) {
        return width != 0 && height != 0;
    }

    @NotNull
    private Scale computeScale(final int width, final int height) {
        @NotNull final l viewSize = getViewSize();
        // The float cast binds before the division, so the fraction is kept: a c() value of 1080
        // over a crop width of 720 gives 1.5, where int division would give 1.
        final float scaleX = (float) ((Number) viewSize.c()).intValue() / width;
        final float scaleY = (float) ((Number) viewSize.f()).intValue() / height;
        return new Scale(scaleX, scaleY);
    }

    @NotNull
    private l getViewSize() {
        return this.sceneView.getSceneSize();
    }

    /**
     * Because UNREADY is set first, the redraw below never draws here and only clears the tracked
     * index; the controller is then released and the scene accepts tracking updates again.
     */
    public void prepare() {
        markUnready();

        redraw();

        this.sceneView.release();
    }

    // Draws only once the scene has been prepared, then forgets the tracked index.
    private void redraw() {
        // Passes for PAUSED, RUNNING and FINISHED, so stop, which sets PAUSED first, always
        // reaches draw.
        if (this.state != SceneState.UNREADY && this.state != SceneState.STARTED_NOT_PREPARED) {
            this.sceneDrawer.draw();
        }
        resetIndex();
    }

    private void resetIndex() {
        this.trackedIndex = -1;
    }

    /**
     * The drawer reset comes first, so the drawer must already be set; the new state lets
     * updateTrackingPoints accept crops again, and the animator starts only when the settings are
     * enabled.
     */
    public void start() {
        this.sceneDrawer.reset();
        markStartedNotPrepared();
        runIfEnabled(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                animator.start();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Pauses before redrawing so that the draw happens; the animator stops only when enabled,
     * while the controller is stopped whatever the settings say.
     */
    public void stop() {
        markPaused();
        redraw();
        runIfEnabled(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                animator.stop();
                return Unit.INSTANCE;
            }
        });

        this.sceneView.stop();
    }

    /**
     * These guards run the action at once on the calling thread or drop it; nothing is kept for a
     * later state.
     */
    protected final void runIfRunning(@NotNull final Function0 action) {
        if (this.state == SceneState.RUNNING) {
            action.invoke();
        }
    }

    protected final void runIfReady(@NotNull final Function0 action) {
        if (this.state == SceneState.UNREADY || this.state == SceneState.STARTED_NOT_PREPARED) {
            action.invoke();
        }
    }

    /**
     * Calls getSettings on every check, so the result follows whatever settings the subclass
     * returns at that moment.
     */
    protected final void runIfEnabled(@NotNull final Function0 action) {
        if (getSettings().isEnabled()) {
            action.invoke();
        }
    }

    protected final void markUnready() {
        setState(SceneState.UNREADY);
    }

    protected final void markPaused() {
        setState(SceneState.PAUSED);
    }

    protected final void markRunning() {
        setState(SceneState.RUNNING);
    }

    protected final void markStartedNotPrepared() {
        setState(SceneState.STARTED_NOT_PREPARED);
    }

    /**
     * Assigns with no transition check, so any state may follow any other.
     */
    protected final void setState(SceneState state) {
        this.state = state;
    }

    protected final int getTrackedIndex() {
        return trackedIndex;
    }

    protected final void setTrackedIndex(int trackedIndex) {
        this.trackedIndex = trackedIndex;
    }

    protected final Animator getAnimator() {
        return animator;
    }

    protected final SceneDrawer getSceneDrawer() {
        return sceneDrawer;
    }

    protected final void setSceneDrawer(SceneDrawer sceneDrawer) {
        this.sceneDrawer = sceneDrawer;
    }

    public final SceneController getSceneView() {
        return sceneView;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
