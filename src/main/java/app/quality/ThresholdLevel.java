/*
 * Four threshold settings implementing Level, declared from NONE up to MEDIUM.
 */
package app.quality;

public enum ThresholdLevel implements Level {
    NONE,
    VERY_LOW,
    LOW,
    MEDIUM
}
