package location;

import android.app.Activity;

import app.license3.AuthCallback;
import app.license3.ComunaLoader;
import app.license3.OfficesFetcher;
import app.resources.ids.StringIds;
import responses.ServiceResponse;
import storage.WebClientImpl;

/**
 * Loads the service's offices and then its communes into the catalogue. Each reply goes to the
 * callback: on success with the kind the reply set, otherwise with the message to show.
 */
public class LocationHelper implements AuthCallback {
    private final Activity activity;
    private final LocationCallback callback;

    public LocationHelper(Activity activity, LocationCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The app was validated with its offices to load: loads them. */
    public void onOfficesLoaded() {
        new OfficesFetcher().fetch(activity, this);
    }

    /** The offices are in: loads the communes. */
    public void onCommunesLoaded() {
        new ComunaLoader().load(activity, this);
    }

    @Override
    public void onSuccess() {
        WebClientImpl.ValidationResult r = WebClientImpl.lastResult;
        callback.onResult(new ServiceResponse("OK".equals(r.getStatus()), r.getKind(), "",
                activity.getString(StringIds.errorDefaultTitle), r.getMessage(), false, true));
    }

    @Override
    public void showMessage(String error, int value) {
        callback.onResult(new ServiceResponse(false, null, "",
                activity.getString(StringIds.errorDefaultTitle), error, false, true));
    }

    @Override
    public void onDecision(Boolean value) {
    }

    @Override
    public void onComplete() {
    }
}
