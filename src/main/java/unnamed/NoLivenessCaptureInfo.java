/*
 * Immutable value holding three boolean flags, with equals, hashCode and toString over all three,
 * so objects with equal flags are equal and have equal hashes.
 */
package unnamed;

public final class NoLivenessCaptureInfo {
    private final boolean res100;
    private final boolean res105;
    private final boolean res150;

    public NoLivenessCaptureInfo(boolean res100, boolean res105, boolean res150) {
        this.res100 = res100;
        this.res105 = res105;
        this.res150 = res150;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the other object must be this class
        // and match all three flags, and null fails the instanceof check.
        if (this != other) {
            if (other instanceof NoLivenessCaptureInfo) {
                NoLivenessCaptureInfo that = (NoLivenessCaptureInfo) other;
                if (this.res100 == that.res100 && this.res105 == that.res105 && this.res150 == that.res150) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The flags act as base-31 digits. For true, false, true the result is 31, then (31+0)*31
        // = 961, then 962. Every combination gives a distinct value from 0 to 993.
        int result = (this.res100 ? 1 : 0) * 31;
        result = (result + (this.res105 ? 1 : 0)) * 31;
        return result + (this.res150 ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "NoLivenessCaptureInfo(RES100=" + this.res100 + ", RES105=" + this.res105 + ", RES150=" + this.res150 + ")";
    }
}
