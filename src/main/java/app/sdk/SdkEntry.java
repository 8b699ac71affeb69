/*
 * Static entry point that turns TrackingSettings into a face or fingerprint capture object, either
 * directly or through a SessionTask on AsyncTask's thread pool. Class initialization first loads
 * the native libraries. Before building a capture or returning the engine, createSession and
 * getConfig call initialize. That step builds an analytics Configuration from the static network
 * and analytics data and installs the resulting manager into AppLogger when logging is not yet
 * enabled.
 */
package app.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Map;

import analytics.ConnectionType;

import kotlin.NoWhenBranchMatchedException;

import app.face.CaptureSession;
import app.face.CaptureListener;
import app.face.CaptureOptions;
import app.face.FaceCapture;
import app.face.FingerprintCapture;

import app.capture.FaceTrackingConfig;
import app.capture.LivenessTrackingConfig;
import app.capture.TrackingSettings;

import callbacks.SessionCallbacks;

import app.quality.ThresholdLevel;

import util.Preconditions;

import unnamed.AppLogger;
import unnamed.SdkNameProvider;
import unnamed.EngineProvider;
import unnamed.SendingNetwork;
import unnamed.SessionTask;
import unnamed.UnsupportedModeException;

import analytics2.AnalyticsManager;
import analytics2.Configuration;

import analyticsdata.AnalyticsConfigurationData;
import analyticsdata.PropertyValue;

import errors2.BaseError;

import sdk.SdkEngine;

/**
 * 실제로 사용하는 진입점
 */
public abstract class SdkEntry {
  /**
   * Selects the analytics connection type in initialize; only WIFI and DEFAULT are mapped there.
   */
  private static SendingNetwork network = SendingNetwork.DEFAULT;
  /**
   * Starts true and nothing in this class sets it false, so the guard in initialize never skips
   * and the setup repeats on each createSession or getConfig call.
   */
  private static boolean initialized = true;

  /**
   * Source of the analytics host and API key read by initialize.
   */
  private static AnalyticsConfigurationData analyticsData =
          new AnalyticsConfigurationData.DefaultData((byte) 0);

  static {
    // Loaded in this order when the class initializes. An UnsatisfiedLinkError is logged, and the
    // remaining loads still run.
    loadLibrary("gnustl_shared");
    loadLibrary("mscengine");
    loadLibrary("rtv");
    loadLibrary("MorphoLite");
  }

  private static void loadLibrary(String name) {
    try {
      System.loadLibrary(name);
    } catch (UnsatisfiedLinkError unsatisfiedlinkerror) {
      // Catching the error lets class initialization finish when one library is absent, instead of
      // failing with ExceptionInInitializerError.
      Log.e("SdkEntry", "Unable to load native library " + name, unsatisfiedlinkerror);
    }
  }

    /**
     * 캡처 세션을 반환
     *
     * @param context      The current Context.
     * @param trackingInfo The TrackingSettings to configure the Session.
     */
  public static CaptureListener createSession(Context context, TrackingSettings trackingInfo)
          throws BaseError {
    initialize(context);
    TrackingSettings localTrackingSettings = trackingInfo;

    // Face modes, plain fingerprint modes and fingerprint authentication modes each build a
    // different config; any other mode throws UnsupportedModeException.
    switch (localTrackingSettings.getTrackMode()) {
      case TRACK_FACE_LIVENESS_HIGH:
      case TRACK_FACE_LIVENESS_MEDIUM:
      case TRACK_FACE_LIVENESS_LOW:
      case TRACK_FACE_CR2D_LOW:
      case TRACK_FACE_CR2D_MEDIUM:
      case TRACK_FACE_CR2D_HIGH:
      case TRACK_FACE_DEFAULT: {
        // Face modes need the settings to be CaptureOptions, because FaceTrackingConfig is built
        // from that subtype; other settings get the same exception as an unknown mode.
        if (!(trackingInfo instanceof CaptureOptions)) {
          throw new UnsupportedModeException();
        }
        FaceTrackingConfig config = new FaceTrackingConfig((CaptureOptions) localTrackingSettings);
        return new FaceCapture(context, config);
      }
      case FINGERPRINT_LEFT_HAND:
      case FINGERPRINT_RIGHT_HAND: {
        LivenessTrackingConfig config = new LivenessTrackingConfig(localTrackingSettings);
        return new FingerprintCapture(context, config);
      }
      case FINGERPRINT_LEFT_HAND_AUTHENTICATION:
      case FINGERPRINT_RIGHT_HAND_AUTHENTICATION: {
        // Authentication modes differ from plain fingerprint capture only in setting the threshold
        // type to NONE on the config before the capture is built.
        CaptureSession config = new LivenessTrackingConfig(localTrackingSettings);
        config.setType(ThresholdLevel.NONE);
        return new FingerprintCapture(context, config);
      }
      default:
        throw new UnsupportedModeException();
    }
  }

    /**
     * Create an CaptureSession and execute it asyncronously
     *
     * @param context      The current Context.
     * @param trackingInfo The TrackingSettings to configure the Session.
     * @param callbacks    Callbacks that receive the outcome.
     */
  public static void runAsync(Context context, TrackingSettings trackingInfo, SessionCallbacks callbacks) {
    // Only callbacks are checked up front; context and trackingInfo are used later on the worker
    // thread, inside createSession.
    if (callbacks == null) {
      throw new IllegalArgumentException("callbacks may not be null");
    }

    new SessionTask(callbacks) {
      @Override
      protected final Object produceResult() throws BaseError {
        // A BaseError thrown here leaves produceResult and is left to SessionTask to handle.
        return SdkEntry.createSession(context, trackingInfo);
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }

  /**
   * Runs the same analytics setup as createSession, then returns the engine that EngineProvider
   * looks up for this context.
   */
  public static SdkEngine getConfig(Context context) {
    initialize(context);
    return EngineProvider.getEngine(context);
  }

  /* 분석 모듈을 초기화한다. */
  private static void initialize(Context context) {
    if (!initialized) return;

    AnalyticsManager logger = AppLogger.logger;
    SendingNetwork sendingNetwork = network;
    AnalyticsConfigurationData analyticsConfigurationData = analyticsData;

    Preconditions.checkNotNull(sendingNetwork, "sendingNetwork");
    Preconditions.checkNotNull(analyticsConfigurationData, "analyticsConfigurationData");

    String host = analyticsConfigurationData.getHost();
    ConnectionType connectionType;
    switch (sendingNetwork) {
      case WIFI:
        connectionType = ConnectionType.WIFI;
        break;
      case DEFAULT:
        connectionType = ConnectionType.DEFAULT;
        break;
      default:
        // Any SendingNetwork value other than WIFI or DEFAULT stops the setup here, before any
        // Configuration is built.
        throw new NoWhenBranchMatchedException();
    }

    // Only the host, connection type and the numeric setting are given; the other constructor
    // slots are null.
    Configuration configuration = new Configuration(host, null, connectionType, null, 10, null);
    Map headers = configuration.getHeaders();
    headers.put("apikey", analyticsConfigurationData.getApiKey());

    // Every built configuration tags its reports with fixed SDK and logger library version
    // strings, stored as PropertyValues.
    Map host2 = configuration.getAdditionalReportInfo();
    host2.put("smartSdk", new PropertyValue("4.20.1"));
    host2.put("loggerLib", new PropertyValue("1.0.2"));

    AnalyticsManager manager = AnalyticsManager.create(context, configuration, new SdkNameProvider(context));
    Preconditions.checkNotNull(manager, "logger");

    // A manager is installed and flushed only while AppLogger.enabled is false, and that flag is
    // then set; when it is already true, the manager just built is not installed.
    if (!AppLogger.enabled) {
      AppLogger.logger = manager;
      AppLogger.enabled = true;
      AppLogger.flush();
    }
  }
}
