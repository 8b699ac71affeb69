package state;

/** The names chosen on the delivery screen; "" while nothing is chosen. */
public final class SelectionState {
    public static String reasonSaved = "";
    public static String regionSaved = "";
    public static String communeSaved = "";
    public static String officeSaved = "";

    private SelectionState() {
    }
}
