/*
 * Value holder for seven flags copied from a capture result, with field-by-field equality, a
 * matching hash and a readable string form.
 */
package unnamed;

public final class Cr2dCaptureInfo {
    private final boolean res100;
    private final boolean res108;
    private final boolean res109;
    private final boolean res112;
    private final boolean res113;
    private final boolean res114;
    private final boolean res150;

    public Cr2dCaptureInfo(boolean res100, boolean res108, boolean res109, boolean res112, boolean res113, boolean res114, boolean res150) {
        this.res100 = res100;
        this.res108 = res108;
        this.res109 = res109;
        this.res112 = res112;
        this.res113 = res113;
        this.res114 = res114;
        this.res150 = res150;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Cr2dCaptureInfo) {
                Cr2dCaptureInfo it = (Cr2dCaptureInfo) obj;
                // Two infos are equal only when all seven flags match pairwise.
                if (res100 == it.res100 && res108 == it.res108 && res109 == it.res109 && res112 == it.res112 && res113 == it.res113 && res114 == it.res114 && res150 == it.res150) {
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
        // Folds the flags in declaration order with multiplier 31; with only res100 true the
        // result is 31^6 = 887503681, and with only res150 true it is 1.
        int result = res100 ? 1 : 0;
        result = (31 * result) + (res108 ? 1 : 0);
        result = (31 * result) + (res109 ? 1 : 0);
        result = (31 * result) + (res112 ? 1 : 0);
        result = (31 * result) + (res113 ? 1 : 0);
        result = (31 * result) + (res114 ? 1 : 0);
        return (31 * result) + (res150 ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Labels use upper-case RES names while the fields are lower case, so the text reads like
        // RES108=false.
        return "Cr2dCaptureInfo(RES100=" + res100 + ", RES108=" + res108 + ", RES109=" + res109 + ", RES112=" + res112 + ", RES113=" + res113 + ", RES114=" + res114 + ", RES150=" + res150 + ")";
    }
}
