/*
 * Drives one capture session of a native engine. The engine constructor starts the controller, an
 * optional log worker, the engine (live, or replayed from a file when the MSC_MOCK preference is
 * set) and the sensors. The session constructor then adds attempt throttling and listeners. Public
 * calls move the state field through IDLE, STARTED, STOPPED, FINISHED and DESTROYED, while
 * previewRunning and captureRunning together give the CaptureState. Parameter writes and most
 * events turn a nonzero engine result into a BaseError through checkResult. The throttling values
 * are stored encoded in the default SharedPreferences, so they outlive the session.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Window;

import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import app.capture.CameraFacing;
import app.capture.CaptureProcessor;
import app.capture.CaptureSettings;
import app.capture.CaptureState;
import app.capture.FlashMode;
import app.capture.TorchMode;
import app.capture.TrackingConfig;
import app.debug.RecordingState;
import app.log.LogLevel;
import errors2.BaseError;
import errorcodes.MscError;
import morpho.rt.rtv.Container;
import morpho.rt.rtv.FileContainer;
import morpho.urt.msc.models.MSCCallback;
import morpho.urt.msc.models.MSCLogCallback;
import morpho.urt.msc.mscengine.MSCEngine;
import android.os.Bundle;
import android.os.CountDownTimer;
import app.capture.BiometricLocation;
import app.capture.BiometricModality;
import app.capture.CaptureHint;
import app.capture.TrackMode;
import app.capture.TrackingSettings;
import app.face.CaptureListener;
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
import java.util.List;

public abstract class AbstractCaptureSession implements CaptureListener {

    private final String configPath = "conf/";

    static {
        // Loads the native libraries once, when the class is loaded. A load failure is not
        // reported here; initEngine catches UnsatisfiedLinkError from its engine calls and wraps
        // it in an init BaseError.
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("mscengine");
            System.loadLibrary("rtv");
        } catch (UnsatisfiedLinkError ule) {
            // ignore
        }
    }

    public final Context appContext;
    protected ScreenBrightness brightnessController;
    /**
     * Set only by replay init, which closes and replaces it each time; destroyEngine closes it.
     */
    protected Container replayContainer = null;
    protected Container secondaryContainer = null;
    protected Container tertiaryContainer = null;

    /**
     * Together with captureRunning, this is the only input to updateCaptureState; finish clears it
     * and release sets it.
     */
    protected boolean previewRunning;
    protected boolean captureRunning;

    public final CaptureSettings captureMode;
    public final CaptureProcessor captureConfig;
    public final CaptureSession engineController;

    /**
     * Bound to the main looper, so the engine finish callback and the delay logic post their work
     * to the main thread.
     */
    public Handler mainHandler;

    protected AbstractCaptureSession(Context context,
                                     CaptureProcessor captureConfig,
                                     CaptureSettings captureMode,
                                     CaptureOptions captureOptions) throws BaseError {
        appContext = context;
        this.captureConfig = captureConfig;
        this.captureMode = captureMode;
        mainHandler = new Handler(Looper.getMainLooper());

        // captureModeName reads captureMode, so the assignment above has to happen before this
        // line.
        engineController = new CaptureSession(captureMode.getProcessingParams(), captureModeName());
        engineController.start();

        String lookupTable = null;
        Labeled instance = new ContextLabel(context);

        // Only fingerprint and face applications get the context label as the lookup table; for
        // every other application it stays null and initEngine skips the string parameter.
        switch (captureConfig.getEventListener()) {
            case MSC_APP_FP:
            case MSC_APP_FACE:
                lookupTable = instance.getLabel();
                break;
            default:
                break;
        }
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // This preference chooses replay init here, and startEngineCapture and stopEngineCapture
        // read it again to choose their events.
        boolean isMock = sharedPrefs.getBoolean("MSC_MOCK", false);
        // The queue and the worker exist only when logging is enabled; the engine log callback
        // checks the same level and a non-null queue before it adds a line.
        if (captureMode.getProcessingParams().getLogLevel() != LogLevel.DISABLE) {
            // Start Logging if not disabled
            logQueue = new LinkedBlockingDeque<>();
            logWriter = new MessageQueueWorker(logQueue, engineController);
            logWriter.start();
        }

        int isInitSuccessful;
        if (!isMock) {
            isInitSuccessful = initEngine(context, captureConfig, lookupTable, captureOptions);
        } else {
            final String selectedReplayFilePath = sharedPrefs.getString("REPLAY_FILENAME", null);
            isInitSuccessful = initReplayEngine(context, captureConfig, lookupTable, selectedReplayFilePath, captureOptions);
        }
        // Any nonzero init result stops the log worker and is raised as a BaseError, so the
        // constructor never returns after a failed init. This includes -1 from replay init when no
        // file path is set.
        if (isInitSuccessful != 0) {
            if (logWriter != null) {
                logWriter.interrupt();
                logWriter = null;
            }
            throw ErrorFactory.createError(isInitSuccessful);
        }

        // Both flags start false, which gives CaptureState STOP.
        previewRunning = false;
        captureRunning = false;
        updateCaptureState();

        // On each sensor event a fresh CaptureResult is filled by the sensor hub and stored
        // through the synchronized setLastResult.
        sensors = new SensorHub(
                (SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.setCallback(new SensorCallback() {
            @Override
            public void onSensorEvent() {
                CaptureResult result = new CaptureResult();
                AbstractCaptureSession.this.sensors.update(result);
                AbstractCaptureSession.this.setLastResult(result);
            }
        });
        sensors.start();
    }

    /**
     * Initializes the engine and attaches the replay file to it as a container.
     */
    private int initReplayEngine(
            final Context context,
            CaptureProcessor captureConfig,
            String lookupTable,
            final String selectedReplayFilePath, CaptureOptions options) throws BaseError {
        // The old engine is closed and the mock stop event is sent before the path check, so a
        // null path still tears down an earlier engine.
        if (MSCEngine.getInstance() != null) {
            MSCEngine.getInstance().Close();
            triggerEvent(327943);
        }

        // without a replay file the engine is not initialized
        if (selectedReplayFilePath == null) {
            return -1;
        }

        // The replay container is created even when initEngine returned nonzero; the caller
        // decides on failure from the returned code.
        int ret = initEngine(context, captureConfig, lookupTable, options);

        // Create replay container.
        if (replayContainer != null) {
            replayContainer.Close();
        }

        replayContainer = new FileContainer(selectedReplayFilePath,
                true,
                true);

        setPointerParameter(196871,
                replayContainer.getNativeHandle());
        return ret;
    }

    /**
     * The sensor callback calls this on every event; the method is synchronized on the session.
     */
    protected synchronized void setLastResult(CaptureResult result) {
        this.lastResult = result;
    }

    private int initEngine(final Context context,
                           CaptureProcessor captureConfig,
                           String lookupTable,
                           CaptureOptions captureOptions) throws BaseError {
        // Any engine that getInstance still returns is closed before Init.
        if (MSCEngine.getInstance() != null) {
            MSCEngine.getInstance().Close();
        }
        try {
            // Init receives the processor's event listener, frame header and device info values,
            // the lookup table, a log callback, the frame sink level and the created buffers. Its
            // return code is handed back unchecked.
            int ret = MSCEngine.Init(3,
                    captureConfig.getEventListener().mscValue,
                    captureConfig.getFrameHeader().mscValue,
                    captureConfig.getDeviceInfo().mscValue,
                    lookupTable,
                    new MSCLogCallback() {
                        @Override
                        public void LogCallback(int arg1, String arg2) {
                            // Each engine log line gets a newline and is queued for the log
                            // worker; lines are dropped while logging is disabled or no queue
                            // exists.
                            if (captureMode.getProcessingParams().getLogLevel() != LogLevel.DISABLE)
                                if (logQueue != null)
                                    logQueue.add(arg2 + "\n");
                        }
                    }, captureConfig.getFrameSink().level, captureConfig.createBuffers(context, captureOptions));
            MSCEngine.getInstance().setContext(context);
            // Fingerprint and face engines get the lookup table as string parameter 197901,
            // followed by event 327686. A failure in either one throws and is wrapped below as an
            // init error.
            switch (captureConfig.getEventListener()) {
                case MSC_APP_FP:
                case MSC_APP_FACE:
                    setStringParameter(197901, lookupTable);
                    triggerEvent(327686);
                    break;
                default:
                    break;
            }

            // The timeout is converted from seconds to milliseconds, so 30 becomes 30000; zero or
            // a negative value leaves the delay parameter unset.
            if (captureMode.getTimeout() > 0L) {
                setDelayParameter((int)(captureMode.getTimeout() * 1000L));
            }

            // Runs on every init, so live and replay engines both finish the session through the
            // engine callback.
            registerFinishCallback();

            return ret;
        } catch (UnsatisfiedLinkError | Exception error) {
            throw new BaseError(MscError.MSC_ERR_INIT.getMscValue(),
                    error.toString());
        }
    }

    /**
     * For every other event a nonzero result throws through checkResult; with no engine instance,
     * the call fails with a NullPointerException.
     */
    protected void triggerEvent(int event) throws BaseError {
        int ret = MSCEngine.getInstance().TriggerEvent(event);
        // the results of the two stop events are not checked
        boolean standardCase = event != 327682
                && event != 327943;

        if (standardCase) {
            checkResult(ret);
        }
    }

    /**
     * Any BaseError from cancel is swallowed, so the session is marked FINISHED even when stopping
     * the engine failed.
     */
    public void finishEngineSession() {
        try {
            cancel();
        } catch (BaseError e) {
            // catch exception, ignore
        }
        state = SessionState.FINISHED;
    }

    /**
     * Undoes attachWindow by passing -1 and then drops the controller; a second call does nothing.
     */
    protected void releaseBrightness() {
        if (brightnessController != null) {
            brightnessController.setBrightness(-1.0F);
        }
        brightnessController = null;
    }

    /**
     * Reads the value straight from the engine with no result check; without an engine it throws
     * IllegalStateException rather than BaseError.
     */
    public int getInt32Parameter(int parameter) {
        if (MSCEngine.getInstance() != null) {
            return MSCEngine.getInstance().GetInt32Parameter(parameter);
        }
        throw new IllegalStateException("MSCEngine is null");
    }


    /**
     * initEngine passes the capture timeout here in milliseconds, through int parameter 196609.
     */
    protected void setDelayParameter(int delay) throws BaseError {
        setInt32Parameter(196609, delay);
    }

    /**
     * All three setters follow the same contract: write the engine parameter, then throw the
     * mapped BaseError for any nonzero result.
     */
    protected void setInt32Parameter(int id, int value) throws BaseError {
        int ret = MSCEngine.getInstance().SetInt32Parameter(id, value);
        checkResult(ret);
    }

    protected void setPointerParameter(int id, long value) throws BaseError {
        int ret = MSCEngine.getInstance().SetPointerParameter(id, value);
        checkResult(ret);
    }

    protected void setStringParameter(int id, String value) throws BaseError {
        int ret = MSCEngine.getInstance().SetStringParameter(id, value);
        checkResult(ret);
    }

    /**
     * The overlay parameter id is chosen from the application type. Other types skip the write but
     * still store the flash mode and send event 328449, the same event sent after torch and camera
     * changes.
     */
    public void applyOverlay(FlashMode flashMode) throws BaseError {
        ensureInitialized();
        switch (captureConfig.getEventListener()) {
            case MSC_APP_FP:
                setInt32Parameter(OverlayType.MSC_OVERLAY_FP.mscValue, flashMode.getMscValue());
                break;
            case MSC_APP_FACE:
                setInt32Parameter(OverlayType.MSC_OVERLAY_FACE.mscValue, flashMode.getMscValue());
                break;
            case MSC_APP_IRIS:
                setInt32Parameter(OverlayType.MSC_OVERLAY_EYES.mscValue, flashMode.getMscValue());
                break;
            case MSC_APP_DOC:
                setInt32Parameter(OverlayType.MSC_OVERLAY_DOC.mscValue, flashMode.getMscValue());
                break;
            case MSC_APP_MRZ:
                setInt32Parameter(OverlayType.MSC_OVERLAY_MRZ.mscValue, flashMode.getMscValue());
                break;
            default:
                // Overlay handling not available, do nothing
                break;
        }
        captureMode.setFlashMode(flashMode);
        triggerEvent(328449);
    }

    /**
     * Pairs with releaseBrightness by raising the window to brightness 1.0 while the session holds
     * it.
     */
    protected void attachWindow(Window window) {
        brightnessController = new ScreenBrightness(window);
        brightnessController.setBrightness(1.0F);
    }

    /**
     * The torch mode is written to parameter 197378 before it is stored, so a failed write leaves
     * captureMode unchanged.
     */
    public void applyFilterSettings(TorchMode mode) throws BaseError {
        ensureInitialized();
        setInt32Parameter(197378, mode.getMscValue());
        captureMode.setTorchMode(mode);
        triggerEvent(328449);
    }

    /**
     * Same order as the torch setter: parameter 197377 is written first, and the facing is stored
     * only if that write succeeds.
     */
    public void applyEncoderSettings(CameraFacing facing) throws BaseError {
        ensureInitialized();
        setInt32Parameter(197377, facing.getMscValue());
        captureMode.setCameraFacing(facing);
        triggerEvent(328449);
    }

    /**
     * Runs at most once: after the first call the state is DESTROYED, and later calls return at
     * once.
     */
    protected void destroyEngine() throws BaseError {
        if (!isDestroyed()) {
            // Read before the state changes, because isInactive reports true once DESTROYED is
            // set. IDLE counts as active, so a session that never started still gets the stop
            // sequence.
            boolean wasActive = !isInactive();
            state = SessionState.DESTROYED;
            if (MSCEngine.getInstance() != null) {
                if (wasActive) {
                    // The recording flags are synced, then the unchecked live stop event and the
                    // finish event are sent before Close.
                    syncEngineFlags();
                    triggerEvent(327682);
                    triggerEvent(328450);
                }
                MSCEngine.getInstance().Close();
            }

            // After the engine is closed, the log worker is interrupted and dropped, the three
            // containers are closed, and the sensors are stopped. The container references are
            // kept.
            if (logWriter != null) {
                logWriter.interrupt();
                logWriter = null;
            }

            if (secondaryContainer != null) {
                secondaryContainer.Close();
            }

            if (replayContainer != null) {
                replayContainer.Close();
            }

            if (tertiaryContainer != null) {
                tertiaryContainer.Close();
            }

            if (sensors != null) {
                sensors.stop();
                sensors = null;
            }
        }
    }

    /**
     * recordAction(true) resets restartCount to 0 and stamps lastActionTime before the start event
     * is sent.
     */
    protected void startEngineCapture() throws BaseError {
        recordAction(true);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        boolean isMock = sharedPrefs.getBoolean("MSC_MOCK", false);
        int startEvent = 327681;
        // Live mode passes the post-mortem and RTV recording actions to the controller, each with
        // its own recording setting. Mock mode skips both and uses start event 327942.
        if (!isMock) {
            engineController.whenEnabled(engineController.getSettings().getRecordPostmortemRtv() == RecordingState.ENABLED,
                    new CaptureSession.PostMortemRecordAction(engineController, MSCEngine.getInstance()));

            engineController.whenEnabled(engineController.getSettings().getRecordRtv() == RecordingState.ENABLED,
                    new CaptureSession.RtvRecordAction(engineController, MSCEngine.getInstance()));
        } else {
            startEvent = 327942;
        }
        // A failing start event throws before the flags change, leaving the state and the
        // CaptureState as they were.
        triggerEvent(startEvent);
        captureRunning = true;
        state = SessionState.STARTED;
        updateCaptureState();
    }

    protected void stopEngineCapture() throws BaseError {
        // Does nothing unless the state is STARTED, so repeated stops, or a stop after finish,
        // send no events.
        if (isStarted()) {
            // The state leaves STARTED first, so a finish callback from the engine arriving now is
            // ignored by its isStarted check.
            markStopped();
            syncEngineFlags();
            // The stop event mirrors the start choice: 327682 for live, 327943 under MSC_MOCK.
            // triggerEvent ignores the result of both.
            int event = 327682;
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            boolean isMock = sharedPrefs.getBoolean("MSC_MOCK", false);
            if (isMock) {
                event = 327943;
            }
            triggerEvent(event);
            captureRunning = false;
            updateCaptureState();
            engineController.setLoggingEnabled(false);
        }
    }

    public boolean isFinished() {
        return state == SessionState.FINISHED || state == SessionState.DESTROYED;
    }

    /**
     * STOPPED, FINISHED and DESTROYED count as inactive; IDLE and STARTED are the active states.
     */
    protected boolean isInactive() {
        return state == SessionState.STOPPED || state == SessionState.FINISHED || state == SessionState.DESTROYED;
    }

    public boolean isStarted() {
        return state == SessionState.STARTED;
    }

    /**
     * Sends event 328450 and clears previewRunning; if capture was running, the CaptureState drops
     * from CAPTURE to STOP.
     */
    @Override
    public void finish() throws BaseError {
        ensureInitialized();
        triggerEvent(328450);
        previewRunning = false;
        updateCaptureState();
    }

    /**
     * Reapplies the stored camera facing before event 328451, then the torch and overlay after it,
     * so 328449 is sent three times. Preview is marked running only after every step succeeds.
     */
    @Override
    public void release() throws BaseError {
        ensureInitialized();
        applyEncoderSettings(captureMode.getCameraFacing());
        triggerEvent(328451);
        applyFilterSettings(captureMode.getTorchMode());
        applyOverlay(captureMode.getFlashMode());
        previewRunning = true;
        updateCaptureState();
    }

    /**
     * Zero is the success code; any other value becomes the error that ErrorFactory maps it to.
     */
    protected void checkResult(int result) throws BaseError {
        if (result != 0) {
            throw ErrorFactory.createError(result);
        }
    }

    protected boolean isDestroyed() {
        return state == SessionState.DESTROYED;
    }

    /**
     * Never returns false: without an engine it throws IllegalStateException, so callers use it as
     * a guard and not as a test.
     */
    protected boolean ensureInitialized() {
        if (MSCEngine.getInstance() == null) {
            throw new IllegalStateException("MSC has not been initialized");
        }
        return true;
    }

    /**
     * CAPTURE needs both flags and PREVIEW needs only preview; capture running without preview
     * still gives STOP.
     */
    private void updateCaptureState() {
        CaptureState state = CaptureState.STOP;
        if (previewRunning && captureRunning) {
            state = CaptureState.CAPTURE;
        } else if (previewRunning && !captureRunning) {
            state = CaptureState.PREVIEW;
        }
        captureState = state;
    }

    /**
     * Written only by updateCaptureState.
     */
    private CaptureState captureState = CaptureState.STOP;

    protected CaptureResult lastResult;

    private SensorMonitor sensors;

    private int errorCode;
    private int eventCode;

    /**
     * Passes StartEventAction to the controller with whether RTV recording is enabled, and
     * FlushEventAction with whether post-mortem recording is enabled. Both stop paths call this
     * before their stop event.
     */
    private void syncEngineFlags() {
        engineController.whenEnabled(
                engineController.getSettings().getRecordRtv() == RecordingState.ENABLED,
                new CaptureSession.Companion.StartEventAction(MSCEngine.getInstance())
        );

        engineController.whenEnabled(
                engineController.getSettings().getRecordPostmortemRtv() == RecordingState.ENABLED,
                new CaptureSession.FlushEventAction(MSCEngine.getInstance())
        );
    }

    /**
     * Set by recordAction: restartCount returns to 0 on each capture start and grows by one for
     * each recordAction(false).
     */
    protected Date lastActionTime = null;
    protected int restartCount = 0;

    private String cachedLabel = null;
    private String cachedName = null;
    private String cachedModeName = null;

    /**
     * Created by the constructor only when logging is enabled; the engine log callback fills it
     * and logWriter drains it.
     */
    private BlockingQueue logQueue = null;
    private MessageQueueWorker logWriter = null;

    protected void recordAction(final boolean didRestart) {
        if (didRestart) {
            restartCount = 0;
        } else {
            restartCount += 1;
        }
        lastActionTime = new Date();
    }

    /**
     * Never moves a FINISHED or DESTROYED session back to STOPPED.
     */
    protected void markStopped() {
        if (!isFinished()) {
            state = SessionState.STOPPED;
        }
    }

    /**
     * Gives the controller the track mode's enum name for TrackingConfig modes, and the fixed
     * UnknownCaptureMode otherwise.
     */
    private String captureModeName() {
        if (this.captureMode instanceof TrackingConfig) {
            return ((TrackingConfig) this.captureMode).getTrackMode().name();
        }
        return "UnknownCaptureMode";
    }

    private Date sessionStartTime = null;

    /**
     * Starts as IDLE; isStarted, isInactive, isFinished and isDestroyed all read it.
     */
    public SessionState state = SessionState.IDLE;

    // finishes a started session on the main thread when the engine calls back
    protected void registerFinishCallback() {
        MSCEngine.getInstance().RegisterCallback(262145,
                new MSCCallback() {
                    @Override
                    public void Callback() {
                        // Engine callbacks that arrive outside a started session, or after the
                        // engine is gone, are dropped; these checks run on the callback's own
                        // thread.
                        if (!isStarted()) {
                            return;
                        }
                        if (MSCEngine.getInstance() == null) {
                            return;
                        }
                        // finishSession runs later on the main looper and checks isFinished again
                        // there.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                finishSession();
                            }
                        });
                    }
                }
        );
    }

    // ---- session layer: attempt throttling, listeners and results
    protected static SessionTracker sessionTracker = new SessionTracker();
    public CaptureCallback captureCallback;
    /**
     * Persisted by saveState and restored by restoreState; reset to 0 when a delay ends or stop
     * finds it expired.
     */
    public int captureAttempts;
    /**
     * Starts at 1 and grows by one each time startDelay begins a delay.
     */
    public int delayCounter;
    private CountDownTimer delayTimer;
    /**
     * True from the start of a delay until its timer finishes or stop finds the delay expired.
     */
    public boolean delayed;
    /**
     * Null means no delay is pending; saveState then removes the stored key.
     */
    public Date delayedUntil;
    protected ValueHolder valueHolder;
    List listeners;
    public CaptureObserver observer;
    int defaultDelayMs;
    int initialMaxAttempts;
    public int maxAttempts;
    /**
     * The attempt count at which startDelay begins a delay; zero or a negative value turns delays
     * off.
     */
    public int maxCapturesBeforeDelay;
    public List sessionEvents;
    protected int sessionTimeout;
    public long tickIntervalMs;
    public ElapsedTimer elapsedTimer;

    /**
     * Runs the engine constructor first, then sets the throttling defaults. The listener list
     * exists only from this constructor on.
     */
    protected AbstractCaptureSession(Context context, TrackingSettings trackingSettings, CaptureOptions captureOptions) throws BaseError {
        this(context, createProcessor(trackingSettings), trackingSettings, captureOptions);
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
        // Order matters here: stored values replace the defaults above, then subclass listeners
        // are added, and the log-flushing listener goes last, so its onCompleted runs after theirs
        // on each notification.
        restoreState();
        initCaptureListeners();
        registerDefaultListener();
    }

    /**
     * All face track modes use the face application with the track preset and differ only in
     * subpreset. Fingerprint modes take their subpreset from EnumMappers, and the two
     * authentication modes use the authentication preset. Modes not listed set only the frame
     * sink.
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
                sub = EnumMappers.toSubPreset(trackingSettings);
                processor.setDeviceInfo(sub);
                break;
            case FINGERPRINT_LEFT_HAND_AUTHENTICATION:
            case FINGERPRINT_RIGHT_HAND_AUTHENTICATION:
                processor.setEventListener(EventListener.MSC_APP_FP);
                preset = PresetType.MSC_PRESET_AUTHENT;
                processor.setFrameHeader(preset);
                sub = EnumMappers.toSubPreset(trackingSettings);
                processor.setDeviceInfo(sub);
                break;
            default:
                break;
        }
        // Every mode gets its frame sink from the mapped log level.
        processor.setFrameSink(EnumMappers.toLogLevel(trackingSettings.getProcessingParams().getLogLevel()));
        return processor;
    }

    // Reverses encodeValue: unscramble, decode the bytes, unscramble again.
    private String decodeValue(String value) throws UnsupportedEncodingException {
        byte[] decoded = StringCodec.decodeBytes(StringCodec.unscramble(value));
        return StringCodec.unscramble(new String(decoded, "UTF8"));
    }

    /**
     * Reads attempts, delay counter, delay end and limit in that order; the first failure stops
     * the rest, which keep the constructor defaults. A delay end that fails to parse is skipped on
     * its own.
     */
    private void restoreState() {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.appContext);
            // The defaults are encoded the same way as stored values, so missing keys decode to 0
            // attempts and a delay counter of 1.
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
     * Flushes AppLogger on every completion notice the session sends.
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
     * True for the two plain and the two authentication fingerprint modes; finishSession uses it
     * to skip ending the engine session and the timeout notice.
     */
    private boolean isFingerprintType(TrackMode trackingMode) {
        return trackingMode == TrackMode.FINGERPRINT_LEFT_HAND || trackingMode == TrackMode.FINGERPRINT_RIGHT_HAND || trackingMode == TrackMode.FINGERPRINT_LEFT_HAND_AUTHENTICATION || trackingMode == TrackMode.FINGERPRINT_RIGHT_HAND_AUTHENTICATION;
    }

    // Scrambles the value, encodes its UTF-8 bytes, and scrambles the result.
    private String encodeValue(String value) throws UnsupportedEncodingException {
        return StringCodec.scramble(StringCodec.encodeBytes(StringCodec.scramble(value).getBytes("UTF8")));
    }

    /**
     * Skipped once the session is finished. Otherwise each listener gets CAPTURE_DELAYED with the
     * delay end as text, then onCompleted. delayedUntil has to be non-null, which postDelayNotify
     * checks.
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
     * Runs even on a finished session with an empty bundle, because finishSession calls it after
     * finishEngineSession has already set FINISHED.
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
     * Updates the shared tracker with sessionTimeout first, then logs a capture timeout event with
     * the quality level, the elapsed time, and the tracker's session id and attempt count.
     */
    private void reportCaptureStart(TrackMode trackingMode) {
        pauseSession();
        AppLogger.log(EventFactory.createCaptureTimeout(trackingMode, this.valueHolder.processor, this.elapsedTimer.getElapsedTime(), sessionTracker.session.sessionId, sessionTracker.session.attemptCount));
    }

    /**
     * The field is nulled, so a second call finds no timer and does nothing.
     */
    private void cancelDelayTimer() {
        if (this.delayTimer != null) {
            this.delayTimer.cancel();
            this.delayTimer = null;
        }
    }

    /**
     * Ignored once finished. Stops the elapsed timer and builds metadata from the track mode:
     * liveness modes get face frontal, plain fingerprint modes get friction ridge, and the rest
     * get unknown. Every mode except the two plain fingerprint ones logs through
     * reportCaptureStart.
     */
    public void finishSession() {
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
            // Fingerprint modes stop here with the engine still running. The others are marked
            // FINISHED before CAPTURE_TIMEOUT is sent, so callbacks arriving later return early.
            if (!isFingerprintType(trackingMode)) {
                finishEngineSession();
                notifyTimeout(captureConfig);
            }
        }
    }

    protected abstract void initCaptureListeners();

    /**
     * Casts captureMode, so a mode that is not TrackingSettings throws ClassCastException here and
     * in finishSession.
     */
    public TrackingSettings getRequest() {
        return (TrackingSettings) captureMode;
    }

    /**
     * Each listener, in registration order, gets the hint with an empty bundle and then
     * onCompleted.
     */
    public void notifyListeners(CaptureHint cameraSettings, CaptureMetadata metadata) {
        Bundle bundle = new Bundle();
        for (CaptureEventListener listener : (List<CaptureEventListener>) this.listeners) {
            listener.onCaptureHint(cameraSettings, metadata, bundle);
            listener.onCompleted();
        }
    }

    /**
     * Same order for results: onResults, then onCompleted, for each listener in turn.
     */
    public void notifyResults(List list) {
        for (CaptureEventListener listener : (List<CaptureEventListener>) this.listeners) {
            listener.onResults(list);
            listener.onCompleted();
        }
    }

    /**
     * delayedUntil is checked again on the main looper, because the delay may have ended by the
     * time the post runs.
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
     * Tears the engine down (only the first time) and drops any pending delay timer; it starts
     * nothing.
     */
    @Override
    public void start() throws BaseError {
        destroyEngine();
        cancelDelayTimer();
    }

    protected void resetSession() {
        sessionTracker.reset();
    }

    /**
     * Begins a capture. A delay still in the future is rearmed for its remaining time; for
     * example, delayedUntil 5000 ms ahead calls startDelay with 5000. An expired delay clears the
     * attempts and is saved. The engine capture and the elapsed timer start in either case.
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
        startEngineCapture();
        this.elapsedTimer.start();
    }

    /**
     * Stops the delay timer before the engine capture; the engine stop is skipped unless the state
     * is STARTED.
     */
    @Override
    public void cancel() throws BaseError {
        cancelDelayTimer();
        stopEngineCapture();
    }

    /**
     * Writes all four values encoded and commits synchronously. An encoding failure skips the
     * commit, so nothing is written.
     */
    public void saveState() {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.appContext);
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            editorEdit.putString("LIVENESS_CAPTURE_ATTEMPTS", encodeValue(String.valueOf(this.captureAttempts)));
            editorEdit.putString("LIVENESS_DELAY_COUNTER", encodeValue(String.valueOf(this.delayCounter)));
            if (this.delayedUntil != null) {
                editorEdit.putString("LIVENESS_DELAYED_UNTIL", encodeValue(this.delayedUntil.toString()));
            } else {
                editorEdit.remove("LIVENESS_DELAYED_UNTIL");
            }
            editorEdit.putString("LIVENESS_TOTAL_NUMBER_OF_CAPTURES_BEFORE_DELAY", encodeValue(String.valueOf(this.maxCapturesBeforeDelay)));
            editorEdit.commit();
        } catch (UnsupportedEncodingException e) {
        }
    }

    // Blocks further captures for delayMs once the attempt limit is reached.
    public void startDelay(CaptureMetadata metadata, final long delayMs) {
        // A zero delay returns at once without touching any state.
        if (delayMs == 0) {
            return;
        }
        // Acts only at or past the limit: with the default limit of 10, attempt 10 starts a delay
        // and attempt 9 does nothing.
        if (this.captureAttempts >= this.maxCapturesBeforeDelay && this.maxCapturesBeforeDelay > 0) {
            this.delayed = true;
            cancelDelayTimer();
            // The end time and the incremented counter are saved before the timer exists, so a new
            // session restores the pending delay.
            this.delayedUntil = new PersistedDate(System.currentTimeMillis() + delayMs);
            this.delayCounter++;
            saveState();
            final CaptureMetadata delayMetadata = metadata;
            // The timer is created on the main looper; postDelayNotify posts once more, so
            // listeners hear of the delay after the timer has started.
            this.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    AbstractCaptureSession.this.postDelayNotify(delayMetadata);
                    // Ticks every second with an empty onTick; onFinish clears the attempts, the
                    // end time and the flag, then saves them.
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

    /**
     * Adds to the list that receives every hint, result and completion notice.
     */
    @Override
    public void onResult(CaptureEventListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onProgress(CaptureCallback callback) {
        this.captureCallback = callback;
    }

    /**
     * sessionTracker is static, so every session instance updates the same tracker.
     */
    protected void pauseSession() {
        sessionTracker.update(this.sessionTimeout);
    }

    @Override
    public void onError(CaptureObserver captureObserver) {
        this.observer = captureObserver;
    }
}
