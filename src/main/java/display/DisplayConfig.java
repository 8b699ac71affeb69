package display;

/** The display flags that the start screen sets from the display mode (always opposite). */
public final class DisplayConfig {
    private static final DisplayConfig INSTANCE = new DisplayConfig();
    private boolean flagOne;
    private boolean flagTwo;

    public static DisplayConfig getInstance() {
        return INSTANCE;
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }
}
