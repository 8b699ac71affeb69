/*
 * Immutable pair of color resource ids for the start and end of the background gradient that
 * SceneSettings holds; GradientBuilder supplies the default ids.
 */
package com.dramevik.biometricsdkuiextensions.settings;

public final class Gradient {
    private final int resourceIdColorStart;
    private final int resourceIdColorEnd;

    public Gradient(int resourceIdColorStart, int resourceIdColorEnd) {
        this.resourceIdColorStart = resourceIdColorStart;
        this.resourceIdColorEnd = resourceIdColorEnd;
    }

    public final int getResourceIdColorEnd() {
        return this.resourceIdColorEnd;
    }

    public final int getResourceIdColorStart() {
        return this.resourceIdColorStart;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Gradient)) {
            return false;
        } else {
            Gradient other = (Gradient) o;
            if (this.resourceIdColorStart != other.resourceIdColorStart) {
                return false;
            } else {
                return this.resourceIdColorEnd == other.resourceIdColorEnd;
            }
        }
    }

    /**
     * Computes start * 31 + end, consistent with equals comparing both ids: start 2 and end 3 give
     * 65, and start 3 and end 2 give 95, so swapped colors are not treated as equal.
     */
    public int hashCode() {
        return this.resourceIdColorStart * 31 + this.resourceIdColorEnd;
    }

    public String toString() {
        return "Gradient(resourceIdColorStart=" + this.resourceIdColorStart + ", resourceIdColorEnd=" + this.resourceIdColorEnd + ")";
    }
}
