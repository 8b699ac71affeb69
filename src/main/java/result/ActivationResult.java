package result;

import item.ItemStatus;

/**
 * What a licence activation returns.
 */
public interface ActivationResult {

    ItemStatus getStatus();

    byte[] getLicense();
}
