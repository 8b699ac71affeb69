/*
 * Request kinds that a handler binds to through its constructor.
 */
package app.license2;

public enum LicenseType {
    CREATE_LICENSE,
    CREATE_LICENSE_WITH_APIKEY,
    CREATE_LICENSE_V3,
}
