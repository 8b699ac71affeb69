/*
 * Drives a fingerprint capture on the MSCEngine singleton by registering engine callbacks that
 * turn engine parameters into crop boxes, per-finger images, hand images and process results, and
 * pass them to the observer and listeners. Per-finger images collect in sessionEvents until the
 * end-of-capture callback decides whether to finish or fail, based on the track mode and, when a
 * threshold type is set, the engine's liveness status. Finishing renames unknown fingers, logs a
 * success event built from captureState3 and delivers the images. Failing cancels, marks the
 * session finished, logs and reports a hint. Each callback checks isFinished, and listener work is
 * posted to mainHandler.
 */
package app.face;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import metadata.CaptureMetadata;
import app.capture.BiometricLocation;
import app.capture.BiometricModality;
import app.capture.CaptureHint;
import app.capture.CaptureSettings;
import app.capture.TrackMode;
import app.capture.TrackingSettings;
import app.image.ImageCropResult;
import app.image.ImageSource;
import app.image.RawImage;
import app.listener.TrackerListener;
import app.liveness.LivenessResult;
import app.outcome.Outcome;
import app.quality.ThresholdLevel;
import app.score.ScoreEntry;

import errors2.BaseError;

import imaging.ImageConverter;

import morpho.rt.ColorSpace;
import morpho.rt.Image;
import morpho.urt.msc.models.MSCCallback;
import morpho.urt.msc.models.RTImage;
import morpho.urt.msc.mscengine.MSCEngine;

import unnamed.AppLogger;
import unnamed.CaptureConfig;
import unnamed.EventFactory;
import unnamed.FingerCaptureDataBuilder;
import unnamed.ResultHolder;
import unnamed.ResultNames;
import unnamed.SessionState;

public class FingerprintCapture extends unnamed.AbstractCaptureSession {
    private static final String TAG = FingerprintCapture.class.getSimpleName();
    /**
     * Accumulates the event fields (mode, liveness entries, finger rotations, attempt data,
     * duration) that reportFailure and restartAcquisition build and log.
     */
    private FingerCaptureDataBuilder captureState3 = new FingerCaptureDataBuilder();
    /**
     * Receives the process results from the success and failure result callbacks; when it is null
     * those results are dropped.
     */
    private TrackerListener trackerListener;


    public FingerprintCapture(Context context, TrackingSettings settings)
            throws BaseError {
        super(context, settings, unnamed.CaptureOptions.FINGER);

        // Only CaptureSession settings carry a threshold type and a timeout; for other settings
        // the timeout, processor and liveness type are left untouched here.
        if (settings instanceof CaptureSession) {
            final CaptureSession captureSession = (CaptureSession) settings;

            captureSession.getResult();
            // With a null argument releaseSamples returns at once.
            releaseSamples(null);

            applyTimeout(captureSession.getTimeout());

            final ThresholdLevel type = ((CaptureSession) settings).getType();
            valueHolder.processor = type;
            captureState3.mode = settings.getTrackMode();
            // The threshold type is also stored as a liveness entry under the key "type", so it
            // goes into every event built from captureState3.
            captureState3.putLiveness("type", type);

            sessionTimeout = ((CaptureSession) settings).hashCode();
        }
    }

    /**
     * Returns at once when the result or its sample list is null.
     */
    private void releaseSamples(final LivenessResult result) {
        if (result == null || result.getSamples() == null) return;

        for (final Object sample : result.getSamples()) {
            try {
                throw null;
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The long timeout is narrowed to int before it is written as an engine parameter, so values
     * outside the int range wrap.
     */
    private void applyTimeout(final long timeout)
            throws BaseError {
        setInt32Parameter(197907, (int) timeout);
    }

    /**
     * Pauses the session and copies its current session id and attempt count into captureState3,
     * so the next build() carries them; both event loggers call this first.
     */
    private void syncAttemptGroup() {
        pauseSession();
        captureState3.attemptGroupUuid = sessionTracker.session.sessionId;
        captureState3.attemptNumber = sessionTracker.session.attemptCount;
    }

    /**
     * True only when at least one finger image was collected; a null list counts as none.
     */
    private boolean hasCapturedImages() {
        return this.sessionEvents != null && this.sessionEvents.size() > 0;
    }

    /**
     * Status 1 is the only value that lets a capture with a threshold type finish; any other
     * status leads to the LIVENESS_CHECK failure hint.
     */
    private boolean isLivenessPending(int status) {
        return hasBiometricType() && status == 1;
    }

    /**
     * Settings that do not implement CaptureSession have no type, so this gives false for them.
     */
    private boolean hasBiometricType() {
        // A threshold type of NONE also counts as having no type.
        return this.captureMode instanceof CaptureSession
                && ((CaptureSession) this.captureMode).getType() != ThresholdLevel.NONE;
    }

    /**
     * Without a threshold type every status qualifies, so the default status 2 still finishes;
     * with a type only status 1 does, so a status of 3 gives false.
     */
    private boolean canFinishWith(final int status) {
        return hasBiometricType() == false || isLivenessPending(status);
    }

    /**
     * Exact opposite of hasCapturedImages, including the null case.
     */
    private boolean hasNoCaptures() {
        return this.sessionEvents == null || this.sessionEvents.size() == 0;
    }

    /**
     * Order matters: unknown fingers are renamed before the success event is logged and the images
     * are delivered, and the list is cleared last so the next attempt starts empty.
     */
    private void finishCapture() {
        assignMissingFingers(this.sessionEvents);
        restartAcquisition();
        notifyResults(this.sessionEvents);

        this.sessionEvents.clear();
    }

    /**
     * Stores each image's rotation in captureState3 keyed by its location name; it runs before
     * assignMissingFingers, so images not yet assigned are keyed FINGER_UNKNOWN.
     */
    private void recordFingerNames(final List<RawImage> sessionEvents) {
        for (final RawImage result : sessionEvents) {
            final String name = result.getLocation().name();
            final int rotation = result.getRotation();

            captureState3.locationToQuality.put(name, rotation);
        }
    }

    /**
     * Logs a failure event that carries the hint and the capture state, after the attempt data has
     * been synced.
     */
    private void reportFailure(final CaptureHint CaptureHint) {
        syncAttemptGroup();
        AppLogger.log(
                EventFactory.createFingerFailure(
                        CaptureHint, captureState3.build()));
    }

    /**
     * Attempt data is copied before resetSession, so the success event logged afterwards carries
     * the values of the attempt that just ended.
     */
    private void restartAcquisition() {
        syncAttemptGroup();
        resetSession();
        AppLogger.log(
                EventFactory.createFingerSuccess(
                        captureState3.build()));
    }

    /**
     * Registers six engine callbacks by numeric id; each one reads its data back from engine
     * parameters inside the callback instead of receiving arguments.
     */
    @Override
    protected void initCaptureListeners() {
        // Crop callback: reads the current finger code and crop box, and sends a list with at most
        // one crop result to the observer.
        MSCEngine.getInstance().RegisterCallback(270337,
                new MSCCallback() {
                    @Override
                    public void Callback() {
                        if (isFinished()) return;

                        // Skips reading parameters when no engine instance is available.
                        if (MSCEngine.getInstance() == null)
                            return;

                        int authenticationFinger = MSCEngine.getInstance().GetInt32Parameter(197892);
                        int cropX = MSCEngine.getInstance().GetInt32Parameter(204802);
                        int cropY = MSCEngine.getInstance().GetInt32Parameter(204803);
                        int cropWidth = MSCEngine.getInstance().GetInt32Parameter(204804);
                        int cropHeight = MSCEngine.getInstance().GetInt32Parameter(204805);
                        int imageWidth = MSCEngine.getInstance().GetInt32Parameter(198152);
                        int imageHeight = MSCEngine.getInstance().GetInt32Parameter(198153);

                        // A finger code the mapping rejects falls back to FINGER_UNKNOWN instead
                        // of ending the callback with an exception.
                        BiometricLocation pose;
                        try {
                            pose = BiometricLocation.getBiometricLocationFromMSC(authenticationFinger);
                        } catch (Exception e) {
                            pose = BiometricLocation.FINGER_UNKNOWN;
                        }

                        final List<ImageCropResult> result = new ArrayList<>();
                        // A zero crop width means no box, and the observer then gets an empty
                        // list.
                        if (cropWidth != 0) {
                            // The crop coordinates are treated as the box centre, so half the size
                            // is subtracted to get the top-left corner: centre (300, 400) with
                            // size 100 by 60 gives left 250 and top 370; an odd width of 101
                            // subtracts 50.
                            result.add(new ImageCropResult(pose, BiometricModality.FRICTION_RIDGE,
                                    cropX - (cropWidth / 2), cropY - (cropHeight / 2), cropWidth,
                                    cropHeight, imageWidth, imageHeight));
                        }

                        // Delivery is posted to mainHandler; with no observer the crop result is
                        // discarded.
                        if (observer != null) {
                            mainHandler.post(new Runnable() {
                                public void run() {
                                    observer.onPoseEstimated(result);
                                }
                            });
                        }
                    }
                });


        // Per-finger image callback: converts the engine image, queues it, and keeps it in
        // sessionEvents until the end-of-capture callback decides the outcome.
        MSCEngine.getInstance().RegisterCallback(270339,
                new MSCCallback() {
                    @Override
                    public void Callback() {
                        if (isFinished()) return;

                        RTImage estimatedImage = MSCEngine.getInstance().GetImageParameter(197894);
                        // Without an image there is nothing to record for this event.
                        if (estimatedImage == null) return;

                        int rotation = MSCEngine.getInstance().GetInt32Parameter(197895);
                        int locationCode = MSCEngine.getInstance().GetInt32Parameter(197892);

                        BiometricLocation location;
                        try {
                            location = BiometricLocation.getBiometricLocationFromMSC(locationCode);
                        } catch (Exception e) {
                            location = BiometricLocation.FINGER_UNKNOWN;
                        }

                        final ColorSpace colorSpace = ImageConverter.colorSpaceOf(estimatedImage.getColorSpace());
                        Image image = null;
                        // If the converter throws, the raw engine buffer is wrapped unchanged in
                        // an Image with the engine's size, stride and resolution.
                        try {
                            image = ImageConverter.convertRaw(estimatedImage.getData().getData(), estimatedImage.getColorSpace(), estimatedImage.getWidth(), estimatedImage.getHeight(), estimatedImage.getStride(), estimatedImage.getResolutionDPI());
                        } catch (Exception e) {
                            image = new Image(colorSpace, estimatedImage.getWidth(), estimatedImage.getHeight(), estimatedImage.getStride(), estimatedImage.getResolutionDPI());
                            image.setBuffer(estimatedImage.getData().getData());
                        }
                        if (image == null)
                            return;

                        RawImage result = new RawImage(location, BiometricModality.FRICTION_RIDGE,
                                image.getBuffer(), image.getStride(), image.getWidth(), image.getHeight(),
                                image.getColorSpace(), image.getResolutionDPI());
                        // Images keep the engine rotation, are never mirrored and are marked as
                        // camera images.
                        result.setRotation(rotation);
                        result.setMirrored(false);
                        result.setType(ImageSource.CAMERA);


                        // The image is queued for the engine controller and also kept in
                        // sessionEvents, which is what finishCapture later renames and delivers.
                        engineController.queueImageArray(result);

                        sessionEvents.add(result);

                        // With a threshold type, each finger's liveness result name and score are
                        // stored under its location name.
                        if (hasBiometricType()) {
                            final int code = MSCEngine.getInstance().GetInt32Parameter(204812);
                            final String name = ResultNames.nameOf(code);
                            final double score = MSCEngine.getInstance().GetDoubleParameter(204815);

                            captureState3
                                    .putLiveness(result.getLocation().name(),
                                            new ScoreEntry(score, name));
                        }
                    }
                });


        // End-of-capture callback: the whole decision runs on mainHandler, so isFinished is
        // checked inside the posted runnable, where the state is read when the runnable runs.
        MSCEngine.getInstance().RegisterCallback(270341,
                new MSCCallback() {
                    @Override
                    public void Callback() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinished()) return;

                                // The timer is stopped and the capture duration recorded before
                                // either outcome is logged.
                                elapsedTimer.stop();
                                captureState3.captureDuration = elapsedTimer.getElapsedTime();

                                // Default status used when no threshold type is set; canFinishWith
                                // ignores it in that case.
                                int status = 2;

                                if (hasBiometricType() == true) {
                                    // With a threshold type the engine status and the global score
                                    // are read and stored under the key "global".
                                    status = getInt32Parameter(204813);
                                    final double score = MSCEngine.getInstance().GetDoubleParameter(204816);
                                    final String name = ResultNames.nameOf(status);
                                    final ScoreEntry entry = new ScoreEntry(score, name);
                                    captureState3.putLiveness("global", entry);
                                }


                                final TrackMode trackMode = ((TrackingSettings) captureMode).getTrackMode();

                                // Rotations are recorded on every outcome, before any finger is
                                // renamed.
                                recordFingerNames(sessionEvents);

                                // Success path: at least one image plus an acceptable status
                                // finishes the capture and skips the failure handling.
                                if (hasCapturedImages() && canFinishWith(status)) {
                                    finishCapture();
                                    return;
                                }

                                // Not finished: the two hand authentication modes leave the
                                // session open and do nothing further; every other mode fails.
                                switch (trackMode) {
                                    case FINGERPRINT_RIGHT_HAND_AUTHENTICATION:
                                    case FINGERPRINT_LEFT_HAND_AUTHENTICATION: {
                                        break;
                                    }
                                    default: {
                                        try {
                                            cancel();
                                        } catch (final BaseError U) {
                                            U.printStackTrace();
                                        }

                                        // The state is set to FINISHED after cancel, even when
                                        // cancel threw.
                                        state = SessionState.FINISHED;

                                        // Hint choice: no images gives BAD_CAPTURE_FINGERS; images
                                        // with a threshold type and a status other than 1 give
                                        // LIVENESS_CHECK; otherwise CAPTURE_TIMEOUT stays.
                                        CaptureHint hint = CaptureHint.CAPTURE_TIMEOUT;
                                        if (hasNoCaptures()) {
                                            hint = CaptureHint.BAD_CAPTURE_FINGERS;
                                        } else if (hasCapturedImages() && hasBiometricType() && status != 1) {
                                            hint = CaptureHint.LIVENESS_CHECK;
                                        }

                                        // Failure metadata names no particular finger, only the
                                        // friction ridge modality.
                                        final BiometricLocation location = BiometricLocation.FINGER_UNKNOWN;
                                        final BiometricModality modality = BiometricModality.FRICTION_RIDGE;
                                        final CaptureMetadata info = new CaptureConfig();
                                        info.setBiometricLocation(location);
                                        info.setBiometricModality(modality);

                                        // The failure is logged before the listeners are told.
                                        reportFailure(hint);
                                        notifyListeners(hint, info);
                                        break;
                                    }
                                }

                            }
                        });
                        return;
                    }
                });


        // Hand image callback: a missing image cancels capture except in the two hand
        // authentication modes, which ignore it; a present image is delivered at once as a
        // one-item list and is never added to sessionEvents.
        MSCEngine.getInstance().RegisterCallback(270340,
                new MSCCallback() {
                    @Override
                    public void Callback() {
                        if (isFinished()) return;

                        int locationCode = MSCEngine.getInstance().GetInt32Parameter(197892);
                        RTImage estimatedImage = MSCEngine.getInstance().GetImageParameter(197894);
                        int rotation = MSCEngine.getInstance().GetInt32Parameter(197895);

                        if (estimatedImage == null) {
                            TrackMode mode = ((TrackingSettings) captureMode).getTrackMode();
                            switch (mode) {
                                case FINGERPRINT_RIGHT_HAND_AUTHENTICATION:
                                case FINGERPRINT_LEFT_HAND_AUTHENTICATION: {
                                    return;
                                }
                                default: {
                                    // Cancel and notification run on mainHandler; locationCode was
                                    // read on the callback thread before posting.
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                cancel();
                                            } catch (final BaseError U) {
                                                U.printStackTrace();
                                            }

                                            BiometricLocation location;
                                            try {
                                                location = BiometricLocation.getBiometricLocationFromMSC(locationCode);
                                            } catch (Exception e) {
                                                // Unlike the finger callbacks, unmapped codes here
                                                // fall back to HAND_UNKNOWN.
                                                location = BiometricLocation.HAND_UNKNOWN;
                                            }
                                            BiometricModality modality = BiometricModality.FRICTION_RIDGE;
                                            CaptureMetadata info = new CaptureConfig();
                                            info.setBiometricLocation(location);
                                            info.setBiometricModality(modality);
                                            notifyListeners(CaptureHint.BAD_CAPTURE_HAND, info);
                                        }
                                    });
                                    return;
                                }
                            }
                        }

                        final List<RawImage> list = new ArrayList<>();

                        ColorSpace colorSpace = ImageConverter.colorSpaceOf(estimatedImage.getColorSpace());
                        Image image = null;
                        // Same conversion with the same raw-buffer fallback as the per-finger
                        // callback.
                        try {
                            image = ImageConverter.convertRaw(estimatedImage.getData().getData(), estimatedImage.getColorSpace(), estimatedImage.getWidth(), estimatedImage.getHeight(), estimatedImage.getStride(), estimatedImage.getResolutionDPI());
                        } catch (Exception e) {
                            image = new Image(colorSpace, estimatedImage.getWidth(), estimatedImage.getHeight(), estimatedImage.getStride(), estimatedImage.getResolutionDPI());
                            image.setBuffer(estimatedImage.getData().getData());
                        }

                        BiometricLocation location;
                        try {
                            location = BiometricLocation.getBiometricLocationFromMSC(locationCode);
                        } catch (Exception e) {
                            location = BiometricLocation.HAND_UNKNOWN;
                        }

                        final RawImage result = new RawImage(location, BiometricModality.FRICTION_RIDGE,
                                image.getBuffer(), image.getStride(), image.getWidth(), image.getHeight(),
                                image.getColorSpace(), image.getResolutionDPI());

                        final RawImage raw = result;
                        raw.setMirrored(false);
                        raw.setRotation(rotation);
                        raw.setType(ImageSource.CAMERA);

                        list.add(raw);

                        // The list is queued for the engine controller on the callback thread, and
                        // the same list is delivered to listeners from mainHandler.
                        engineController.queueImages(list);

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyResults(list);
                            }
                        });
                    }
                });


        // Success result callback: wraps the engine result code with SUCCESS and hands it to
        // trackerListener on mainHandler.
        MSCEngine.getInstance().RegisterCallback(270342,
                new MSCCallback() {
                    @Override
                    public void Callback() {
                        if (isFinished()) return;

                        int code = MSCEngine.getInstance().GetInt32Parameter(197897);
                        ResultHolder holder = new ResultHolder(code, Outcome.SUCCESS);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(trackerListener != null) trackerListener.onProcessResult(holder);
                            }
                        });

                    }
                });


        // Same as the success result callback, but tagged FAILURE.
        MSCEngine.getInstance().RegisterCallback(270343,
                new MSCCallback() {
                    @Override
                    public void Callback() {
                        if (isFinished()) return;

                        int code = MSCEngine.getInstance().GetInt32Parameter(197897);
                        ResultHolder holder = new ResultHolder(code, Outcome.FAILURE);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(trackerListener != null) trackerListener.onProcessResult(holder);
                            }
                        });
                    }
                });
    }


    /**
     * Gives FINGER_UNKNOWN images, in list order, the required fingers that no image has yet. For
     * example, images at LEFT_INDEX, unknown and unknown become LEFT_INDEX, LEFT_LITTLE and
     * LEFT_MIDDLE.
     */
    protected void assignMissingFingers(final List<RawImage> sessionEvents) {
        final List<BiometricLocation> required = new ArrayList<BiometricLocation>();
        final List<BiometricLocation> existing = new ArrayList<BiometricLocation>();
        final List<BiometricLocation> missing = new ArrayList<BiometricLocation>();

        // Create a list required fingerprints.
        required.add(BiometricLocation.FINGER_LEFT_INDEX);
        required.add(BiometricLocation.FINGER_LEFT_LITTLE);
        required.add(BiometricLocation.FINGER_LEFT_MIDDLE);
        required.add(BiometricLocation.FINGER_LEFT_RING);
        required.add(BiometricLocation.FINGER_RIGHT_INDEX);
        required.add(BiometricLocation.FINGER_RIGHT_LITTLE);
        required.add(BiometricLocation.FINGER_RIGHT_MIDDLE);
        required.add(BiometricLocation.FINGER_RIGHT_RING);

        // Create a list of the existing fingerprints.
        for (final RawImage result : sessionEvents) {
            // Duplicate locations do no harm because only membership is checked.
            existing.add(result.getLocation());
        }

        // Check if we are missing any fingerprints.
        for (final BiometricLocation location : required) {
            // Thumbs are not in the required list, so an unknown image is never assigned a thumb.
            if (existing.contains(location) == false) {
                missing.add(location);
            }
        }

        // Assign the missing fingers, in order, to the images whose finger is unknown.
        for (final CaptureConfig config : sessionEvents) {
            final BiometricLocation location = config.getLocation();
            if (location == BiometricLocation.FINGER_UNKNOWN) {
                // When the missing fingers run out, the remaining unknown images keep
                // FINGER_UNKNOWN; taking index 0 each time keeps the required order.
                if (missing.size() > 0) {
                    config.setBiometricLocation(missing.get(0));
                    missing.remove(0);
                }
            }
        }
    }

}
