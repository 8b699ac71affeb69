/*
 * Holds one activation's outcome and returns its status and licence bytes exactly as given;
 * getFeatures keeps the interface's empty default.
 */
package result;

import item.ItemStatus;

public class LicenseActivationResult implements ActivationResult {

    private final String id;
    private final String activationId;
    private final ItemStatus status;
    private final byte[] license;

    public LicenseActivationResult(String id, String activationId, ItemStatus status, byte[] license) {
        this.id = id;
        this.activationId = activationId;
        this.status = status;
        this.license = license;
    }

    @Override
    public ItemStatus getStatus() {
        return status;
    }

    @Override
    public byte[] getLicense() {
        // The stored array itself is returned, not a copy, so a caller's writes to it show in this
        // result.
        return license;
    }
}
