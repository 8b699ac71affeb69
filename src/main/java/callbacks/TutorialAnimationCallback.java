package callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/** Ends the capture tutorial when its animation has played: the tutorial gives way to the capture. */
public final class TutorialAnimationCallback extends AnimatorListenerAdapter {
    public final View tutorialView;
    public final LottieAnimationView animationView;

    public TutorialAnimationCallback(View tutorialView, int flags, LottieAnimationView animationView) {
        this.tutorialView = tutorialView;
        this.animationView = animationView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        tutorialView.setVisibility(View.GONE);
    }
}
