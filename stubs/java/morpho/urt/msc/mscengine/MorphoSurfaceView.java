package morpho.urt.msc.mscengine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** Stand-in for the capture engine's camera preview surface (vendor native library): a plain surface. */
public class MorphoSurfaceView extends SurfaceView {
    public MorphoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
        setVisibility(GONE);
    }
}
