/*
 * Implements three listener interfaces and registers itself on a session through on, turning each
 * callback into an entry in public lists that the tests compare. Events become short strings such
 * as faces 1 or step 0/1. Result lists are copied on each call, hints are kept as given, and
 * completions are counted.
 */
package app.face;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.capture.CaptureHint;
import app.capture.Cr2dPoint;
import app.capture.Cr2dTargetPoint;
import listeners.CaptureCallback;
import listeners.CaptureEventListener;
import listeners.CaptureObserver;
import metadata.CaptureMetadata;

/** Records what a capture session tells its listeners. */
public class Recorder implements CaptureEventListener, CaptureObserver, CaptureCallback {
    public final List<Object> events = new ArrayList<>();
    public final List<List> results = new ArrayList<>();
    public final List<CaptureHint> hints = new ArrayList<>();
    public int completed;

    /**
     * Registers one recorder as result, error and progress listener, so a single object sees every
     * kind of callback; it must be called before the session runs.
     */
    public static Recorder on(CaptureListener session) {
        Recorder recorder = new Recorder();
        session.onResult(recorder);
        session.onError(recorder);
        session.onProgress(recorder);
        return recorder;
    }

    @Override public void onCaptureHint(CaptureHint hint, CaptureMetadata metadata, Bundle extras) { hints.add(hint); }
    /**
     * Copies the list so later changes the session makes to the list it passed do not alter what
     * was recorded.
     */
    @Override public void onResults(List list) { results.add(new ArrayList<>(list)); }
    @Override public void onCompleted() { completed++; }
    @Override public void onFacesDetected(List faces) { events.add("faces " + faces.size()); }
    @Override public void onPoseEstimated(List poses) { events.add("pose " + poses.size()); }
    @Override public void onTrackingPoint(Cr2dPoint point) { events.add("point " + point.getX() + "," + point.getY()); }
    @Override public void onTargetPoint(Cr2dTargetPoint target) { events.add("target " + target.getNumber()); }
    /**
     * Writes the index before the count, so step 0/1 means the first of one step.
     */
    @Override public void onProgress(int stepCount, int stepIndex) { events.add("step " + stepIndex + "/" + stepCount); }
}
