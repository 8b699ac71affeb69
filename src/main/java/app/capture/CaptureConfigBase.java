/*
 * Holds the common capture settings (camera side, torch, flash, timeout, processing parameters and
 * last result id) behind the CaptureSettings interface. It supplies defaults for a fresh
 * configuration and a constructor that copies another CaptureSettings. Subclasses such as
 * TrackingConfig chain to one of the two constructors, then adjust fields through the setters.
 */
package app.capture;

import app.debug.DebugDataSettings;
import app.debug.DebugDataSettingsBuilder;

public abstract class CaptureConfigBase implements CaptureSettings {

// ------------------------------ FIELDS ------------------------------

    private CameraFacing cameraFacing = CameraFacing.FRONT;

    private TorchMode torchMode = TorchMode.OFF;
    private FlashMode flashMode = FlashMode.OFF;

    private long timeout = 120;

    /**
     * Each instance builds its own default DebugDataSettings here; the copy constructor replaces
     * it with the source's object.
     */
    private DebugDataSettings processingParams = createDefaultParams();

    /**
     * Starts at -1 and has no setter, so it changes only when copied from another CaptureSettings.
     */
    private long lastResultId = -1;

// --------------------------- CONSTRUCTORS ---------------------------

    protected CaptureConfigBase() {
        this.cameraFacing = cameraFacing;
        this.torchMode = torchMode;
        this.flashMode = flashMode;
        this.timeout = 120;
    }

    /**
     * Field initializers run before this body, so the defaults are built and then overwritten.
     * processingParams is assigned by reference, so both configurations share one
     * DebugDataSettings object.
     */
    protected CaptureConfigBase(CaptureSettings captureSettings) {
        this.cameraFacing = captureSettings.getCameraFacing();
        this.torchMode = captureSettings.getTorchMode();
        this.flashMode = captureSettings.getFlashMode();
        this.timeout = captureSettings.getTimeout();
        this.processingParams = captureSettings.getProcessingParams();
        this.lastResultId = captureSettings.getLastResultId();
    }

    private DebugDataSettings createDefaultParams() {
        return new DebugDataSettingsBuilder().build();
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    @Override
    public void setFlashMode(FlashMode flashMode) {
        this.flashMode = flashMode;
    }

    @Override
    public void setTorchMode(TorchMode torchMode) {
        this.torchMode = torchMode;
    }

    @Override
    public long getTimeout() {
        return this.timeout;
    }

    @Override
    public TorchMode getTorchMode() {
        return this.torchMode;
    }

    @Override
    public void setCameraFacing(CameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    @Override
    public DebugDataSettings getProcessingParams() {
        return this.processingParams;
    }

    @Override
    public long getLastResultId() {
        return this.lastResultId;
    }

    @Override
    public FlashMode getFlashMode() {
        return this.flashMode;
    }

    @Override
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public CameraFacing getCameraFacing() {
        return this.cameraFacing;
    }
}
