/*
 * Returns FaceEngine.getInstance for the given context, typed as sdk.SdkEngine.
 */
package unnamed;

import android.content.Context;

/** Hands out the licence engine. */
public final class EngineProvider {
    private EngineProvider() {
    }

    public static sdk.SdkEngine getEngine(Context context) {
        return FaceEngine.getInstance(context);
    }
}
