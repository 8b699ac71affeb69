package presentation;

import android.os.Bundle;

import app.capture.CaptureHint;

import java.util.List;

import listeners.CaptureEventListener;

import metadata.CaptureMetadata;

/** Hands the capture's outcome to the presenter: the face images, or the hint of a failure. */
public final class CaptureResultListener implements CaptureEventListener {
    public final AuthenticationPresenter presenter;

    public CaptureResultListener(AuthenticationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCaptureHint(CaptureHint hint, CaptureMetadata metadata, Bundle extras) {
        presenter.onFailed(hint);
    }

    @Override
    public void onResults(List results) {
        presenter.onCaptured(results);
    }

    @Override
    public void onCompleted() {
    }
}
