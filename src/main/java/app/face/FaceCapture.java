/*
 * Runs a face capture session on top of the MSC engine and reports merged face images, failure
 * hints, face rectangles and CR2D guidance points to listeners. The constructor copies options
 * into the analytics builder. release() writes the tracking configuration into engine parameters
 * and may register the illumination callbacks. initCaptureListeners() registers engine callbacks
 * that fire on engine threads, convert engine images into RawImage entries in sessionEvents, and
 * merge a grayscale frame with a color frame. They hand results to the main thread through
 * mainHandler. These callbacks share captureState2, sessionEvents and the inherited delay fields
 * (delayed, delayedUntil, captureAttempts, delayCounter), so changes to one path affect the
 * others.
 */
package app.face;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.capture.BiometricLocation;
import app.capture.BiometricModality;
import app.capture.Cr2dConfig;
import app.capture.Cr2dPoint;
import app.capture.Cr2dTargetPoint;
import app.capture.CaptureHint;
import app.capture.CaptureSettings;
import app.capture.FaceInfoCode;
import app.capture.FaceTrackingConfig;
import app.capture.PointBase;
import app.capture.TrackMode;
import app.image.ImageCropResult;
import app.image.ImageSource;
import app.image.RawImage;
import app.log.LogLevel;

import errors.CaptureError;
import errors2.BaseError;
import imaging.ImageConverter;
import metadata.CaptureMetadata;
import app.tracking.TrackingResult;

import morpho.rt.ColorSpace;
import morpho.rt.Image;
import morpho.urt.msc.models.MSCCallback;
import morpho.urt.msc.models.RTBuffer;
import morpho.urt.msc.models.RTImage;
import morpho.urt.msc.mscengine.MSCEngine;

import unnamed.AnalyticsBuffer;
import unnamed.AppLogger;
import unnamed.AbstractCaptureSession;
import unnamed.CaptureConfig;
import unnamed.CaptureTask;
import unnamed.ColorFlashController;
import unnamed.EventFactory;
import unnamed.FaceCaptureDataBuilder;
import unnamed.IlluminationColor;
import unnamed.MfacsData;
import unnamed.TrackingCache;
import unnamed.OnOffSwitch;

public class FaceCapture extends AbstractCaptureSession implements CaptureController {
    private static final String TAG = "a";
    /**
     * Filled from engine callbacks: colors gets one entry per illumination-color callback, and
     * flashing is set by the start callback; startTracking refuses to run until both are present.
     */
    private ColorFlashController sessionState = new ColorFlashController();

    /**
     * Read by dispatchBuffer on the main thread whenever the result callback receives a non-empty
     * evidence buffer.
     */
    private final ArrayList pendingBuffers = new ArrayList<>();


    /**
     * Collects analytics for the current attempt: options from the constructor, capture duration,
     * image count, parsed analytics data and attempt identifiers; build() snapshots it for each
     * success or failure event.
     */
    private FaceCaptureDataBuilder captureState2 = new FaceCaptureDataBuilder();

    private void resetTracking() {
    }

    private void clearState() {
    }

    /**
     * Called just before each success or failure event is logged, so the built event carries the
     * current session id and attempt count; the session is paused first.
     */
    private void prepareAttempt() {
        pauseSession();

        captureState2.attemptGroupUuid = sessionTracker.session.sessionId;
        captureState2.attemptNumber = sessionTracker.session.attemptCount;
    }

    public FaceCapture(final Context context, final CaptureOptions captureOptions)
            throws BaseError {
        // The FACE modality is fixed here, so every capture from this session is tagged as frontal
        // face data.
        super(context, captureOptions, unnamed.CaptureOptions.FACE);

        // The same quality value feeds both the builder's liveness field and the inherited
        // processor holder below.
        captureState2.liveness = captureOptions.getQuality();

        captureState2.illumination = captureOptions.isEnabled();

        final TrackMode captureMode = captureOptions.getTrackMode();
        // Stored for analytics only; the track mode that drives the engine is read later from
        // captureMode in release() and in the guidance callback.
        captureState2.captureMode = captureMode;

        sessionTimeout = captureOptions.hashCode();
        valueHolder.processor = captureOptions.getQuality();
    }

    /**
     * Registers two engine callbacks. The first builds one IlluminationColor per call from three
     * channel values and a level value and appends it to sessionState.colors. The second marks
     * flashing and starts the flash sequence on the activity window. Called from
     * applyAntiSpoofing, so repeated releases with the flag on register them again.
     */
    private void registerCallbacks(TrackingResult result) {
        MSCEngine.getInstance().RegisterCallback(274444, new MSCCallback() {
            @Override
            public void Callback() {
                // An engine that is gone or a session that is not started makes the callback a
                // no-op, so late engine events cannot add colors.
                if (MSCEngine.getInstance() == null || !isStarted()) {
                    return;
                }
                int value = getInt32Parameter(208944);

                int red = getInt32Parameter(208945);
                int green = getInt32Parameter(208946);
                int blue = getInt32Parameter(208947);
                // Color.rgb packs the channels (0 to 255 each) into an opaque ARGB int; for
                // example red 255, green 0, blue 0 gives 0xFFFF0000.
                IlluminationColor color = new IlluminationColor(Color.rgb(red, green, blue), value);
                sessionState.colors.add(color);
            }
        });

        MSCEngine.getInstance().RegisterCallback(274445, new MSCCallback() {
            @Override
            public void Callback() {
                if (MSCEngine.getInstance() == null || !isStarted()) {
                    return;
                }

                // Must be set before startTracking, which throws when flashing is false.
                sessionState.flashing = true;

                try {
                    // Requires appContext to be an Activity; any other Context makes this cast
                    // throw ClassCastException, which the catch below does not handle.
                    startTracking(((Activity)appContext).getWindow());
                } catch (CaptureError e) {
                    // startTracking throws CaptureError when no color has been collected yet; the
                    // error is dropped so the engine callback still returns normally.
                    String tag = TAG;
                    e.getMessage();
                }
            }
        });
    }

    @Override
    public void start() throws BaseError {
        // Brightness state is released before the base class starts, so each start begins from the
        // device default.
        releaseBrightness();
        super.start();
    }

    @Override
    public void stop() throws BaseError {
        super.stop();
    }

    @Override
    public void cancel() throws BaseError {
        super.cancel();
        clearState();
    }

    /**
     * Pushes the face tracking configuration into engine parameters, then releases the base
     * session. Any Exception thrown during configuration is swallowed, so super.release() runs
     * even when the options are invalid.
     */
    @Override
    public void release() throws BaseError {
        try {
            // Throws for options of the wrong type or an unsupported track mode; the outer catch
            // then skips every parameter write below.
            checkCaptureMode(captureMode);
            if (captureMode instanceof FaceTrackingConfig) {
                try {
                    final FaceTrackingConfig config = (FaceTrackingConfig) captureMode;

                    // adjustLivenessMode must run first because it rewrites the config's track
                    // mode from quality and security level. A BaseError from any step here skips
                    // the remaining steps in this block, but the writes after it still run.
                    adjustLivenessMode(config);
                    applyDelay(config);
                    applyCr2dMode(config.getScanMode());
                    applyAntiSpoofing(config);
                    applyEnableFlag(config.getSwitchState());
                } catch (BaseError e) {
                    e.getMessage();
                }
            }

            // This cast is valid because checkCaptureMode above has already rejected any other
            // options type.
            setInt32Parameter(208908, ((CaptureOptions) captureMode).getCount());

            setInt32Parameter(197383, 1);
        } catch (Exception ex) {
            // configuration failures do not prevent the release
        }
        super.release();
    }

    /**
     * Maps quality and security level to a track mode: HIGH quality selects a CR2D mode and MEDIUM
     * quality selects a liveness mode. Security HIGH, MEDIUM and LOW pick the matching level,
     * VERY_LOW shares LOW, and any other level falls back to HIGH. For example, MEDIUM quality
     * with VERY_LOW security gives TRACK_FACE_LIVENESS_LOW. A null or other quality leaves the
     * track mode unchanged.
     */
    private void adjustLivenessMode(final FaceTrackingConfig config) {
        if (config.getQuality() != null) {
            switch (config.getQuality()) {
                case HIGH: {
                    switch (config.getSecurityLevel()) {
                        case HIGH: {
                            config.setTrackMode(TrackMode.TRACK_FACE_CR2D_HIGH);
                            break;
                        }
                        case MEDIUM: {
                            config.setTrackMode(TrackMode.TRACK_FACE_CR2D_MEDIUM);
                            break;
                        }
                        case VERY_LOW:
                        case LOW: {
                            config.setTrackMode(TrackMode.TRACK_FACE_CR2D_LOW);
                            break;
                        }
                        default: {
                            config.setTrackMode(TrackMode.TRACK_FACE_CR2D_HIGH);
                            break;
                        }
                    }
                    break;
                }
                case MEDIUM: {
                    switch (config.getSecurityLevel()) {
                        case HIGH: {
                            config.setTrackMode(TrackMode.TRACK_FACE_LIVENESS_HIGH);
                            break;
                        }
                        case MEDIUM: {
                            config.setTrackMode(TrackMode.TRACK_FACE_LIVENESS_MEDIUM);
                            break;
                        }
                        case VERY_LOW:
                        case LOW: {
                            config.setTrackMode(TrackMode.TRACK_FACE_LIVENESS_LOW);
                            break;
                        }
                        default: {
                            config.setTrackMode(TrackMode.TRACK_FACE_LIVENESS_HIGH);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    private void applyDelay(final FaceTrackingConfig config) throws BaseError {
        config.getAttempts();
        // -1 means unset, and the engine keeps its own value; any other count, such as 3, is
        // written as is.
        if (config.getAttempts() != -1) {
            setInt32Parameter(208948, config.getAttempts());
        }
    }

    /**
     * Returns true only for the three CR2D and three liveness track modes; every other case
     * throws, so callers never see false.
     */
    private boolean checkCaptureMode(final CaptureSettings captureOptions) {
        if (!(captureOptions instanceof CaptureOptions)) {
            throw new IllegalArgumentException("CaptureOptions are not from type IFaceCaptureOptions");
        }
        final CaptureOptions bioCaptureOptions = (CaptureOptions)captureOptions;
        switch (bioCaptureOptions.getTrackMode()) {
            case TRACK_FACE_CR2D_LOW:
            case TRACK_FACE_CR2D_MEDIUM:
            case TRACK_FACE_CR2D_HIGH:
            case TRACK_FACE_LIVENESS_LOW:
            case TRACK_FACE_LIVENESS_MEDIUM:
            case TRACK_FACE_LIVENESS_HIGH: {
                return true;
            }
        }
        throw new IllegalStateException("Bio capture mode doesn't support challenges");
    }

    private void applyEnableFlag(final OnOffSwitch state) throws BaseError {
        // Only ON gives 1; OFF and null both give 0.
        int value = state == OnOffSwitch.ON ? 1 : 0;
        setInt32Parameter(208953, value);
    }

    /**
     * Failure path, run on the main thread: ignored once the session has finished; otherwise it
     * logs a failure event carrying the hint and attempt data, then notifies listeners.
     */
    private void onFrameResult(CaptureHint hint, CaptureMetadata i) {
        if (isFinished()) return;
        prepareAttempt();
        AppLogger.log(EventFactory.createFaceFailure(hint, captureState2.build()));
        notifyListeners(hint, i);
    }

    /**
     * Success path, run on the main thread: ignored once finished; the session is reset between
     * filling the attempt data and logging the success event, then the merged image list goes to
     * listeners.
     */
    private void onFaceListResult(List r) {
        if (isFinished()) return;
        prepareAttempt();
        resetSession();
        AppLogger.log(EventFactory.createFaceSuccess(captureState2.build()));
        notifyResults(r);
    }

    /**
     * A null config leaves the CR2D parameters untouched. Otherwise the enable flag and mode are
     * written first. TARGET_FIXED then also writes the target x and y, and PATH writes the path
     * id. Other modes write only the enable flag and mode.
     */
    private void applyCr2dMode(final Cr2dConfig cr2d) throws BaseError {
        if (cr2d != null) {
            setInt32Parameter(208920, 1);
            setInt32Parameter(208919, cr2d.getMode().getMscValue());
            switch (cr2d.getMode()) {
                case MSC_FACE_CR2D_MODE_TARGET_FIXED: {
                    setInt32Parameter(208921, cr2d.getFixedX());
                    setInt32Parameter(208922, cr2d.getFixedY());
                    break;
                }
                case MSC_FACE_CR2D_MODE_PATH: {
                    setInt32Parameter(208923, cr2d.getPathId());
                }
            }
        }
    }

    /**
     * Pairs a grayscale frame with a color frame from sessionEvents. The last Y8 or Y16LE entry
     * becomes faceA and the last other entry becomes faceB. The color frame takes faceA's rotation
     * and mirroring, is queued to the engine controller and is returned. For example, [Y8, RGB]
     * returns the RGB frame, while [RGB, RGB] throws because no grayscale frame is present.
     */
    private RawImage mergeImages() {
        int count = sessionEvents.size();
        // Callers catch this and return without clearing sessionEvents, so a single stored frame
        // waits for its partner from a later callback.
        if (count < 2) throw new IllegalStateException("Image list size invalid");

        RawImage faceA = null;
        RawImage faceB = null;
        for (int i = 0; i < count; i++) {
            // Every element of sessionEvents must be a RawImage, or this cast throws
            // ClassCastException, which callers do not catch.
            RawImage entry = (RawImage)sessionEvents.get(i);
            if (entry.getColorSpace() == ColorSpace.Y8 || entry.getColorSpace() == ColorSpace.Y16LE) {
                faceA = entry;
            } else {
                faceB = entry;
            }
        }

        if (faceA == null || faceB == null) throw new IllegalStateException("Images invalid");

        // Orientation is copied onto the returned color frame because callers report that frame
        // rather than the grayscale one.
        faceB.setRotation(faceA.getRotation());
        faceB.setMirrored(faceA.getMirrored());

        engineController.queueImageArray(faceB);

        return faceB;
    }

    /**
     * Posted to the main thread from the result callback; a null list or null data makes it return
     * without effect.
     */
    private void dispatchBuffer(byte[] data) {
        ArrayList list = pendingBuffers;
        if (list != null && data != null) {
            Iterator iterator = list.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw null;
            }
        }
    }

    /**
     * When enabled, the illumination callbacks are registered. This
     * happens again on every release with the flag on.
     */
    private void applyAntiSpoofing(final FaceTrackingConfig c) throws BaseError {
        // The engine parameter receives 1 or 0 from the config's enabled flag before any callbacks
        // are registered.
        int flag = c.isEnabled() ? 1 : 0;
        setInt32Parameter(208950, flag);

        if (flag == 1) {
            registerCallbacks(null);
        }
    }

    /**
     * The window is attached before the precondition check, so it stays attached even when
     * CaptureError is thrown.
     */
    public void startTracking(Window window) throws CaptureError {
        attachWindow(window);

        ColorFlashController controller = sessionState;
        // the flash sequence needs the start signal and at least one color
        if (!controller.flashing || controller.colors.isEmpty()) {
            throw new CaptureError();
        }
        controller.start(window);
    }

    @Override
    protected void initCaptureListeners() {
        // Image callback: it stops the timer, records the capture duration, converts the engine
        // image into a RawImage and stores it under the delay rules. It then tries to merge a
        // frame pair and posts the success result unless a delay is active.
        MSCEngine.getInstance().RegisterCallback(274434, new MSCCallback() {
            @Override
            public void Callback() {
                if (!isStarted()) {
                    return;
                }

                if (MSCEngine.getInstance() == null) {
                    return;
                }

                elapsedTimer.stop();
                captureState2.captureDuration = elapsedTimer.getElapsedTime();
                final RTImage rtImage = MSCEngine.getInstance().GetImageParameter(197894);
                CaptureMetadata info = new CaptureConfig();
                info.setBiometricLocation(BiometricLocation.FACE_FRONTAL);
                info.setBiometricModality(BiometricModality.FACE);
                int imageFormatType = 0;
                // A missing image returns here, after the duration has already been recorded in
                // the builder.
                if (null == rtImage) {
                    return;
                }
                imageFormatType = rtImage.getColorSpace();
                ColorSpace colorSpace = ImageConverter.colorSpaceOf(imageFormatType);

                Image image;
                // If conversion throws, the raw engine bytes are wrapped unconverted in an Image
                // with the same size, stride and resolution, so a frame is still produced.
                try {
                    image = ImageConverter.convertRaw(rtImage.getData().getData(),
                            imageFormatType,
                            rtImage.getWidth(),
                            rtImage.getHeight(),
                            rtImage.getStride(),
                            rtImage.getResolutionDPI());
                } catch (Exception e) {
                    image = new Image(colorSpace, rtImage.getWidth(), rtImage.getHeight(), rtImage.getStride(), rtImage.getResolutionDPI());
                    image.setBuffer(rtImage.getData().getData());
                }
                RawImage raw = new RawImage(BiometricLocation.FACE_FRONTAL, BiometricModality.FACE, image.getBuffer(), image.getStride(), image.getWidth(), image.getHeight(), colorSpace, image.getResolutionDPI());
                raw.setType(ImageSource.CAMERA);

                // With delay enabled, the frame is stored only when no delay is running and
                // delayedUntil is null or past. A delayedUntil five seconds ahead returns here,
                // before any merge. While delayed is true the frame is dropped, but a merge is
                // still attempted on earlier frames.
                if (captureConfig.isDelayEnabled()) {
                    if (!delayed) {
                        if (delayedUntil != null && delayedUntil.getTime() > System.currentTimeMillis()) {
                            return;
                        }
                        sessionEvents.add(raw);
                    }
                } else {
                    sessionEvents.add(raw);
                }

                RawImage image1 = null;
                try {
                    image1 = mergeImages();
                } catch (IllegalStateException e) {
                    return;
                }

                final List images = new ArrayList<>();
                images.add(image1);
                // Always 1 here, since the merge yields a single color frame.
                captureState2.imageCount = images.size();

                // Cleared after a successful merge so the next attempt pairs fresh frames.
                sessionEvents.clear();
                // While delayed, no result is posted, although sessionEvents has already been
                // cleared.
                if (!delayed) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFaceListResult(images);
                    }
                });
            }
        });

        // Result callback: it decides between a delayed retry, a failure hint and a success image.
        // It also forwards any evidence buffer to the main thread and to the metadata saver.
        MSCEngine.getInstance().RegisterCallback(274433, new MSCCallback() {
            @Override
            public void Callback() {
                if (!isStarted()) {
                    return;
                }
                if (MSCEngine.getInstance() == null) {
                    return;
                }
                elapsedTimer.stop();
                captureState2.captureDuration = elapsedTimer.getElapsedTime();
                int imagesReady = MSCEngine.getInstance().GetInt32Parameter(197892);
                // Any value other than 8193 returns here, after the timer was stopped, so nothing
                // is posted for that callback.
                if (imagesReady != 8193) {
                    return;
                }

                final RTImage rtImage = MSCEngine.getInstance().GetImageParameter(197894);
                final int gemScore = MSCEngine.getInstance().GetInt32Parameter(197899);
                final int rtResCode = MSCEngine.getInstance().GetInt32Parameter(197900);
                final RTBuffer evidenceBuffer = MSCEngine.getInstance().GetBufferParameter(208949);
                // The evidence buffer is handled before the delay checks, so it is forwarded even
                // for attempts that end in failure or delay.
                if (evidenceBuffer != null && evidenceBuffer.getData() != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FaceCapture.this.dispatchBuffer(evidenceBuffer.getData());
                        }
                    });

                    unnamed.CaptureSession controller = engineController;
                    byte[] data = evidenceBuffer.getData();
                    // Metadata is saved only when the configured log level is not DISABLE.
                    controller.whenEnabled(controller.getSettings().getLogLevel() != LogLevel.DISABLE, new unnamed.CaptureSession.Companion.SaveMetadataAction(controller, data));
                }

                CaptureHint hint = CaptureHint.UNKNOWN;
                // Result codes 0, 1 and 2 map to NO_INFO, TOO_FAST and TOO_BRIGHT; any other code
                // keeps UNKNOWN.
                switch (rtResCode) {
                    case 0: {
                        hint = CaptureHint.NO_INFO;
                        break;
                    }
                    case 1: {
                        hint = CaptureHint.TOO_FAST;
                        break;
                    }
                    case 2: {
                        hint = CaptureHint.TOO_BRIGHT;
                        break;
                    }
                }

                final CaptureHint hintFinal = hint;
                final CaptureMetadata captureInfo = new CaptureConfig();
                captureInfo.setBiometricLocation(BiometricLocation.FACE_FRONTAL);
                captureInfo.setBiometricModality(BiometricModality.FACE);
                // While a delay is running or delayedUntil lies ahead, listeners get a delay
                // notification and the attempt is not counted. Otherwise the attempt counter is
                // incremented and persisted.
                if (captureConfig.isDelayEnabled()) {
                    if (delayed) {
                        postDelayNotify(captureInfo);
                        return;
                    }
                    if (delayedUntil != null && delayedUntil.getTime() > System.currentTimeMillis()) {
                        postDelayNotify(captureInfo);
                        return;
                    }
                    ++captureAttempts;
                    saveState();
                }
                // With delay enabled, a gemScore of 0 is a failed attempt. If
                // maxCapturesBeforeDelay is positive, a delay of counter squared times
                // tickIntervalMs times maxAttempts starts; for example 2 * 2 * 1000 * 3 gives
                // 12000. If that sets delayed, the callback returns; otherwise the failure is
                // posted. With delay disabled, a score of 0 takes the success path.
                if (captureConfig.isDelayEnabled() && gemScore == 0) {
                    if (maxCapturesBeforeDelay > 0) {
                        int counter = delayCounter;
                        startDelay(captureInfo, counter * counter * tickIntervalMs * maxAttempts);
                        if (delayed) {
                            return;
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The session is cancelled before the failure is reported; a BaseError
                            // from cancel is dropped so onFrameResult still runs.
                            try {
                                FaceCapture.this.cancel();
                            } catch (BaseError e) {
                                String tag = TAG;
                            }
                            onFrameResult(hintFinal, captureInfo);
                        }
                    });
                    return;
                }
                // Passing the checks resets the delay state: counters go back to 0 and 1, and
                // delayedUntil is cleared. saveState persists them for later attempts.
                captureAttempts = 0;
                delayCounter = 1;
                delayedUntil = null;
                saveState();
                // No image despite a passing result is reported as BAD_CAPTURE_FACE after
                // cancelling.
                if (rtImage == null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FaceCapture.this.cancel();
                            } catch (BaseError e) {
                                String tag = TAG;
                            }
                            onFrameResult(
                                    CaptureHint.BAD_CAPTURE_FACE,
                                    captureInfo);
                        }
                    });
                    return;
                }
                int imageFormatType = rtImage.getColorSpace();
                ColorSpace colorSpace = ImageConverter.colorSpaceOf(imageFormatType);
                // The engine's camera rotation is applied to this frame, and mergeImages later
                // copies the grayscale frame's orientation onto the color frame.
                int cameraRotation = MSCEngine.getInstance().GetInt32Parameter(197895);

                Image image;
                try {
                    image = ImageConverter.convertRaw(rtImage.getData().getData(),
                            imageFormatType,
                            rtImage.getWidth(),
                            rtImage.getHeight(),
                            rtImage.getStride(),
                            rtImage.getResolutionDPI());
                } catch (Exception e) {
                    image = new Image(colorSpace, rtImage.getWidth(), rtImage.getHeight(), rtImage.getStride(), rtImage.getResolutionDPI());
                    image.setBuffer(rtImage.getData().getData());
                }
                RawImage image1 = new RawImage(BiometricLocation.FACE_FRONTAL, BiometricModality.FACE, image.getBuffer(), image.getStride(), image.getWidth(), image.getHeight(), colorSpace, image.getResolutionDPI());
                image1.setRotation(cameraRotation);
                // The frame is marked mirrored only when gemScore equals 1.
                image1.setMirrored(gemScore == 1);
                image1.setType(ImageSource.CAMERA);
                sessionEvents.add(image1);

                RawImage image2 = null;
                try {
                    image2 = mergeImages();
                } catch (IllegalStateException e) {
                    return;
                }

                final List images = new ArrayList<>();
                images.add(image2);
                // The merged list is queued to the engine controller here, in addition to the
                // single queueImageArray call inside mergeImages.
                engineController.queueImages(images);

                sessionEvents.clear();
                if (!delayed) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFaceListResult(images);
                    }
                });
            }
        });

        // Face position callback: the engine's double coordinates are truncated toward zero by the
        // int casts, so 12.9 becomes 12. A zero width posts an empty list, which the observer
        // receives as no face detected.
        MSCEngine.getInstance().RegisterCallback(274437, new MSCCallback() {
            @Override
            public void Callback() {
                if (!isStarted()) {
                    return;
                }
                if (MSCEngine.getInstance() == null) {
                    return;
                }
                resetTracking();
                final int Width = (int)MSCEngine.getInstance().GetDoubleParameter(208900);
                final int Height = (int)MSCEngine.getInstance().GetDoubleParameter(208901);
                final int X = (int)MSCEngine.getInstance().GetDoubleParameter(208898);
                final int Y = (int)MSCEngine.getInstance().GetDoubleParameter(208899);

                final int frameWidth = MSCEngine.getInstance().GetInt32Parameter(198152);
                final int frameHeight = MSCEngine.getInstance().GetInt32Parameter(198153);

                final List rects = new ArrayList<>();
                if (Width != 0) rects.add(new ImageCropResult(BiometricLocation.FACE_FRONTAL, BiometricModality.FACE, X, Y, Width, Height, frameWidth, frameHeight));

                // Skipped when no observer is set or a delay is running, so face boxes are not
                // drawn while capture is paused.
                if (observer !=null && !delayed) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        observer.onFacesDetected(rects);
                    }
                });
            }
        });

        // Info-code callback: the engine value is mapped to a FaceInfoCode, and unknown values
        // become INFO_UNDEFINED. Only FACE_INFO_COME_BACK_FIELD acts, by posting an empty face
        // list to the observer.
        MSCEngine.getInstance().RegisterCallback(274441, new MSCCallback() {
            @Override
            public void Callback() {
                if (!isStarted()) {
                    return;
                }
                if (MSCEngine.getInstance() == null) {
                    return;
                }
                final int value = MSCEngine.getInstance().GetInt32Parameter(208903);
                Bundle bundle = new Bundle();
                if (!delayed) mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FaceInfoCode code;
                        try {
                            code = FaceInfoCode.valueOf(FaceInfoCode.getEnum(value));
                        } catch (Exception e) {
                            code = FaceInfoCode.INFO_UNDEFINED;
                        }
                        switch (code) {
                            case FACE_INFO_COME_BACK_FIELD: {
                                if(FaceCapture.this.observer != null)
                                    FaceCapture.this.observer.onFacesDetected(new ArrayList<ImageCropResult>());
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                });
            }
        });

        MSCEngine.getInstance().RegisterCallback(274443, new MSCCallback() {
            // One cache per registration holds the last point, the targets keyed by id, and the
            // last status and index. Because it persists across calls, only changes reach the main
            // thread. Calling initCaptureListeners again creates a fresh cache.
            TrackingCache state = new TrackingCache();

            @Override
            public void Callback() {
                if (!isStarted()) {
                    return;
                }

                if (MSCEngine.getInstance() == null) {
                    return;
                }

                // Only the three CR2D track modes produce guidance updates; liveness modes and
                // other option types leave this callback without effect.
                if (!(captureMode instanceof CaptureOptions)) {
                    return;
                }
                final TrackMode captureMode = ((CaptureOptions)FaceCapture.this.captureMode).getTrackMode();
                switch (captureMode) {
                    case TRACK_FACE_CR2D_HIGH:
                    case TRACK_FACE_CR2D_MEDIUM:
                    case TRACK_FACE_CR2D_LOW: {
                        final MSCEngine engine = MSCEngine.getInstance();
                        final int cameraWidth = MSCEngine.getInstance().GetInt32Parameter(198152);
                        final int index = engine.GetInt32Parameter(208906);
                        final int lastStep = engine.GetInt32Parameter(208907);
                        final int X1 = engine.GetInt32Parameter(208913);
                        final int Y1 = engine.GetInt32Parameter(208914);
                        final int radius = engine.GetInt32Parameter(208915);
                        final int X2 = engine.GetInt32Parameter(208910);
                        final int Y2 = engine.GetInt32Parameter(208911);
                        final int targetId = engine.GetInt32Parameter(208912);
                        final int status = engine.GetInt32Parameter(208918);
                        final boolean targetVisibility = engine.GetInt32Parameter(208916) == 0 ? false : true;
                        final boolean barycenterVisibility = engine.GetInt32Parameter(208917) == 0 ? false : true;

                        // coordinates are mirrored horizontally
                        final int inversedBarycenterX = cameraWidth - X2;
                        // With cameraWidth 720, X1 200 and X2 100, the target center becomes x 520
                        // and the point becomes x 620; Y values pass through unchanged.
                        final int inversedTargetCenterX = cameraWidth - X1;

                        // point: posted only when it differs from the cached one
                        boolean pointChanged;
                        // The first call always posts. Later calls post only when x, y or
                        // visibility differs from the cached point, and the cache is replaced
                        // whenever they differ.
                        PointBase lastPoint = state.lastPoint;
                        if (lastPoint == null) {
                            state.lastPoint = new Cr2dPoint(inversedBarycenterX, Y2, barycenterVisibility);
                            pointChanged = true;
                        } else if (lastPoint.getX() == inversedBarycenterX && state.lastPoint.getY() == Y2 && state.lastPoint.isShow() == barycenterVisibility) {
                            pointChanged = false;
                        } else {
                            state.lastPoint = new Cr2dPoint(inversedBarycenterX, Y2, barycenterVisibility);
                            pointChanged = true;
                        }
                        if (pointChanged) {
                            // A new Cr2dPoint is posted rather than the cached instance, so the
                            // main thread never shares the object this engine thread keeps
                            // updating.
                            Cr2dPoint finalPoint = new Cr2dPoint(inversedBarycenterX, Y2, barycenterVisibility);
                            mainHandler.post(new CaptureTask(finalPoint, captureCallback));
                        }

                        // target: cached per target id, posted only when it differs
                        final boolean isLastStep = targetId == lastStep;
                        // A target counts as current when its id equals the engine's last-step
                        // value; a change in this flag alone is enough to repost the target.
                        boolean targetChanged;
                        // An unseen target id is cached and posted. A known id is posted only when
                        // x, y, radius, visibility or the current flag differs, and the cache
                        // entry is then replaced.
                        if (!state.targets.isEmpty() && state.targets.containsKey(targetId)) {
                            boolean unchanged;
                            if (!state.targets.containsKey(targetId)) {
                                state.targets.put(targetId, new Cr2dTargetPoint(inversedTargetCenterX, Y1, radius, targetVisibility, targetId, isLastStep));
                                unchanged = false;
                            } else {
                                Cr2dTargetPoint cached = (Cr2dTargetPoint) state.targets.get(targetId);
                                if (cached.getX() == inversedTargetCenterX && cached.getY() == Y1 && cached.getRadius() == radius
                                        && (cached.isShow() == targetVisibility && cached.isCurrent() == isLastStep)) {
                                    unchanged = true;
                                } else {
                                    state.targets.put(targetId, new Cr2dTargetPoint(inversedTargetCenterX, Y1, radius, targetVisibility, targetId, isLastStep));
                                    unchanged = false;
                                }
                            }
                            targetChanged = !unchanged;
                        } else {
                            state.targets.put(targetId, new Cr2dTargetPoint(inversedTargetCenterX, Y1, radius, targetVisibility, targetId, isLastStep));
                            targetChanged = true;
                        }
                        if (targetChanged) {
                            Cr2dTargetPoint finalTargetPoint = new Cr2dTargetPoint(inversedTargetCenterX, Y1, radius, targetVisibility, targetId, isLastStep);
                            mainHandler.post(new CaptureTask(finalTargetPoint, captureCallback));
                        }

                        boolean stepChanged;
                        // The step update is posted when either status or index changes, and both
                        // are cached together so the next call compares against the pair.
                        if (state.status == status && state.index == index) {
                            stepChanged = false;
                        } else {
                            state.index = index;
                            state.status = status;
                            stepChanged = true;
                        }
                        if (stepChanged) mainHandler.post(new CaptureTask(captureCallback, status, index));
                    }
                    break;
                }
            }
        });

        MSCEngine.getInstance().RegisterCallback(274442, new MSCCallback() {
            @Override
            public void Callback() {
                if (!isStarted()) {
                    return;
                }
                if (MSCEngine.getInstance() == null) {
                    return;
                }
                // The analytics buffer is parsed to record its data in the builder.
                // The raw bytes are also submitted unless the log level is DISABLE.
                RTBuffer buffer = MSCEngine.getInstance().GetBufferParameter(208909);
                // A null buffer leaves the previously parsed analytics in the builder; each
                // non-null buffer overwrites mfacs, so the latest one wins.
                if (buffer != null) {
                    byte[] data = buffer.getData();
                    FaceCaptureDataBuilder builder = captureState2;
                    MfacsData mfacsData = AnalyticsBuffer.Parser.parse(data);
                    builder.mfacs = mfacsData;
                    unnamed.CaptureSession controller = engineController;
                    controller.whenEnabled(controller.getSettings().getLogLevel() != LogLevel.DISABLE, new unnamed.CaptureSession.Companion.SaveFaceDataAction(controller, data));
                }
            }
        });
    }
}
