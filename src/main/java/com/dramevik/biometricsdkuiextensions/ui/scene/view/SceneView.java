package com.dramevik.biometricsdkuiextensions.ui.scene.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.k2_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import actions.SceneAction;

import callbacks.Callback;

import challengesettings.ChallengeSettings;
import challengesettings.LabelMode;
import challengesettings.PointerMode;
import challengesettings.PointerSettings;
import challengesettings.TargetSettings;

import com.araf.srcei.reimpresion.R;
import com.dramevik.biometricsdkuiextensions.ui.addons.CircularPulseView;
import com.dramevik.biometricsdkuiextensions.ui.scene.drawing.DrawingArea;
import com.dramevik.biometricsdkuiextensions.ui.scene.pointer.Pointer;

import dispatchers.DispatcherHolder;

import gradients.GradientColors;

import java.util.ArrayList;
import java.util.HashMap;

import kotlinutils.CollectionUtils;
import kotlinutils.EmptyItems;
import kotlinutils.ScopeFactory;

import kotlinx.coroutines.internal.c_2;
import kotlinx.coroutines.internal.n_2;
import kotlinx.coroutines.scheduling.f_2;

import morpho.urt.msc.mscengine.MorphoSurfaceView;

import nullsafety.NullChecks;
import nullsafety.ValuePair;

import preview.PreviewSettings;

import scenecontract.SceneContract;

import scenesettings.ResultSettings;
import scenesettings.SceneSettings;

import sizes.CollectionSizes;

import styleables.SceneStyleable;

import targets.TargetView;

/**
 * Hosts the preview, the pointer and the challenge targets. Targets live in challengeFrame and are
 * tracked in challengeViews so they can be removed together.
 */
public final class SceneView extends ConstraintLayout implements SceneContract {
    public static final int INITIAL_STATE;

    public HashMap viewCache;
    public final ArrayList challengeViews;
    public boolean previewRunning;
    public final c_2 scope;

    static {
        INITIAL_STATE = 0;
    }

    public SceneView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        f_2 defaultScheduler = DispatcherHolder.defaultScheduler;
        this.scope = ScopeFactory.createScope(n_2.a);
        this.challengeViews = CollectionUtils.toMutableList(EmptyItems.INSTANCE);
        // Inflated before the attributes are read, because setSceneBorders looks up the border
        // views from this layout.
        View.inflate(getContext(), R.layout.scene_layout, this);
        if (attributeSet != null) {
            TypedArray typedArrayObtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, SceneStyleable.sceneViewAttrs, 0, 0);
            // Borders stay visible unless the attribute is explicitly false. The array must be
            // recycled after use.
            setSceneBorders(typedArrayObtainStyledAttributes.getBoolean(0, true));
            typedArrayObtainStyledAttributes.recycle();
        }
    }

    private final void setBackgroundGradient(GradientColors colors) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colors.startColor, colors.endColor});
        setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Only hides borders. Passing true leaves them as they are, and nothing here shows them again.
     */
    private final void setSceneBorders(boolean z) {
        if (!z) {
            ImageView borderLB = (ImageView) findCachedViewById(R.id.imgBorderLB);
            NullChecks.checkExpression(borderLB, "imgBorderLB");
            ImageView borderLT = (ImageView) findCachedViewById(R.id.imgBorderLT);
            NullChecks.checkExpression(borderLT, "imgBorderLT");
            ImageView borderRB = (ImageView) findCachedViewById(R.id.imgBorderRB);
            NullChecks.checkExpression(borderRB, "imgBorderRB");
            ImageView borderRT = (ImageView) findCachedViewById(R.id.imgBorderRT);
            NullChecks.checkExpression(borderRT, "imgBorderRT");
            for (View view : new View[]{borderLB, borderLT, borderRB, borderRT}) {
                // 8 is GONE, so the hidden borders also give up their layout space.
                view.setVisibility(8);
            }
        }
    }

    /**
     * settings must be a ChallengeSettings, since it is cast before any check. i is the number of
     * numbered targets added after the start target.
     */
    public final void applySettings(SceneSettings sceneSettings, int i) {
        NullChecks.checkParameter(sceneSettings, "settings");
        ChallengeSettings challengeSettings = (ChallengeSettings) sceneSettings;
        PreviewSettings previewSettings = challengeSettings.previewSettings;
        SceneAction previewAction = new SceneAction(this, 5, previewSettings);
        // Skipped while previewRunning is set. stop() clears the flag, so the next call runs the
        // action again.
        if (!this.previewRunning) {
            previewAction.execute();
        }
        setBackgroundGradient(challengeSettings.backgroundGradient);
        if (sceneSettings instanceof ChallengeSettings) {
            ChallengeSettings currentSettings = (ChallengeSettings) sceneSettings;
            Pointer pointer = getPointer();
            PointerSettings pointerSettings = currentSettings.pointerSettings;
            NullChecks.checkParameter(pointerSettings, "settings");
            // The new background must be set before tinting, because getBackground() returns
            // whatever drawable is current.
            pointer.findCachedViewById(R.id.pointerBackground).setBackgroundResource(pointerSettings.backgroundResource);
            View pointerBackground = pointer.findCachedViewById(R.id.pointerBackground);
            NullChecks.checkExpression(pointerBackground, "pointerBackground");
            pointerBackground.getBackground().setTint(pointerSettings.tintColor);
            switch (pointerSettings.mode) {
                case PULSING:
                    ((CircularPulseView) pointer.findCachedViewById(R.id.pulseView)).configure(pointerSettings.pulseSettings);
                    pointer.startPulse();
                    pointer.mode = PointerMode.PULSING;
                    break;
                case TRACKING:
                    CircularPulseView circularPulseView = (CircularPulseView) pointer.findCachedViewById(R.id.pulseView);
                    NullChecks.checkExpression(circularPulseView, "pulseView");
                    // 4 is INVISIBLE: the pulse view is hidden but keeps its space.
                    circularPulseView.setVisibility(4);
                    pointer.mode = PointerMode.TRACKING;
                    break;
                // Any other mode leaves the pointer's mode and pulse state as they were.
                default:
                    break;
            }
            pointer.options = pointerSettings.options;
            TargetSettings targetSettings = currentSettings.targetSettings;
            NullChecks.checkParameter(targetSettings, "targetSettings");
            ResultSettings resultSettings = currentSettings.resultSettings;
            NullChecks.checkParameter(resultSettings, "resultSettings");
            Context context = getContext();
            NullChecks.checkExpression(context, "context");
            TargetView startTarget = new TargetView(context);
            startTarget.applySettings(targetSettings);
            TextView textView = (TextView) startTarget.findCachedViewById(R.id.txtNumber);
            int textColor = targetSettings.textColor;
            // Applied after applySettings, so this color takes precedence over any color
            // applySettings gave txtNumber.
            textView.setTextColor(textColor);
            String string = getResources().getString(R.string.start_label);
            NullChecks.checkExpression(string, "resources.getString(R.string.start_label)");
            LabelMode labelsOnly = LabelMode.LABELS_ONLY;
            LabelMode startLabelMode = startTarget.settings.labelMode;
            if (startLabelMode == LabelMode.ALL || startLabelMode == labelsOnly) {
                TextView textView2 = (TextView) startTarget.findCachedViewById(R.id.txtNumber);
                NullChecks.checkExpression(textView2, "txtNumber");
                textView2.setTypeface(Typeface.SANS_SERIF);
                ((TextView) startTarget.findCachedViewById(R.id.txtNumber)).setTextSize(2, 15.0f);
                TextView textView3 = (TextView) startTarget.findCachedViewById(R.id.txtNumber);
                NullChecks.checkExpression(textView3, "txtNumber");
                textView3.setText(string);
            }
            ((DrawingArea) findCachedViewById(R.id.challengeFrame)).addView(startTarget);
            // Views are appended, not replaced. Call clearChallengeViews or stop before
            // reapplying, or a second set stacks up. The start target goes in before the numbered
            // ones.
            ArrayList arrayList = this.challengeViews;
            arrayList.add(startTarget);
            int i3 = 0;
            // Adds i targets labelled 1..i, because the counter is bumped before use. An i of 3
            // gives start, 1, 2, 3, and zero or negative adds only the start target.
            while (i3 < i) {
                Context context2 = getContext();
                NullChecks.checkExpression(context2, "context");
                TargetView target = new TargetView(context2);
                i3++;
                LabelMode numbersOnly = LabelMode.NUMBERS_ONLY;
                LabelMode targetLabelMode = target.settings.labelMode;
                if (targetLabelMode == LabelMode.ALL || targetLabelMode == numbersOnly) {
                    TextView textView4 = (TextView) target.findCachedViewById(R.id.txtNumber);
                    NullChecks.checkExpression(textView4, "txtNumber");
                    textView4.setText(String.valueOf(i3));
                }
                ((DrawingArea) findCachedViewById(R.id.challengeFrame)).addView((View) target);
                arrayList.add(target);
                // Only numbered targets receive resultSettings, set before their settings are
                // applied.
                target.resultSettings = resultSettings;
                target.applySettings(targetSettings);
                ((TextView) target.findCachedViewById(R.id.txtNumber)).setTextColor(textColor);
            }
            ((Pointer) findCachedViewById(R.id.pointer)).bringToFront();
        }
    }

    @Override
    public ValuePair getSceneSize() {
        DrawingArea drawingArea = (DrawingArea) findCachedViewById(R.id.challengeFrame);
        NullChecks.checkExpression(drawingArea, "challengeFrame");
        Integer width = Integer.valueOf(drawingArea.getWidth());
        DrawingArea drawingArea2 = (DrawingArea) findCachedViewById(R.id.challengeFrame);
        NullChecks.checkExpression(drawingArea2, "challengeFrame");
        return new ValuePair(width, Integer.valueOf(drawingArea2.getHeight()));
    }

    /**
     * Caches lookups by id. A null result is stored but looked up again on the next call.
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

    public final void stop() {
        ((MorphoSurfaceView) findCachedViewById(R.id.previewSurface)).onDestroy();
        clearChallengeViews();
        this.previewRunning = false;
    }

    public final void clearChallengeViews() {
        ArrayList challengeViews = this.challengeViews;
        // Each item is cast to TargetView while copying, so the list may hold only TargetViews.
        // Removal iterates the copy.
        ArrayList views = new ArrayList(CollectionSizes.sizeOrDefault(challengeViews, 10));
        for (Object item : challengeViews) {
            TargetView targetView = (TargetView) item;
            views.add(targetView);
        }
        for (Object view : views) {
            ((DrawingArea) findCachedViewById(R.id.challengeFrame)).removeView((View) view);
        }
        // Emptied only after every view has been detached from challengeFrame.
        challengeViews.clear();
    }

    public final FrameLayout getFadeInOutOverlay() {
        FrameLayout frameLayout = (FrameLayout) findCachedViewById(R.id.fadeInOutOverlay);
        NullChecks.checkExpression(frameLayout, "fadeInOutOverlay");
        return frameLayout;
    }

    public final DrawingArea getChallengeFrame() {
        DrawingArea drawingArea = (DrawingArea) findCachedViewById(R.id.challengeFrame);
        NullChecks.checkExpression(drawingArea, "challengeFrame");
        return drawingArea;
    }

    public final Pointer getPointer() {
        Pointer pointer = (Pointer) findCachedViewById(R.id.pointer);
        NullChecks.checkExpression(pointer, "pointer");
        return pointer;
    }

    @Override
    public void setNoTappingListener(Callback listener) {
        NullChecks.checkParameter(listener, "listener");
        // Replaces any touch listener already set on this view.
        setOnTouchListener(new k2_2(1, listener));
    }
}
