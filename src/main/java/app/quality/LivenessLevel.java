/*
 * Three liveness strengths implementing Level, declared from NO_LIVENESS up to HIGH.
 */
package app.quality;

public enum LivenessLevel implements Level {
    NO_LIVENESS,
    MEDIUM,
    HIGH
}
