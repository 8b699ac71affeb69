/*
 * A vertical LinearLayout that shows an instruction text next to a Lottie animation. The
 * constructor reads the text and the animation resource from XML attributes, inflates its layout
 * into itself, binds the two child views and registers a TutorialAnimationCallback on the
 * animator. After that, setText and setLottieAnimation replace either part. A main-dispatcher
 * coroutine scope is exposed publicly for as long as the view is attached and is cancelled in
 * onDetachedFromWindow.
 */
package com.dramevik.cl.araf.reprint.framework.biometric.common.tutorial.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import attrs.Styleables;

import callbacks.TutorialAnimationCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.araf.srcei.reimpresion.R;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class AnimatedTutorialView extends LinearLayout {
    public final CoroutineScope scope;
    public final LottieAnimationView animationView;
    public final TextView instructionView;

    public AnimatedTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        // The scope is created without an explicit Job; the CoroutineScope factory adds one, and
        // that Job is what onDetachedFromWindow finds and cancels.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // No default style attribute or resource is used; index 1 of the styleable array supplies
        // the text and index 0 the animation resource.
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.animatedTutorialView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(attributes, "context.obtainStyledAttr\u2026dTutorialView, 0, 0\n    )");
        CharSequence instruction=attributes.getText(1);
        // An unset text attribute becomes an empty string, so setText below never receives null.
        if (instruction == null) {
            instruction = "";
        }

        // This falls back to 0 when the attribute is missing, and that 0 is passed unchanged to
        // setAnimation.
        int animationIndex=attributes.getResourceId(0, 0);
        // Both values are read before recycling, because a recycled TypedArray must not be read
        // again.
        attributes.recycle();
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below can find them.
        inflate(context, R.layout.view_during_capture_tutorial, this);
        View findViewById9 = findViewById(R.id.instruction);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.instruction)");
        TextView textView = (TextView) findViewById9;
        this.instructionView = textView;
        textView.setText(instruction);
        View findViewById10 = findViewById(R.id.instructionGraphic);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.instructionGraphic)");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById10;
        this.animationView = lottieAnimationView;
        lottieAnimationView.setAnimation(animationIndex);

        // Registers the tutorial callback as a listener on the Lottie animator.
        TutorialAnimationCallback animation = new TutorialAnimationCallback( this, 6, lottieAnimationView ) ;
        lottieAnimationView.addAnimatorListener(animation);

        // Background, gravity and orientation are set last, so they override whatever the XML
        // attributes applied to this view.
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
    }

    @Override
    public final void onDetachedFromWindow() {
        // On detach, the scope's job, if there is one, is cancelled before the superclass detach
        // runs.
        Job jobCompletableRef = (Job) scope.getCoroutineContext().get(Job.Key);
        if (jobCompletableRef != null) {
            jobCompletableRef.cancel(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Resolves the string resource and delegates to setText(String), so both overloads end at the
     * same TextView.
     */
    public final void setText(int instructionResId) {
        String string = getResources().getString(instructionResId);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(instructionResId)");
        setText(string);
    }

    public final void setText(String instructionText) {
        Intrinsics.checkNotNullParameter(instructionText, "instructionText");
        this.instructionView.setText(instructionText);
    }

    /**
     * Replaces only the animation; the listener added in the constructor stays on the same
     * LottieAnimationView.
     */
    public final void setLottieAnimation(int animationRawResId) {
        this.animationView.setAnimation(animationRawResId);
    }
}
