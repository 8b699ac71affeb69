package callbacks;

import errors.ActivationError;

/**
 * Hears how an activation goes: onStart first, then onError or onSuccess.
 */
public interface ActivationCallback {

    void onStart();

    void onError(ActivationError error);

    void onSuccess(Object result);
}
