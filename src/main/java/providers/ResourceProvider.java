package providers;

import android.content.Context;

/** The app's texts for a screen's presenter. */
public final class ResourceProvider {
    public final Context context;

    public ResourceProvider(Context context, int flags) {
        this.context = context;
    }

    public String getString(int id) {
        return context.getString(id);
    }
}
