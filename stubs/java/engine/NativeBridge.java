package engine;

import android.content.Context;
import android.os.Bundle;

import app.license.LogicManager;
import app.license.NetworkConfig;
import app.license2.LicenseType;
import errors.ActivationError;
import errors.LicenceException;
import errors.LicenceIOException;
import errors.LicenceStoreException;
import result.ActivationResult;

/**
 * Stand-in for the Java side of the SDK maker's native licence library, which can't be had. It
 * hands an activation to the licence server through the project's own licence client
 * (LogicManager, CREATE_LICENSE) and keeps no licence, so there is never one to load.
 */
public final class NativeBridge {

    private NativeBridge() {
    }

    public static void init(Context context) throws LicenceException, LicenceStoreException, LicenceIOException {
        throw new LicenceStoreException("No License available");
    }

    public static Object activate(Context context, NetworkConfig config, String url, byte[] activationData)
            throws ActivationError {
        LogicManager manager = LogicManager.getInstance(context);
        manager.applyConfig(config);
        Bundle params = new Bundle();
        params.putString("PARAM_URL", url);
        params.putByteArray("PARAM_ACTIVATION_DATA", activationData);
        return manager.execute(LicenseType.CREATE_LICENSE).handle(context, params);
    }

    public static ActivationResult getActivationResult(Context context) throws LicenceStoreException {
        throw new LicenceStoreException("No License available");
    }
}
