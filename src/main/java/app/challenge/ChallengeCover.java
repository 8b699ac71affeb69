package app.challenge;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import util.Preconditions;

/**
 * Class which holds a cover screen over the challenge
 *
 * @property coveringView view placed over the challenge
 * @property challengeView challenge's View
 *
 */
public abstract class ChallengeCover {

    public static final Companion Companion = new Companion(null);

    private final View coveringView;
    private final FrameLayout challengeView;

    /**
     * Both views are checked for null before either field is set.
     */
    public ChallengeCover(View coveringView, FrameLayout challengeView) {
        Preconditions.checkNotNullParameter(coveringView, "coveringView");
        Preconditions.checkNotNullParameter(challengeView, "challengeView");
        this.coveringView = coveringView;
        this.challengeView = challengeView;
    }

    /**
     * Companion declares no members; it can only be built through the public constructor, which
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
