package unnamed;

public abstract class DocumentTypeMapping {
    // Maps each capture option to its switch case index.
    public static final int[] CAPTURE_OPTIONS_SWITCH_MAP = new int[CaptureOptions.values().length];

    static {
        // Indexes start at 1 so that 0 marks any option left unmapped.
        CAPTURE_OPTIONS_SWITCH_MAP[CaptureOptions.FACE.ordinal()] = 1;
        CAPTURE_OPTIONS_SWITCH_MAP[CaptureOptions.FINGER.ordinal()] = 2;
        CAPTURE_OPTIONS_SWITCH_MAP[CaptureOptions.DOCUMENT.ordinal()] = 3;
    }
}
