/*
 * Marker overlay that shows a pointer image and acts as a CaptureController. setSettings chooses
 * the image, a PULSING or TRACKING mode and the collision action. setResult then moves the pointer
 * and, in TRACKING mode, rotates it along the direction from the origin stored by setCallback.
 * start, stop, pause and reset switch visibility, the enabled state and the pulse animation. The
 * type and collisionAction fields behave like late-initialized properties, so reading them through
 * their getters, setResult, stop or pause before setSettings or the setters throws.
 */
package com.dramevik.biometricsdkuiextensions.ui.scene.pointer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dramevik.biometricsdkuiextensions.settings.CollisionAction;
import com.dramevik.biometricsdkuiextensions.settings.PointerSettings;
import com.dramevik.biometricsdkuiextensions.settings.PointerType;
import com.dramevik.biometricsdkuiextensions.settings.PulseAnimationSettings;
import com.dramevik.biometricsdkuiextensions.ui.addons.CircularPulseView;

import geometry.Position;
import geometry.Vector;

import java.util.HashMap;

import map.overlay.MarkerOverlay;

import com.araf.srcei.reimpresion.R;

import kotlin.jvm.internal.Intrinsics;

import ui.switchmap.CaptureController;

public final class Pointer extends MarkerOverlay implements CaptureController {
    /**
     * This is null until setSettings or setCollisionAction assigns it.
     */
    public CollisionAction collisionAction;
    /**
     * This starts at 0,0 and is the tail of the direction vector used for rotation.
     */
    private Position originPosition;
    public PointerType type;

    public Pointer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating the pointer layout supplies the pulseView and pointerImage children that
        // findCachedView looks up.
        View.inflate(getContext(), R.layout.pointer, this);
        originPosition = new Position(0.0f, 0.0f);
    }

    /**
     * The angle of the vector from origin to position, measured against the x axis, is passed
     * straight to setRotation, which the View treats as degrees.
     */
    private void rotateTowards(Position position, Position origin) {
        Vector xAxis = new Vector(1.0f, 0.0f);
        Vector.Companion companion = Vector.Companion;
        float rotationDegrees = companion.angle(companion.fromPoints(origin, position), xAxis);
        setRotation(rotationDegrees);
    }

    private void hide2() {
        // The pointer keeps its layout space while hidden.
        setVisibility(View.INVISIBLE);
    }

    private void startPulseAnimation() {
        float dimension = getResources().getDimension(R.dimen.pointerPulseOuterSize);
        // The inner size is the outer size minus the pulse width. For example, an outer size of 60
        // and a width of 8 give an inner size of 52.
        float dimension2 = dimension - getResources().getDimension(R.dimen.pointerPulseWidth);
        ((CircularPulseView) findCachedView(R.id.pulseView)).setDimensions(dimension, dimension2);
        ((CircularPulseView) findCachedView(R.id.pulseView)).startRepeatingPulse();
    }

    /**
     * The settings are applied before the pulse starts so the animation uses them.
     */
    private void showPulsing(PulseAnimationSettings pulseAnimationSettings) {
        ((CircularPulseView) findCachedView(R.id.pulseView)).applySettings(pulseAnimationSettings);
        startPulseAnimation();
        type = PointerType.PULSING;
    }

    private void showTracking() {
        CircularPulseView circularPulseView = (CircularPulseView) findCachedView(R.id.pulseView);
        Intrinsics.checkNotNullExpressionValue(circularPulseView, "pulseView");
        // INVISIBLE hides the pulse but keeps its layout space.
        circularPulseView.setVisibility(View.INVISIBLE);
        type = PointerType.TRACKING;
    }

    private void show2() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public float getProgress() {
        // This returns half the view width. For example, a view 48 pixels wide gives 24.
        return ((float) getWidth()) / 2.0f;
    }

    @Override
    public Position getResult() {
        return new Position(getX(), getY());
    }

    @Override
    public void setResult(Position position) {
        Intrinsics.checkNotNullParameter(position, "position");
        // The pointer moves before type is checked, so an unset type throws only after it has been
        // placed.
        placeAt(position);
        PointerType pointerType = type;
        if (pointerType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
        }

        // Only TRACKING rotates; in PULSING mode the current rotation is kept.
        if (pointerType == PointerType.TRACKING) {
            rotateTowards(position, originPosition);
        }
    }

    @Override
    public void start() {
        // The pointer is shown and enabled, and the pulse restarts. The pulse view's own
        // visibility is not changed here.
        show();
        setEnabled(true);
        startPulseAnimation();
    }

    public final CollisionAction getCollisionAction() {
        CollisionAction action = collisionAction;
        if (action == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collisionAction");
        }
        return action;
    }

    public final Position getOriginPosition() {
        return originPosition;
    }

    public final PointerType getType() {
        PointerType pointerType = type;
        if (pointerType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
        }
        return pointerType;
    }

    @Override
    public void stop() {
        CollisionAction action = collisionAction;
        // A missing collision action throws before any visibility change.
        if (action == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collisionAction");
        }

        // Only HIDE hides the pointer. Other actions leave it visible.
        if (action == CollisionAction.HIDE) {
            hide2();
        }
    }

    @Override
    public void reset() {
        // Disabling the pointer makes isActive return false until start runs again.
        hide();
        setEnabled(false);
        ((CircularPulseView) findCachedView(R.id.pulseView)).stopPulse();
    }

    @Override
    public boolean isActive() {
        // Activity follows the enabled flag, which only start and reset set in this class.
        return isEnabled();
    }

    @Override
    public void setCallback(Position position) {
        Intrinsics.checkNotNullParameter(position, "position");
        // The stored origin only affects later setResult calls in TRACKING mode.
        originPosition = position;
    }

    @Override
    public void pause() {
        CollisionAction action = collisionAction;
        // With HIDE, this makes visible again a pointer that stop made invisible; other actions do
        // nothing.
        if (action == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collisionAction");
        }
        if (action == CollisionAction.HIDE) {
            show2();
        }
    }

    @Override
    public void setSettings(PointerSettings pointerSettings) {
        Intrinsics.checkNotNullParameter(pointerSettings, "settings");
        setImage(pointerSettings.getImageResourceId());
        // Any type other than PULSING or TRACKING leaves the pulse view and the type field
        // unchanged.
        PointerType type = pointerSettings.getType();
        // PULSING pulses using the settings' pulse animation, and TRACKING tracks.
        if (type != PointerType.PULSING) {
            if (type == PointerType.TRACKING) {
                showTracking();
            }
        } else {
            showPulsing(pointerSettings.getPulseAnimationSettings());
        }
        // The collision action is assigned last, after the image and mode have been applied.
        collisionAction = pointerSettings.getCollisionAction();
    }

    public final void setCollisionAction(CollisionAction collisionAction) {
        Intrinsics.checkNotNullParameter(collisionAction, "<set-?>");
        this.collisionAction = collisionAction;
    }

    @Override
    public void setImage(int resId) {
        // The image is set as the background of the pointerImage child rather than as an image
        // source.
        findCachedView(R.id.pointerImage).setBackgroundResource(resId);
    }

    public final void setOriginPosition(Position position) {
        Intrinsics.checkNotNullParameter(position, "<set-?>");
        originPosition = position;
    }

    public final void setType(PointerType pointerType) {
        Intrinsics.checkNotNullParameter(pointerType, "<set-?>");
        type = pointerType;
    }

    /**
     * The cache is created on first lookup and keyed by boxed view id.
     */
    private HashMap viewCache;

    // Looks up child views by id once and caches them.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        // A null result is stored as well, but it reads back as a miss, so a missing id is
        // searched again on each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
