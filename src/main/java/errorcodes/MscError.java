package errorcodes;

/** The engine's error codes that the session raises itself. */
public enum MscError {
    MSC_ERR_INIT(-1);

    private final int mscValue;

    MscError(int mscValue) {
        this.mscValue = mscValue;
    }

    public int getMscValue() {
        return mscValue;
    }
}
