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

import kotlinx.coroutines.internal.c_2;
import kotlinx.coroutines.internal.n_2;
import kotlinx.coroutines.scheduling.f_2;

import qd.g0_2;
import qd.x0_2;

import vc.j_2;

import wc.v_2;

import y.e_2;

/**
 * Vertical, centred, white-backed layout with one instruction text and a Lottie animation. Both
 * are taken from styled attributes and can be replaced later through the setters.
 */
public final class AnimatedTutorialView extends LinearLayout {
    public final c_2 scope;
    public final LottieAnimationView animationView;
    public final TextView instructionView;

    public AnimatedTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        j_2.n(context, "context");
        f_2 scheduler = g0_2.a;
        this.scope = v_2.d(n_2.a);
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.animatedTutorialView, 0, 0);
        j_2.m(attributes, "context.obtainStyledAttr\u2026dTutorialView, 0, 0\n    )");
        // Index 1 of Styleables.animatedTutorialView holds the instruction. A missing value
        // becomes an empty string, so setText never receives null.
        CharSequence instruction=attributes.getText(1);
        if (instruction == null) {
            instruction = "";
        }

        // Index 0 holds the animation resource. If none is set, 0 is passed to setAnimation.
        int animationIndex=attributes.getResourceId(0, 0);
        // Every attribute is read before recycle, because the TypedArray must not be used after it
        // is recycled.
        attributes.recycle();
        // Views are looked up only after inflating into this layout; before that, findViewById
        // finds nothing.
        inflate(context, R.layout.view_during_capture_tutorial, this);
        View findViewById9 = findViewById(R.id.instruction);
        j_2.m(findViewById9, "findViewById(R.id.instruction)");
        TextView textView = (TextView) findViewById9;
        this.instructionView = textView;
        textView.setText(instruction);
        View findViewById10 = findViewById(R.id.instructionGraphic);
        j_2.m(findViewById10, "findViewById(R.id.instructionGraphic)");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById10;
        this.animationView = lottieAnimationView;
        lottieAnimationView.setAnimation(animationIndex);

        // Registers the tutorial callback as a listener on the Lottie animator.
        TutorialAnimationCallback animation = new TutorialAnimationCallback( this, 6, lottieAnimationView ) ;
        n9.c_2 listener = new n9.c_2( n9.b_2.b, animation, n9.b_2.c, n9.b_2.d );
        lottieAnimationView.h.b.c(listener);

        Object obj = e_2.a;
        this.setBackgroundColor(z.c_2.a(context, R.color.white));
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
    }

    @Override
    public final void onDetachedFromWindow() {
        // On detach, the scope element stored under af.c_2.g, if there is one, gets a(null) before
        // the superclass detach runs.
        x0_2  jobCompletableRef = (x0_2) scope.a.h(af.c_2.g);
        if (jobCompletableRef != null) {
            jobCompletableRef.a(null);
        }
        super.onDetachedFromWindow();
    }

    public final void setText(int instructionResId) {
        String string = getResources().getString(instructionResId);
        j_2.m(string, "resources.getString(instructionResId)");
        setText(string);
    }

    public final void setText(String instructionText) {
        j_2.n(instructionText, "instructionText");
        this.instructionView.setText(instructionText);
    }

    /**
     * Replaces the animation that was set from the attributes.
     */
    public final void setLottieAnimation(int animationRawResId) {
        this.animationView.setAnimation(animationRawResId);
    }
}
