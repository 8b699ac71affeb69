/*
 * Hosts a scene made of a preview surface, a drawing area holding tap targets, a pointer, four
 * corner border images and a fade overlay, and exposes them through the SceneController methods.
 * applySettings scales the preview once per run, applies the background and pointer settings, then
 * adds a start target and numbered targets to the drawing area and records them in challengeViews.
 * release removes those targets; stop also destroys the preview surface and re-arms preview
 * scaling. applySettings never removes earlier targets, so calling it twice without release or
 * stop adds a second set.
 */
package com.dramevik.biometricsdkuiextensions.ui.scene.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.pulse.PulseView;

import com.araf.srcei.reimpresion.R;
import com.dramevik.biometricsdkuiextensions.settings.ChallengeResultSettings;
import com.dramevik.biometricsdkuiextensions.settings.Gradient;
import com.dramevik.biometricsdkuiextensions.settings.SceneSettings;
import com.dramevik.biometricsdkuiextensions.settings.TargetSettings;
import com.dramevik.biometricsdkuiextensions.ui.scene.drawing.DrawingArea;
import com.dramevik.biometricsdkuiextensions.ui.scene.pointer.Pointer;

import geometry.Scale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import morpho.urt.msc.mscengine.MorphoSurfaceView;

import scene.SceneController;

public final class SceneView extends ConstraintLayout implements SceneController {
    public static final int INITIAL_STATE;

    public HashMap viewCache;
    /**
     * Holds every target added by applySettings, start target first, in the same order they were
     * added to the drawing area; clearChallengeViews empties it.
     */
    public final ArrayList challengeViews;
    public boolean previewRunning;
    public final CoroutineScope scope;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Without XML attributes the border images stay as inflated. With attributes, index 0 of the
     * SceneView styleable (default true) decides whether the borders are kept, and the TypedArray
     * is recycled once it has been read.
     */
    public SceneView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.scope = CoroutineScopeKt.MainScope();
        this.challengeViews = new ArrayList();
        View.inflate(getContext(), R.layout.scene_layout, this);
        if (attributeSet != null) {
            TypedArray typedArrayObtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.SceneView, 0, 0);
            setSceneBorders(typedArrayObtainStyledAttributes.getBoolean(0, true));
            typedArrayObtainStyledAttributes.recycle();
        }
    }

    /**
     * Resolves the start and end color resources to color ints and replaces the view background
     * with a new top-to-bottom gradient on every call.
     */
    private final void setBackgroundGradient(Gradient colors) {
        int[] gradientColors = {getContext().getColor(colors.getResourceIdColorStart()), getContext().getColor(colors.getResourceIdColorEnd())};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Only false has an effect: it sets all four corner images to GONE, so they also give up their
     * layout space.
     */
    private final void setSceneBorders(boolean z) {
        if (!z) {
            ImageView borderLB = (ImageView) findCachedViewById(R.id.imgBorderLB);
            Intrinsics.checkNotNullExpressionValue(borderLB, "imgBorderLB");
            ImageView borderLT = (ImageView) findCachedViewById(R.id.imgBorderLT);
            Intrinsics.checkNotNullExpressionValue(borderLT, "imgBorderLT");
            ImageView borderRB = (ImageView) findCachedViewById(R.id.imgBorderRB);
            Intrinsics.checkNotNullExpressionValue(borderRB, "imgBorderRB");
            ImageView borderRT = (ImageView) findCachedViewById(R.id.imgBorderRT);
            Intrinsics.checkNotNullExpressionValue(borderRT, "imgBorderRT");
            for (View view : new View[]{borderLB, borderLT, borderRB, borderRT}) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * i is the number of numbered targets added after the start target.
     */
    public final void applySettings(SceneSettings sceneSettings, int i) {
        Intrinsics.checkNotNullParameter(sceneSettings, "settings");
        // Skipped while previewRunning is set. stop() clears the flag, so the next call scales the
        // preview again.
        if (!this.previewRunning) {
            Scale previewScale = sceneSettings.getPreviewScale();
            View preview = findCachedViewById(R.id.previewSurface);
            preview.setScaleX(previewScale.getScaleX());
            preview.setScaleY(previewScale.getScaleY());
            this.previewRunning = true;
        }
        setBackgroundGradient(sceneSettings.getBackgroundGradient());
        getPointer().setSettings(sceneSettings.getPointerSettings());
        TargetSettings targetSettings = sceneSettings.getTargetSettings();
        // These checks throw before any target is created if the settings return null target or
        // result settings.
        Intrinsics.checkNotNullParameter(targetSettings, "targetSettings");
        ChallengeResultSettings resultSettings = sceneSettings.getResultSettings();
        Intrinsics.checkNotNullParameter(resultSettings, "resultSettings");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        PulseView startTarget = new PulseView(context);
        startTarget.setSettings(targetSettings);
        String string = getResources().getString(R.string.start_label);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.start_label)");
        // Shown only when the text settings allow labels.
        startTarget.setLabel(string);
        ((DrawingArea) findCachedViewById(R.id.challengeFrame)).addView(startTarget);
        ArrayList arrayList = this.challengeViews;
        arrayList.add(startTarget);
        int i3 = 0;
        // The counter is incremented before setNumber, so numbers run from 1 to i. With i = 3 the
        // list ends up holding the start target plus targets 1, 2 and 3, four entries in all; with
        // i at 0 or below only the start target is added.
        while (i3 < i) {
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            PulseView target = new PulseView(context2);
            i3++;
            target.setNumber(i3);
            ((DrawingArea) findCachedViewById(R.id.challengeFrame)).addView((View) target);
            arrayList.add(target);
            // Only the numbered targets receive result settings; the start target gets just the
            // target settings.
            target.setResultSettings(resultSettings);
            target.setSettings(targetSettings);
        }
        ((Pointer) findCachedViewById(R.id.pointer)).bringToFront();
    }

    @Override
    public void applySetting(SceneSettings settings, int id) {
        applySettings(settings, id);
    }

    @Override
    public Pointer getSceneSession() {
        // The session handed to the controller is the pointer view itself.
        return getPointer();
    }

    @Override
    public List getElements() {
        // Returns the live list rather than a copy, so callers see targets that are added or
        // cleared later.
        return this.challengeViews;
    }

    @Override
    public View getSceneView() {
        return this;
    }

    @Override
    public DrawingArea getDrawingArea() {
        return getChallengeFrame();
    }

    @Override
    public void release() {
        // Removes only the targets; unlike stop, it leaves the preview surface and previewRunning
        // untouched.
        clearChallengeViews();
    }

    @Override
    public Pair getSceneSize() {
        // Both values are 0 until the drawing area has been laid out.
        DrawingArea drawingArea = (DrawingArea) findCachedViewById(R.id.challengeFrame);
        Intrinsics.checkNotNullExpressionValue(drawingArea, "challengeFrame");
        Integer width = Integer.valueOf(drawingArea.getWidth());
        DrawingArea drawingArea2 = (DrawingArea) findCachedViewById(R.id.challengeFrame);
        Intrinsics.checkNotNullExpressionValue(drawingArea2, "challengeFrame");
        return new Pair(width, Integer.valueOf(drawingArea2.getHeight()));
    }

    /**
     * Uses the same lazy cache as the other lookups; an id with no match is stored as null and
     * searched again on each call.
     */
    public final View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void stop() {
        ((MorphoSurfaceView) findCachedViewById(R.id.previewSurface)).onDestroy();
        // Targets are removed as well, so the next applySettings starts from an empty drawing
        // area.
        clearChallengeViews();
        this.previewRunning = false;
    }

    public final void clearChallengeViews() {
        ArrayList challengeViews = this.challengeViews;
        // Each item is cast to PulseView while copying, so the list may hold only PulseViews.
        // Removal iterates the copy.
        ArrayList views = new ArrayList(challengeViews.size());
        for (Object item : challengeViews) {
            PulseView targetView = (PulseView) item;
            views.add(targetView);
        }
        for (Object view : views) {
            ((DrawingArea) findCachedViewById(R.id.challengeFrame)).removeView((View) view);
        }
        // Clearing only after the removals keeps the list and the drawing area in step; with an
        // empty list the method does nothing.
        challengeViews.clear();
    }

    public final FrameLayout getFadeInOutOverlay() {
        FrameLayout frameLayout = (FrameLayout) findCachedViewById(R.id.fadeInOutOverlay);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "fadeInOutOverlay");
        return frameLayout;
    }

    public final DrawingArea getChallengeFrame() {
        DrawingArea drawingArea = (DrawingArea) findCachedViewById(R.id.challengeFrame);
        Intrinsics.checkNotNullExpressionValue(drawingArea, "challengeFrame");
        return drawingArea;
    }

    public final Pointer getPointer() {
        Pointer pointer = (Pointer) findCachedViewById(R.id.pointer);
        Intrinsics.checkNotNullExpressionValue(pointer, "pointer");
        return pointer;
    }

    /**
     * Attaches the listener to the whole scene; a view keeps a single touch listener, so a later
     * call replaces this one.
     */
    public void setNoTappingListener(View.OnTouchListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        setOnTouchListener(listener);
    }
}
