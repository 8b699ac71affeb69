package unnamed;

/** Names the engine's finger result codes for the analytics. */
public final class ResultNames {
    private ResultNames() {
    }

    public static String nameOf(int code) {
        return code == 1 ? "LIVE" : code == 0 ? "NOT_CHECKED" : "NOT_LIVE_" + code;
    }
}
