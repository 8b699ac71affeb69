/*
 * Identifies the network operation each request class handles; checkOperation rejects all others.
 */
package license.api;

public enum LicenseOperation {
    INIT_LICENSE, ACTIVATE_LICENSE, ACTIVATION_DATA_WITH_APIKEY,
    CREATE_LICENSE_V3
}
