/*
 * Holds a capture configuration of four mutable settings with fixed defaults, and loads the
 * resource buffers that a capture variant needs. The accessors expose the fields under interface
 * method names that differ from the field names: getFrameHeader returns the preset, getDeviceInfo
 * the subpreset, getFrameSink the log level and getEventListener the appType field. isDelayEnabled
 * reads the current subpreset, so its answer follows the last setDeviceInfo call.
 */
package unnamed;

import android.content.Context;

import app.capture.CaptureProcessor;
import morpho.urt.msc.models.RTBuffer;
import util.Preconditions;

public final class SdkConfig implements CaptureProcessor {

    private EventListener appType;
    private PresetType preset;
    private SubpresetType subpreset;
    private LogLevel logLevel;

    @Override
    public final PresetType getFrameHeader() {
        return preset;
    }

    @Override
    public final RTBuffer[] createBuffers(Context ctx, CaptureOptions variant) {
        // Any failure, an unsupported variant or a loader error alike, is rethrown unchanged
        // through sneakyThrow and is not wrapped.
        try {
            ContextHolder contextHolder = new ContextHolder(ctx);
            Preconditions.checkNotNull(variant, "variant");
            RTBuffer[] buffers;
            switch(variant) {
                case FACE:
                    // Each resource gets its own ResourceLoader; face needs two buffers, finger
                    // one and document three, returned in the listed order.
                    buffers = new RTBuffer[]{(new ResourceLoader(contextHolder.context)).load(ResourceType.FACE), (new ResourceLoader(contextHolder.context)).load(ResourceType.FACE_INIT_NORMAL)};
                    break;
                case FINGER:
                    buffers = new RTBuffer[]{(new ResourceLoader(contextHolder.context)).load(ResourceType.FINGER)};
                    break;
                case DOCUMENT:
                    buffers = new RTBuffer[]{(new ResourceLoader(contextHolder.context)).load(ResourceType.DOC), (new ResourceLoader(contextHolder.context)).load(ResourceType.MRZ), (new ResourceLoader(contextHolder.context)).load(ResourceType.BARCODE)};
                    break;
                default:
                    throw new Exception("This functionality doesn't exist for this flavor of SDK");
            }

            return buffers;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void setFrameHeader(PresetType preset) {
        this.preset = preset;
    }

    @Override
    public final EventListener getEventListener() {
        return this.appType;
    }

    @Override
    public final void setDeviceInfo(SubpresetType subpreset) {
        this.subpreset = subpreset;
    }

    @Override
    public final LogLevel getFrameSink() {
        return this.logLevel;
    }

    @Override
    public final void setEventListener(EventListener appType) {
        this.appType = appType;
    }

    @Override
    public final void setFrameSink(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public final boolean isDelayEnabled() {
        // True for every challenge subpreset, the CR2D ones included, and for the three LIVENESS
        // ones; the LOCAL_LIVENESS subpresets and all others give false.
        switch(getDeviceInfo()) {
            case MSC_SUBPRESET_CHALLENGE_CR2D_LOW:
            case MSC_SUBPRESET_CHALLENGE_CR2D_MEDIUM:
            case MSC_SUBPRESET_CHALLENGE_CR2D_HIGH:
            case MSC_SUBPRESET_CHALLENGE_VERYLOW:
            case MSC_SUBPRESET_CHALLENGE_LOW:
            case MSC_SUBPRESET_CHALLENGE_MEDIUM:
            case MSC_SUBPRESET_CHALLENGE_HIGH:
            case MSC_SUBPRESET_CHALLENGE_VERYHIGH:
            case MSC_SUBPRESET_LIVENESS_LOW:
            case MSC_SUBPRESET_LIVENESS_MEDIUM:
            case MSC_SUBPRESET_LIVENESS_HIGH:
                return true;
            default:
                return false;
        }
    }

    /**
     * Defaults are the face app type, the TRACK preset, the LIVENESS_MEDIUM subpreset and DEBUG
     * logging, so isDelayEnabled returns true until the subpreset changes.
     */
    public SdkConfig() {
        this.appType = EventListener.MSC_APP_FACE;
        this.preset = PresetType.MSC_PRESET_TRACK;
        this.subpreset = SubpresetType.MSC_SUBPRESET_LIVENESS_MEDIUM;
        this.logLevel = LogLevel.DEBUG;
    }

    @Override
    public final SubpresetType getDeviceInfo() {
        return this.subpreset;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure leaves this cast unchecked at runtime, so the original throwable
        // propagates as-is, whether checked or not.
        throw (T) thrown;
    }
}
