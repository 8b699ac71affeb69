/*
 * The SDK's licensing contract. init can fail with licence, store or I/O errors. activate returns
 * nothing, so its outcome reaches the caller only through the events callback. getActivationResult
 * reads the outcome back and can fail only with a store error.
 */
package sdk;

import android.content.Context;

import app.license.NetworkConfig;
import callbacks.ActivationCallback;
import errors.LicenceException;
import errors.LicenceIOException;
import errors.LicenceStoreException;
import result.ActivationResult;

/**
 * The SDK's engine: it activates the SDK's licence and loads it.
 */
public interface SdkEngine {

    void init(Context context) throws LicenceException, LicenceStoreException, LicenceIOException;

    void activate(Context context, String url, NetworkConfig config, byte[] activationData,
                  ActivationCallback events);

    ActivationResult getActivationResult(Context context) throws LicenceStoreException;
}
