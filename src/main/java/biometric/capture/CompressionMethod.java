/*
 * Lists the three image compression formats a Compression record can name.
 */
package biometric.capture;

public enum CompressionMethod {
    WSQ,
    JPEG,
    JPEG2000
}
