/*
 * Two connection kinds, WIFI and DEFAULT, carrying no extra data.
 */
package analytics;

public enum ConnectionType {
    WIFI,
    DEFAULT;

}
