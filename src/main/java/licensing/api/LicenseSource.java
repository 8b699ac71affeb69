package licensing.api;

/**
 * Implemented by anything that can supply a human-readable description of a license.
 */
public interface LicenseSource {
    /**
     * Get license description.
     * @return description string
     */
    abstract String getDescription();
}
