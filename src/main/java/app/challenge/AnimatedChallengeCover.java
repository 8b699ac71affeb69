package app.challenge;

import android.view.View;
import android.widget.FrameLayout;

import util.Preconditions;

/**
 * Animated version to display the cover screen.
 *
 * @property coveringView view placed over the challenge
 * @property challengeView challenge's View
 *
 */
public final class AnimatedChallengeCover extends  ChallengeCover implements ChallengeAnimation {
    private final long durationMs;
    private final long fadeDurationMs;
    private final float scaleFactor;

    /**
     * The covering view and the challenge view are the only inputs; timing and scale come from the
     * fixed values below.
     */
    public AnimatedChallengeCover(View coveringView, FrameLayout challengeView) {
        super(coveringView, challengeView);
        Preconditions.checkNotNullParameter(coveringView, "coveringView");
        Preconditions.checkNotNullParameter(challengeView, "challengeView");
        // Fixed values that callers cannot change: 500 ms duration, 500 ms fade and a scale factor
        // of 3.5.
        this.durationMs = 500L;
        this.fadeDurationMs = 500L;
        this.scaleFactor = 3.5F;
    }
}
