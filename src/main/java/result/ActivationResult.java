package result;

import item.ItemStatus;
import licensing.protocol.LicenseEntry;

import java.util.Collections;
import java.util.List;

/**
 * What a licence activation returns.
 */
public interface ActivationResult {

    ItemStatus getStatus();

    byte[] getLicense();

    /** The licence's feature entries: none unless a licence that lists them was activated. */
    default List<LicenseEntry> getFeatures() {
        return Collections.emptyList();
    }
}
