package unnamed;

/** What a session captures; selects the engine's models. */
public enum CaptureOptions {
    FACE,
    FINGER,
    DOCUMENT
}
