/*
 * Immutable value of two boolean flags, whose equals, hashCode and toString all use both flags.
 */
package unnamed;

public final class SlamCaptureInfo {
    private final boolean res100;
    private final boolean res150;

    public SlamCaptureInfo(boolean res100, boolean res150) {
        this.res100 = res100;
        this.res150 = res150;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once. Otherwise the other object must be a SlamCaptureInfo with
        // both flags equal, and null fails the instanceof check.
        if (this != other) {
            if (other instanceof SlamCaptureInfo) {
                SlamCaptureInfo that = (SlamCaptureInfo) other;
                if (this.res100 == that.res100 && this.res150 == that.res150) {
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
        // res100 weighs 31 and res150 weighs 1, so the four combinations hash to 0, 1, 31 and 32.
        int result = (this.res100 ? 1 : 0) * 31;
        return result + (this.res150 ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "SlamCaptureInfo(RES100=" + this.res100 + ", RES150=" + this.res150 + ")";
    }
}
