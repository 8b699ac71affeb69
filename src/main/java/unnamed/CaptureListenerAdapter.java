/*
 * Gives empty bodies for the hint and result callbacks of CaptureEventListener, so a subclass
 * overrides only the ones it needs; both ignore all their arguments.
 */
package unnamed;

import android.os.Bundle;

import app.capture.CaptureHint;
import listeners.CaptureEventListener;
import metadata.CaptureMetadata;

import java.util.List;

public abstract class CaptureListenerAdapter implements CaptureEventListener {
    @Override
    public void onCaptureHint(CaptureHint hint, CaptureMetadata config, Bundle extras) {
    }

    @Override
    public void onResults(List results) {
    }
}
