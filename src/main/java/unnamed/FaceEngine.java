/*
 * Process-wide SdkEngine that delegates licensing work to NativeBridge. The static block tries to
 * load four native libraries and swallows any UnsatisfiedLinkError. getInstance lazily creates a
 * single shared instance. init loads two of those libraries again and then initializes
 * NativeBridge. activate checks its arguments on the caller's thread and then runs
 * NativeBridge.activate in an ActivationTask, so the result reaches the caller's
 * ActivationCallback. getActivationResult queries NativeBridge synchronously.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import callbacks.ActivationCallback;
import app.license.NetworkConfig;
import engine.NativeBridge;
import errors.ActivationError;
import errors.LicenceException;
import errors.LicenceIOException;
import errors.LicenceStoreException;
import result.ActivationResult;
import sdk.SdkEngine;

public class FaceEngine implements SdkEngine {

    static {
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("license-holder-lkms");
            System.loadLibrary("mscengine");
            System.loadLibrary("MorphoLite");
        } catch (UnsatisfiedLinkError e) {
            // load failures are ignored here
        }
        instance = null;
    }

    private static FaceEngine instance;


    /**
     * The context is only checked for null and is not stored.
     */
    private FaceEngine(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context may not be null");
        }
    }

    /**
     * Only the first call's context matters. A null context on that call throws, and later calls
     * return the same instance whatever context they pass.
     */
    public static SdkEngine getInstance(final Context context) {
        if (instance == null) {
            instance = new FaceEngine(context);
        }
        return instance;
    }

    @Override
    public void init(final Context context) throws LicenceException, LicenceStoreException, LicenceIOException {
        // If the static block's load failed, this repeat makes init throw UnsatisfiedLinkError
        // instead of the failure staying silent. A library that is already loaded is not loaded
        // again.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("license-holder-lkms");

        NativeBridge.init(context);
    }

    @Override
    public void activate(final Context context,
                         final String url,
                         final NetworkConfig config,
                         final byte[] activationData,
                         final ActivationCallback events) {
        // These checks throw before any task is created, so bad arguments fail synchronously and
        // never reach the callback. config is not checked.
        if (url == null) {
            throw new IllegalArgumentException("url may not be null");
        }
        if (activationData == null) {
            throw new IllegalArgumentException("activationData may not be null");
        }
        if (events == null) {
            throw new IllegalArgumentException("events may not be null");
        }
        // Running on THREAD_POOL_EXECUTOR lets activations run in parallel instead of on
        // AsyncTask's serial default executor.
        new ActivationTask(events) {
            @Override public final Object call() throws ActivationError {
                return NativeBridge.activate(context, config, url, activationData);
            }
        }.executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR,
            new Void[0]
        );
    }

    @Override
    public ActivationResult getActivationResult(final Context context) throws LicenceStoreException {
        return NativeBridge.getActivationResult(context);
    }
}
