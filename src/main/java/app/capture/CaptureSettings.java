/*
 * Serializable contract for the shared capture settings that CaptureConfigBase implements;
 * processing parameters and last result id are read-only, and the rest are readable and writable.
 */
package app.capture;

import java.io.Serializable;

import app.debug.DebugDataSettings;

public interface CaptureSettings extends Serializable {

    void setFlashMode(FlashMode flashMode);

    void setTorchMode(TorchMode torchMode);

    long getTimeout();

    TorchMode getTorchMode();

    void setCameraFacing(CameraFacing cameraFacing);

    DebugDataSettings getProcessingParams();

    long getLastResultId();

    FlashMode getFlashMode();

    void setTimeout(long timeout);

    CameraFacing getCameraFacing();
}
