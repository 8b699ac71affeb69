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

import res.Dimens;
import res.LayoutIds;
import res.ViewIds;

import s9.j_2;

import ui.switchmap.CaptureController;
import scene.PointerSwitchMaps;

/**
 * type and collisionAction are null until setSettings or their setters run. stop, pause, setResult
 * and the getters read them.
 */
public final class Pointer extends MarkerOverlay implements CaptureController {
    public CollisionAction collisionAction;
    private Position originPosition;
    public PointerType type;

    public Pointer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates the pointer layout as children of this view, so findCachedView can find
        // pulseView and pointerImage.
        View.inflate(getContext(), LayoutIds.pointer, this);
        // Origin stays at (0,0) until setCallback or setOriginPosition supplies one.
        originPosition = new Position(0.0f, 0.0f);
    }

    private void rotateTowards(Position position, Position origin) {
        Vector xAxis = new Vector(1.0f, 0.0f);
        Vector.Companion companion = Vector.Companion;
        // Angle between the origin-to-position vector and the x axis. setRotation takes degrees.
        float rotationDegrees = companion.angle(companion.fromPoints(origin, position), xAxis);
        setRotation(rotationDegrees);
    }

    private void hide2() {
        // 4 is View.INVISIBLE. The pointer keeps its layout space while hidden.
        setVisibility(4);
    }

    private void startPulseAnimation() {
        float dimension = getResources().getDimension(Dimens.pointerPulseOuterSize);
        // Inner size is outer minus width, so the ring is pointerPulseWidth thick.
        float dimension2 = dimension - getResources().getDimension(Dimens.pointerPulseWidth);
        ((CircularPulseView) findCachedView(ViewIds.pulseView)).setDimensions(dimension, dimension2);
        ((CircularPulseView) findCachedView(ViewIds.pulseView)).startRepeatingPulse();
    }

    private void showPulsing(PulseAnimationSettings pulseAnimationSettings) {
        ((CircularPulseView) findCachedView(ViewIds.pulseView)).applySettings(pulseAnimationSettings);
        startPulseAnimation();
        type = PointerType.PULSING;
    }

    private void showTracking() {
        CircularPulseView circularPulseView = (CircularPulseView) findCachedView(ViewIds.pulseView);
        j_2.b(circularPulseView, "pulseView");
        // Hides the pulse view but does not stop its animation.
        circularPulseView.setVisibility(4);
        type = PointerType.TRACKING;
    }

    private void show2() {
        setVisibility(0);
    }

    @Override
    public float getProgress() {
        // Half the width. A 96-pixel-wide pointer gives 48.
        return ((float) getWidth()) / 2.0f;
    }

    @Override
    public Position getResult() {
        return new Position(getX(), getY());
    }

    @Override
    public void setResult(Position position) {
        j_2.g(position, "position");
        // Moves first. Only TRACKING pointers also rotate; PULSING ones just move.
        placeAt(position);
        PointerType pointerType = type;
        if (pointerType == null) {
            j_2.v("type");
        }

        if (pointerType == PointerType.TRACKING) {
            rotateTowards(position, originPosition);
        }
    }

    @Override
    public void start() {
        // Enabling makes isActive true. The pulse restarts whatever the type.
        show();
        setEnabled(true);
        startPulseAnimation();
    }

    public final CollisionAction getCollisionAction() {
        CollisionAction action = collisionAction;
        if (action == null) {
            j_2.v("collisionAction");
        }
        return action;
    }

    public final Position getOriginPosition() {
        return originPosition;
    }

    public final PointerType getType() {
        PointerType pointerType = type;
        if (pointerType == null) {
            j_2.v("type");
        }
        return pointerType;
    }

    @Override
    public void stop() {
        CollisionAction action = collisionAction;
        if (action == null) {
            j_2.v("collisionAction");
        }

        // Only the action that PointerSwitchMaps maps to 2 hides the pointer. Other actions leave
        // it visible.
        if (PointerSwitchMaps.$SwitchMap$com$dramevik$biometricsdkuiextensions$settings$CollisionAction[action.ordinal()] == 2) {
            hide2();
        }
    }

    @Override
    public void reset() {
        // Disabling makes isActive false. The pulse is stopped as well as hidden.
        hide();
        setEnabled(false);
        ((CircularPulseView) findCachedView(ViewIds.pulseView)).stopPulse();
    }

    @Override
    public boolean isActive() {
        return isEnabled();
    }

    @Override
    public void setCallback(Position position) {
        j_2.g(position, "position");
        originPosition = position;
    }

    @Override
    public void pause() {
        CollisionAction action = collisionAction;
        if (action == null) {
            j_2.v("collisionAction");
        }
        if (PointerSwitchMaps.$SwitchMap$com$dramevik$biometricsdkuiextensions$settings$CollisionAction$[action.ordinal()] == 2) {
            show2();
        }
    }

    @Override
    public void setSettings(PointerSettings pointerSettings) {
        j_2.g(pointerSettings, "settings");
        setImage(pointerSettings.getImageResourceId());
        PointerType type = pointerSettings.getType();
        // Index 1 pulses using the settings' pulse animation, and 2 tracks. Any other index leaves
        // the views and the type field as they were.
        int typeIndex = PointerSwitchMaps.$SwitchMap$com$dramevik$biometricsdkuiextensions$settings$PointerType[type.ordinal()];
        if (typeIndex != 1) {
            if (typeIndex == 2) {
                showTracking();
            }
        } else {
            showPulsing(pointerSettings.getPulseAnimationSettings());
        }
        // Assigned last. Before the first setSettings, stop and pause find no action.
        collisionAction = pointerSettings.getCollisionAction();
    }

    public final void setCollisionAction(CollisionAction collisionAction) {
        j_2.g(collisionAction, "<set-?>");
        this.collisionAction = collisionAction;
    }

    @Override
    public void setImage(int resId) {
        findCachedView(ViewIds.pointerImage).setBackgroundResource(resId);
    }

    public final void setOriginPosition(Position position) {
        j_2.g(position, "<set-?>");
        originPosition = position;
    }

    public final void setType(PointerType pointerType) {
        j_2.g(pointerType, "<set-?>");
        type = pointerType;
    }

    private HashMap viewCache;

    // Looks up child views by id once and caches them.
    public View findCachedView(int id) {
        // Created on first lookup.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        // Ids that are not found cache null, which reads back as a miss. They are searched again
        // on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
