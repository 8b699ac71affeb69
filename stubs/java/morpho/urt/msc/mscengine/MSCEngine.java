package morpho.urt.msc.mscengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import morpho.urt.msc.models.MSCCallback;
import morpho.urt.msc.models.MSCLogCallback;
import morpho.urt.msc.models.RTBuffer;
import morpho.urt.msc.models.RTImage;

/**
 * Stand-in for the capture engine (vendor native library and the camera it drives). It keeps the
 * parameters set on it and the callbacks registered with it; on the start event it looks at a
 * frame it generates (a plain grey scene, with an oval "face" or four finger stripes when a
 * subject is in front of the camera) and drives the registered callbacks as the engine would:
 * tracking, then the result images, or the failure, or the finish callback when its timeout ends
 * the capture without a subject.
 */
public class MSCEngine {
    /**
     * What stands in front of the camera; a test sets it, the default is a live subject. The session
     * gives the engine no hand, so a test says here which hand is shown.
     */
    public static boolean subjectPresent = true, subjectLive = true, subjectRightHand;

    private static MSCEngine instance;

    static final int WIDTH = 64, HEIGHT = 48;

    public final int appType, preset, subpreset, logLevel;
    public final String label;
    public Context context;
    public final Map<Integer, Integer> ints = new HashMap<>();
    public final Map<Integer, Double> doubles = new HashMap<>();
    public final Map<Integer, Long> pointers = new HashMap<>();
    public final Map<Integer, String> strings = new HashMap<>();
    private final Map<Integer, RTImage> images = new HashMap<>();
    private final Map<Integer, RTBuffer> buffers = new HashMap<>();
    private final Map<Integer, MSCCallback> callbacks = new HashMap<>();
    private final MSCLogCallback log;
    public int lastEvent;

    private MSCEngine(int appType, int preset, int subpreset, String label, MSCLogCallback log, int logLevel) {
        this.appType = appType;
        this.preset = preset;
        this.subpreset = subpreset;
        this.label = label;
        this.log = log;
        this.logLevel = logLevel;
    }

    public static int Init(int version, int appType, int preset, int subpreset, String label, MSCLogCallback log,
                           int logLevel, RTBuffer[] models) {
        instance = new MSCEngine(appType, preset, subpreset, label, log, logLevel);
        instance.log("Init app " + appType + " preset " + preset + "/" + subpreset);
        return 0;
    }

    public static MSCEngine getInstance() {
        return instance;
    }

    public void Close() {
        if (instance == this) instance = null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int RegisterCallback(int id, MSCCallback callback) {
        callbacks.put(id, callback);
        return 0;
    }

    public int SetInt32Parameter(int id, int value) { ints.put(id, value); return 0; }
    public int GetInt32Parameter(int id) { return ints.getOrDefault(id, 0); }
    public double GetDoubleParameter(int id) { return doubles.getOrDefault(id, 0.0); }
    public int SetPointerParameter(int id, long value) { pointers.put(id, value); return 0; }
    public int SetStringParameter(int id, String value) { strings.put(id, value); return 0; }
    public RTImage GetImageParameter(int id) { return images.get(id); }
    public RTBuffer GetBufferParameter(int id) { return buffers.get(id); }

    public int TriggerEvent(int event) {
        lastEvent = event;
        log("event " + event);
        // the engine works on its own thread: the capture runs after the start call has returned
        if (event == 327681 || event == 327942) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (instance != this) return;
                if (callbacks.containsKey(274433) || callbacks.containsKey(274434)) {
                    captureFace();
                } else if (callbacks.containsKey(270339)) {
                    captureFingers();
                }
            });
        }
        return 0;
    }

    private void log(String message) {
        if (log != null) log.LogCallback(logLevel, message);
    }

    private void fire(int id) {
        MSCCallback callback = callbacks.get(id);
        if (callback != null && instance == this) callback.Callback();
    }

    /** Without a subject, only a timeout (a positive 196609) ends the capture: the finish callback. */
    private void noSubject() {
        if (GetInt32Parameter(196609) > 0) fire(262145);
    }

    private void captureFace() {
        byte[] grey = frame(true);
        ints.put(198152, WIDTH);
        ints.put(198153, HEIGHT);
        doubles.put(208898, subjectPresent ? WIDTH / 4.0 : 0);
        doubles.put(208899, subjectPresent ? HEIGHT / 4.0 : 0);
        doubles.put(208900, subjectPresent ? WIDTH / 2.0 : 0);
        doubles.put(208901, subjectPresent ? HEIGHT / 2.0 : 0);
        fire(274437);
        if (!subjectPresent) {
            ints.put(208903, 1);
            fire(274441);
            noSubject();
            return;
        }
        // a challenge preset shows one target and the subject's point on it
        ints.put(208906, 1);
        ints.put(208907, 1);
        ints.put(208912, 1);
        ints.put(208910, WIDTH / 2);
        ints.put(208911, HEIGHT / 2);
        ints.put(208913, WIDTH / 2);
        ints.put(208914, HEIGHT / 2);
        ints.put(208915, HEIGHT / 8);
        ints.put(208916, 1);
        ints.put(208917, 1);
        fire(274443);
        // the final result: a grey and a colour image of the frame, or none for a spoof
        ints.put(197892, 8193);
        ints.put(197899, subjectLive ? 1 : 0);
        ints.put(197900, subjectLive ? 0 : 1);
        images.put(197894, subjectLive ? new RTImage(0, WIDTH, HEIGHT, WIDTH, 500, grey) : null);
        fire(274433);
        if (subjectLive && instance == this) {
            images.put(197894, new RTImage(3, WIDTH, HEIGHT, WIDTH * 3, 500, frame(false)));
            fire(274433);
        }
    }

    private void captureFingers() {
        ints.put(198152, WIDTH);
        ints.put(198153, HEIGHT);
        ints.put(197892, 0x8000);
        ints.put(204802, WIDTH / 2);
        ints.put(204803, HEIGHT / 2);
        ints.put(204804, subjectPresent ? WIDTH / 2 : 0);
        ints.put(204805, subjectPresent ? HEIGHT / 2 : 0);
        fire(270337);
        if (!subjectPresent) {
            noSubject();
            return;
        }
        byte[] grey = frame(true);
        images.put(197894, new RTImage(0, WIDTH, HEIGHT, WIDTH, 500, grey));
        fire(270340);
        for (int finger = 0; finger < 4 && subjectLive; finger++) {
            images.put(197894, new RTImage(0, WIDTH / 4, HEIGHT, WIDTH, 500, grey));
            // each finger's location code: index, middle, ring, little of the hand shown
            ints.put(197892, (subjectRightHand ? 0x5002 : 0x5007) + finger);
            fire(270339);
        }
        ints.put(197897, subjectLive ? 0 : 1);
        fire(subjectLive ? 270342 : 270343);
        fire(270341);
    }

    /** A plain scene: dark background, a light oval (face) or four light stripes (fingers). */
    private byte[] frame(boolean grey) {
        int channels = grey ? 1 : 3;
        byte[] data = new byte[WIDTH * HEIGHT * channels];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                double dx = (x - WIDTH / 2.0) / (WIDTH / 4.0), dy = (y - HEIGHT / 2.0) / (HEIGHT / 4.0);
                boolean subject = subjectPresent && (dx * dx + dy * dy <= 1 || callbacks.containsKey(270339) && x % 16 < 8);
                for (int c = 0; c < channels; c++) {
                    data[(y * WIDTH + x) * channels + c] = (byte) (subject ? 200 - 30 * c : 40);
                }
            }
        }
        return data;
    }
}
