package session;

/** Flags and inputs the screens share for the life of the process. */
public final class SessionData {
    public static boolean messageShown;
    public static boolean updateRequired;
    public static boolean dataPolicyAccepted;
    public static String firstInput = "";
    public static String secondInput = "";
    public static String thirdInput = "";
    public static String fourthInput = "";

    private SessionData() {
    }
}
