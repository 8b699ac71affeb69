package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import app.capture.BiometricLocation;
import app.capture.BiometricModality;
import app.capture.CaptureHint;
import app.capture.CaptureProcessor;
import app.capture.TrackMode;
import app.capture.TrackingSettings;
import app.face.CaptureListener;
import errors2.BaseError;
import listeners.CaptureCallback;
import listeners.CaptureEventListener;
import listeners.CaptureObserver;
import metadata.CaptureMetadata;
import util.DateParser;
import util.PersistedDate;
import util.StringCodec;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base for capture sessions that throttle repeated captures. The attempt count, delay counter,
 * delay end time and attempt limit are persisted in the default shared preferences, so a running
 * delay carries over to a new session instance.
 */
public abstract class AbstractCaptureSession extends CaptureSessionBase implements CaptureListener {
    /**
     * Static, so every session instance in the process shares one tracker; resetSession and
     * pauseSession affect all of them.
     */
    protected static SessionTracker sessionTracker = new SessionTracker();
    public CaptureCallback captureCallback;
    public int captureAttempts;
    public int delayCounter;
    private CountDownTimer delayTimer;
    public boolean delayed;
    public Date delayedUntil;
    protected ValueHolder valueHolder;
    List listeners;
    public CaptureObserver observer;
    final int defaultDelayMs;
    final int initialMaxAttempts;
    public int maxAttempts;
    public int maxCapturesBeforeDelay;
    public List sessionEvents;
    protected int sessionTimeout;
    public long tickIntervalMs;
    public ElapsedTimer elapsedTimer;

    /**
     * Defaults are assigned before restoreState so that persisted values overwrite them. If
     * restoring fails partway, the remaining fields keep these defaults. The default listener is
     * added after initCaptureListeners, so it comes last in the list.
     */
    protected AbstractCaptureSession(Context context, TrackingSettings trackingSettings, CaptureOptions captureOptions) throws BaseError {
        super(context, createProcessor(trackingSettings), trackingSettings, captureOptions);
        this.observer = null;
        this.defaultDelayMs = 1000;
        this.initialMaxAttempts = 4;
        this.sessionEvents = null;
        this.maxCapturesBeforeDelay = 10;
        this.captureAttempts = 0;
        this.delayCounter = 1;
        this.delayTimer = null;
        this.delayed = false;
        this.delayedUntil = null;
        this.tickIntervalMs = 1000L;
        this.maxAttempts = 4;
        this.listeners = new ArrayList();
        this.elapsedTimer = new ElapsedTimer();
        this.valueHolder = new ValueHolder();
        restoreState();
        initCaptureListeners();
        registerDefaultListener();
    }

    /**
     * Static because it runs inside the super(...) call, before any instance field exists. Face
     * modes all use the track preset and differ only in subpreset. Fingerprint modes take their
     * subpreset from the settings, and the authentication variants use the authent preset. Any
     * mode not listed gets no listener or presets.
     */
    private static CaptureProcessor createProcessor(TrackingSettings trackingSettings) {
        CaptureProcessor processor = new SdkConfig();
        PresetType preset;
        SubpresetType sub;
        switch (trackingSettings.getTrackMode()) {
            case TRACK_FACE_DEFAULT:
                processor.setEventListener(EventListener.MSC_APP_FACE);
                processor.setFrameHeader(PresetType.MSC_PRESET_TRACK);
                processor.setDeviceInfo(SubpresetType.MSC_SUBPRESET_ACCURACY);
                break;
            case TRACK_FACE_CR2D_LOW:
                processor.setEventListener(EventListener.MSC_APP_FACE);
                processor.setFrameHeader(PresetType.MSC_PRESET_TRACK);
                processor.setDeviceInfo(SubpresetType.MSC_SUBPRESET_CHALLENGE_CR2D_LOW);
                break;
            case TRACK_FACE_CR2D_MEDIUM:
                processor.setEventListener(EventListener.MSC_APP_FACE);
                processor.setFrameHeader(PresetType.MSC_PRESET_TRACK);
                processor.setDeviceInfo(SubpresetType.MSC_SUBPRESET_CHALLENGE_CR2D_MEDIUM);
                break;
            case TRACK_FACE_CR2D_HIGH:
                processor.setEventListener(EventListener.MSC_APP_FACE);
                processor.setFrameHeader(PresetType.MSC_PRESET_TRACK);
                processor.setDeviceInfo(SubpresetType.MSC_SUBPRESET_CHALLENGE_CR2D_HIGH);
                break;
            case TRACK_FACE_LIVENESS_LOW:
                processor.setEventListener(EventListener.MSC_APP_FACE);
                processor.setFrameHeader(PresetType.MSC_PRESET_TRACK);
                processor.setDeviceInfo(SubpresetType.MSC_SUBPRESET_LIVENESS_LOW);
                break;
            case TRACK_FACE_LIVENESS_MEDIUM:
                processor.setEventListener(EventListener.MSC_APP_FACE);
                processor.setFrameHeader(PresetType.MSC_PRESET_TRACK);
                processor.setDeviceInfo(SubpresetType.MSC_SUBPRESET_LIVENESS_MEDIUM);
                break;
            case TRACK_FACE_LIVENESS_HIGH:
                processor.setEventListener(EventListener.MSC_APP_FACE);
                processor.setFrameHeader(PresetType.MSC_PRESET_TRACK);
                processor.setDeviceInfo(SubpresetType.MSC_SUBPRESET_LIVENESS_HIGH);
                break;
            case FINGERPRINT_LEFT_HAND:
            case FINGERPRINT_RIGHT_HAND:
                processor.setEventListener(EventListener.MSC_APP_FP);
                preset = PresetType.MSC_PRESET_TRACK;
                processor.setFrameHeader(preset);
                sub = PresetMapper.toSubPreset(trackingSettings);
                processor.setDeviceInfo(sub);
                break;
            case FINGERPRINT_LEFT_HAND_AUTHENTICATION:
            case FINGERPRINT_RIGHT_HAND_AUTHENTICATION:
                processor.setEventListener(EventListener.MSC_APP_FP);
                preset = PresetType.MSC_PRESET_AUTHENT;
                processor.setFrameHeader(preset);
                sub = PresetMapper.toSubPreset(trackingSettings);
                processor.setDeviceInfo(sub);
                break;
            default:
                break;
        }
        // The frame sink is set for every mode, including ones the switch leaves unconfigured.
        processor.setFrameSink(PresetMapper.toLogLevel(trackingSettings.getProcessingParams().b()));
        return processor;
    }

    // Reverses encodeValue: unscramble, decode the bytes, unscramble again.
    private String decodeValue(String value) throws UnsupportedEncodingException {
        byte[] decoded = StringCodec.decodeBytes(StringCodec.unscramble(value));
        return StringCodec.unscramble(new String(decoded, "UTF8"));
    }

    /**
     * Missing keys fall back to 0 attempts and a delay counter of 1. An unparsable delay date
     * leaves delayedUntil null. Any other exception silently stops the remaining reads.
     */
    private void restoreState() {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.appContext);
            // The default is encoded so that decodeValue handles a missing key the same way as a
            // stored one.
            this.captureAttempts = Integer.parseInt(decodeValue(sharedPreferences.getString("LIVENESS_CAPTURE_ATTEMPTS", encodeValue("0"))));
            this.delayCounter = Integer.parseInt(decodeValue(sharedPreferences.getString("LIVENESS_DELAY_COUNTER", encodeValue("1"))));
            String string = sharedPreferences.getString("LIVENESS_DELAYED_UNTIL", null);
            if (string != null) {
                try {
                    this.delayedUntil = DateParser.parse(decodeValue(string)).getTime();
                } catch (ParseException e) {
                }
            }
            this.maxCapturesBeforeDelay = Integer.parseInt(decodeValue(sharedPreferences.getString("LIVENESS_TOTAL_NUMBER_OF_CAPTURES_BEFORE_DELAY", "10")));
        } catch (Exception e2) {
        }
    }

    /**
     * Because this listener is last, the log is flushed after every earlier listener has handled
     * the same notification.
     */
    private void registerDefaultListener() {
        this.listeners.add(new CaptureListenerAdapter() {
            @Override
            public final void onCompleted() {
                AppLogger.flush();
            }
        });
    }

    /**
     * These four hand modes are exactly what finishSession treats as fingerprint. For them it
     * skips the base finish and the timeout notification.
     */
    private boolean isFingerprintType(TrackMode trackingMode) {
        return trackingMode == TrackMode.FINGERPRINT_LEFT_HAND || trackingMode == TrackMode.FINGERPRINT_RIGHT_HAND || trackingMode == TrackMode.FINGERPRINT_LEFT_HAND_AUTHENTICATION || trackingMode == TrackMode.FINGERPRINT_RIGHT_HAND_AUTHENTICATION;
    }

    // Scrambles the value, encodes its UTF-8 bytes, and scrambles the result.
    private String encodeValue(String value) throws UnsupportedEncodingException {
        // Must remain the exact inverse of decodeValue. If either changes, stored preferences no
        // longer decode and restoreState falls back to defaults.
        return StringCodec.scramble(StringCodec.encodeBytes(StringCodec.scramble(value).getBytes("UTF8")));
    }

    /**
     * Does nothing once the session is finished. The caller must ensure delayedUntil is non-null;
     * postDelayNotify checks this. Each listener gets the hint and then onCompleted before the
     * next listener is called.
     */
    private void notifyDelayed(CaptureMetadata metadata) {
        if (!isFinished()) {
            CaptureHint faceCaptureHint = CaptureHint.CAPTURE_DELAYED;
            Bundle bundle = new Bundle();
            bundle.putString("delayedUntil", this.delayedUntil.toString());
            for (CaptureEventListener listener : (List<CaptureEventListener>) this.listeners) {
                listener.onCaptureHint(faceCaptureHint, metadata, bundle);
                listener.onCompleted();
            }
        }
    }

    /**
     * Unlike notifyDelayed, this has no isFinished check; finishSession calls it right after the
     * base finish.
     */
    private void notifyTimeout(CaptureMetadata metadata) {
        CaptureHint faceCaptureHint = CaptureHint.CAPTURE_TIMEOUT;
        Bundle bundle = new Bundle();
        for (CaptureEventListener listener : (List<CaptureEventListener>) this.listeners) {
            listener.onCaptureHint(faceCaptureHint, metadata, bundle);
            listener.onCompleted();
        }
    }

    /**
     * Updates the shared tracker, then logs a capture-timeout event with the elapsed time.
     * finishSession stops the timer first, so the logged time is final.
     */
    private void reportCaptureStart(TrackMode trackingMode) {
        pauseSession();
        AppLogger.log(EventFactory.createCaptureTimeout(trackingMode, this.valueHolder.processor, this.elapsedTimer.getElapsedTime(), sessionTracker.session.sessionId, sessionTracker.session.attemptCount));
    }

    /**
     * Nulling the field makes repeated calls from start3 and cancel no-ops.
     */
    private void cancelDelayTimer() {
        if (this.delayTimer != null) {
            this.delayTimer.cancel();
            this.delayTimer = null;
        }
    }

    /**
     * Runs at most once per session, guarded by isFinished. CR2D face modes and fingerprint
     * authentication fall into the default branch and report an unknown location and modality.
     */
    @Override
    protected void finishSession() {
        if (!isFinished()) {
            this.elapsedTimer.stop();
            CaptureConfig captureConfig = new CaptureConfig();
            TrackMode trackingMode = getRequest().getTrackMode();
            switch (trackingMode) {
                case TRACK_FACE_DEFAULT:
                    captureConfig.setBiometricLocation(BiometricLocation.UNKNOWN);
                    captureConfig.setBiometricModality(BiometricModality.UNKNOWN);
                    reportCaptureStart(trackingMode);
                    break;
                case FINGERPRINT_LEFT_HAND:
                case FINGERPRINT_RIGHT_HAND:
                    captureConfig.setBiometricLocation(BiometricLocation.FINGER_UNKNOWN);
                    captureConfig.setBiometricModality(BiometricModality.FRICTION_RIDGE);
                    break;
                case TRACK_FACE_LIVENESS_LOW:
                case TRACK_FACE_LIVENESS_MEDIUM:
                case TRACK_FACE_LIVENESS_HIGH:
                    captureConfig.setBiometricLocation(BiometricLocation.FACE_FRONTAL);
                    captureConfig.setBiometricModality(BiometricModality.FACE);
                    reportCaptureStart(trackingMode);
                    break;
                case FINGERPRINT_LEFT_HAND_AUTHENTICATION:
                case FINGERPRINT_RIGHT_HAND_AUTHENTICATION:
                default:
                    reportCaptureStart(trackingMode);
                    captureConfig.setBiometricLocation(BiometricLocation.UNKNOWN);
                    captureConfig.setBiometricModality(BiometricModality.UNKNOWN);
                    break;
            }
            if (!isFingerprintType(trackingMode)) {
                super.finishSession();
                notifyTimeout(captureConfig);
            }
        }
    }

    public abstract void initCaptureListeners();

    /**
     * The cast assumes captureMode holds the TrackingSettings given to the constructor.
     */
    public TrackingSettings getRequest() {
        return (TrackingSettings) captureMode;
    }

    /**
     * Every listener receives onCompleted directly after its own hint.
     */
    public void notifyListeners(CaptureHint cameraSettings, CaptureMetadata metadata) {
        Bundle bundle = new Bundle();
        for (CaptureEventListener listener : (List<CaptureEventListener>) this.listeners) {
            listener.onCaptureHint(cameraSettings, metadata, bundle);
            listener.onCompleted();
        }
    }

    public void notifyResults(List list) {
        for (CaptureEventListener listener : (List<CaptureEventListener>) this.listeners) {
            listener.onResults(list);
            listener.onCompleted();
        }
    }

    /**
     * delayedUntil is checked again on the main thread because a timer finish or stop() can clear
     * it before this runnable runs.
     */
    public void postDelayNotify(final CaptureMetadata metadata) {
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (AbstractCaptureSession.this.delayedUntil != null) {
                    AbstractCaptureSession.this.notifyDelayed(metadata);
                }
            }
        });
    }

    /**
     * Cancelling the timer means its onFinish never runs. delayedUntil then stays set until stop()
     * finds that it has expired.
     */
    @Override
    public void start3() throws BaseError {
        super.start3();
        cancelDelayTimer();
    }

    protected void resetSession() {
        sessionTracker.reset();
    }

    /**
     * Re-checks a persisted delay. With time left, it re-arms through startDelay, which rewrites
     * delayedUntil and increments delayCounter again. With no time left, it clears the attempts
     * and the delay. For example, 30000 ms remaining gives startDelay(…, 30000).
     */
    @Override
    public void stop() throws BaseError {
        this.sessionEvents = new ArrayList();
        if (this.delayedUntil != null) {
            long time = this.delayedUntil.getTime() - System.currentTimeMillis();
            if (time > 0) {
                CaptureMetadata captureConfig = new CaptureConfig();
                captureConfig.setBiometricLocation(BiometricLocation.FACE_FRONTAL);
                captureConfig.setBiometricModality(BiometricModality.FACE);
                startDelay(captureConfig, time);
            } else {
                this.captureAttempts = 0;
                this.delayedUntil = null;
                this.delayed = false;
                saveState();
            }
        }
        super.stop();
        this.elapsedTimer.start();
    }

    @Override
    public void cancel() throws BaseError {
        cancelDelayTimer();
        super.cancel();
    }

    /**
     * commit writes synchronously. An encoding failure drops the whole write without reporting it.
     */
    public void saveState() {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.appContext);
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            editorEdit.putString("LIVENESS_CAPTURE_ATTEMPTS", encodeValue(String.valueOf(this.captureAttempts)));
            editorEdit.putString("LIVENESS_DELAY_COUNTER", encodeValue(String.valueOf(this.delayCounter)));
            if (this.delayedUntil != null) {
                // Stored through toString; restoreState reads it back with DateParser, so the two
                // formats must agree.
                editorEdit.putString("LIVENESS_DELAYED_UNTIL", encodeValue(this.delayedUntil.toString()));
            } else {
                // The key is removed so that restoreState leaves delayedUntil null.
                editorEdit.remove("LIVENESS_DELAYED_UNTIL");
            }
            editorEdit.putString("LIVENESS_TOTAL_NUMBER_OF_CAPTURES_BEFORE_DELAY", encodeValue(String.valueOf(this.maxCapturesBeforeDelay)));
            editorEdit.commit();
        } catch (UnsupportedEncodingException e) {
        }
    }

    // Blocks further captures for delayMs once the attempt limit is reached.
    public void startDelay(CaptureMetadata metadata, final long delayMs) {
        // A zero delay is a no-op. A limit of 0 or less turns throttling off completely.
        if (delayMs == 0) {
            return;
        }
        if (this.captureAttempts >= this.maxCapturesBeforeDelay && this.maxCapturesBeforeDelay > 0) {
            this.delayed = true;
            cancelDelayTimer();
            // Example: with a limit of 10, 10 attempts and delayMs 60000, the delay ends 60 s from
            // now and delayCounter goes from 1 to 2. State is saved before the timer exists, so a
            // restart still sees the delay.
            this.delayedUntil = new PersistedDate(System.currentTimeMillis() + delayMs);
            this.delayCounter++;
            saveState();
            final CaptureMetadata delayMetadata = metadata;
            this.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    AbstractCaptureSession.this.postDelayNotify(delayMetadata);
                    // Built on the main thread because CountDownTimer delivers callbacks on the
                    // Looper of its creating thread. Ticks are ignored; only onFinish clears and
                    // persists the state.
                    AbstractCaptureSession.this.delayTimer = new CountDownTimer(delayMs, 1000L) {
                        @Override
                        public final void onFinish() {
                            AbstractCaptureSession.this.captureAttempts = 0;
                            AbstractCaptureSession.this.delayedUntil = null;
                            AbstractCaptureSession.this.delayed = false;
                            AbstractCaptureSession.this.saveState();
                        }

                        @Override
                        public final void onTick(long millisUntilFinished) {
                        }
                    };
                    AbstractCaptureSession.this.delayTimer.start();
                }
            });
        }
    }

    @Override
    public void onResult(CaptureEventListener listener) {
        // Listeners accumulate without duplicate checks, so a listener added twice is notified
        // twice.
        this.listeners.add(listener);
    }

    @Override
    public void onProgress(CaptureCallback callback) {
        // Only one callback is kept; a later call replaces it.
        this.captureCallback = callback;
    }

    protected void pauseSession() {
        // sessionTimeout is never assigned in this class, so it is 0 unless a subclass sets it.
        sessionTracker.update(this.sessionTimeout);
    }

    @Override
    public void onError(CaptureObserver captureObserver) {
        this.observer = captureObserver;
    }
}
