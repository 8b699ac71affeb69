/*
 * Static gateway to an analytics manager: log sends an event's name and data, flush flushes with
 * no-op callbacks, and both do nothing while enabled is false.
 */
package unnamed;

import java.util.Objects;

import analytics2.AnalyticsManager;

public final class AppLogger {
  public static AnalyticsManager logger;

  /**
   * Set logger before turning this on; otherwise log and flush throw NullPointerException.
   */
  public static boolean enabled = false;

  public static final AppLogger INSTANCE = new AppLogger();

  private AppLogger() {}

  public static void log(CaptureEvent event) {
    if (enabled) {
      Objects.toString(event.eventType);
      logger.logEvent(event.eventType.eventName, event.data);
    }
  }

  public static void flush() {
    if (enabled) {
      logger.flush(LogFlushAction.INSTANCE, LogErrorHandler.INSTANCE);
    }
  }
}
