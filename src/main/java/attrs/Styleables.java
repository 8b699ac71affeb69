package attrs;

import com.araf.srcei.reimpresion.R;

/** The styled attributes of the app's own views: AnimatedTutorialView's animation (0) and text (1). */
public final class Styleables {
    public static final int[] animatedTutorialView = R.styleable.AnimatedTutorialView;
}
