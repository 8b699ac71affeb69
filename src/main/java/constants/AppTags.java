package constants;

/** The app's log tag. */
public final class AppTags {
    public static final String TAG = "Reimpresion";

    private AppTags() {
    }
}
