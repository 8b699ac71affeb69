/*
 * Five quality grades declared from VERY_LOW to VERY_HIGH; this enum implements no interface.
 */
package app.quality;

public enum QualityLevel {
    VERY_LOW,
    LOW,
    MEDIUM,
    HIGH,
    VERY_HIGH
}
