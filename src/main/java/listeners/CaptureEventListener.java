package listeners;

import android.os.Bundle;

import java.util.List;

import app.capture.CaptureHint;
import metadata.CaptureMetadata;

/** Receives a session's result images or its failure hint, then onCompleted. */
public interface CaptureEventListener {
    void onCaptureHint(CaptureHint hint, CaptureMetadata metadata, Bundle extras);

    void onResults(List results);

    void onCompleted();
}
