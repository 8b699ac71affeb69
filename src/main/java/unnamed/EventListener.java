package unnamed;

/** The engine's application types (Init's second argument). */
public enum EventListener {
    MSC_APP_FACE(1),
    MSC_APP_FP(2),
    MSC_APP_IRIS(3),
    MSC_APP_DOC(4),
    MSC_APP_MRZ(5);

    public final int mscValue;

    EventListener(int mscValue) {
        this.mscValue = mscValue;
    }
}
