/*
 * Keeps a single Android Context in a public final field that callers read directly.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider {

    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }
}
