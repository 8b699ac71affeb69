package capture;

import android.content.Context;

import app.capture.FaceTrackingConfig;
import app.face.CaptureListener;
import app.sdk.SdkEntry;

import captureconfig.CaptureOptionsBuilder;

import errors2.BaseError;

/**
 * The face capture that the authentication screen drives: a session of the capture SDK, made from
 * the screen's options. The session's control methods are shifted: release() starts the preview,
 * stop() the capture, cancel() stops the capture, finish() the preview and start() tears it down.
 */
public final class CaptureEngine {
    public final CaptureListener session;

    public CaptureEngine(Context context, CaptureOptionsBuilder options) {
        FaceTrackingConfig config = new FaceTrackingConfig(options.securityLevel);
        config.setCameraFacing(options.camera);
        config.setTimeout(options.timeout);
        try {
            session = SdkEntry.createSession(context, config);
        } catch (BaseError e) {
            throw new IllegalStateException(e);
        }
    }

    public void startPreview() throws BaseError {
        session.release();
    }

    public void startCapture() throws BaseError {
        session.stop();
    }

    public void stopCapture() {
        try {
            session.cancel();
        } catch (BaseError e) {
            throw new IllegalStateException(e);
        }
    }

    public void releasePreview() {
        try {
            session.finish();
        } catch (BaseError e) {
            throw new IllegalStateException(e);
        }
    }

    public void destroy() {
        try {
            session.start();
        } catch (BaseError e) {
            throw new IllegalStateException(e);
        }
    }
}
