package unnamed;

import android.content.Context;

/** The label the engine is initialised with: the application's package. */
public final class ContextLabel implements Labeled {
    private final Context context;

    public ContextLabel(Context context) {
        this.context = context;
    }

    @Override
    public String getLabel() {
        return context.getPackageName();
    }
}
