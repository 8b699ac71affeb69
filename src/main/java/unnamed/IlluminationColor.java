/*
 * Value pair of a display colour int and a display time long, with equals, hashCode and toString
 * over both fields. Two instances are equal only when both numbers match.
 */
package unnamed;

public final class IlluminationColor {

    final int displayColor;

    final long displayTime;

    public IlluminationColor(final int displayColor,
                             final long displayTime) {
        this.displayColor = displayColor;
        this.displayTime = displayTime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof IlluminationColor) {
                IlluminationColor other = (IlluminationColor) o;
                if ((this.displayColor == other.displayColor) && (this.displayTime == other.displayTime)) {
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
        // The colour is multiplied by 31 and the time is folded to an int. For colour 2 and time
        // 5, the result is 62 + 5 = 67.
        int result = this.displayColor * 31;
        long time = this.displayTime;
        return result + ((int) (time ^ time >>> 32));
    }

    @Override
    public final String toString() {
        return ("IlluminationColor(displayColor=" + this.displayColor + ", displayTime=" + this.displayTime + ")");
    }
}
