package choreography;

import android.view.Choreographer;
import android.view.View;

/** Redraws the scene on every frame while it is posted. */
public final class FrameTicker implements Choreographer.FrameCallback {
    public final Choreographer choreographer = Choreographer.getInstance();
    public final View view;

    public FrameTicker(View view) {
        this.view = view;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        view.invalidate();
        choreographer.postFrameCallback(this);
    }
}
