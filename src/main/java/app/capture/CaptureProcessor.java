/*
 * Declares a serializable contract of paired getters and setters for a frame header, device info,
 * frame sink and event listener, plus a delay flag and buffer creation from an Android Context and
 * CaptureOptions. Only declarations appear here; each implementing class supplies the behavior.
 */
package app.capture;

import android.content.Context;

import java.io.Serializable;

import morpho.urt.msc.models.RTBuffer;

import unnamed.CaptureOptions;
import unnamed.EventListener;
import unnamed.LogLevel;
import unnamed.PresetType;
import unnamed.SubpresetType;

public interface CaptureProcessor extends Serializable {

// --------------------- GETTER / SETTER METHODS ---------------------

    PresetType getFrameHeader();

    RTBuffer[] createBuffers(final Context context, final CaptureOptions bufferConfig);

    void setFrameHeader(final PresetType frameHeader);

    EventListener getEventListener();

    void setDeviceInfo(final SubpresetType deviceInfo);

    LogLevel getFrameSink();

    void setEventListener(final EventListener eventListener);

    void setFrameSink(final LogLevel frameSink);

    boolean isDelayEnabled();

    SubpresetType getDeviceInfo();
}
