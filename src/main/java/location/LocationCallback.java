package location;

import responses.ServiceResponse;

/** Hears how each step of LocationHelper's loading ended. */
public interface LocationCallback {
    void onResult(ServiceResponse response);
}
