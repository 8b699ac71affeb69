/*
 * Background task run on DefaultScheduler's executor. It resolves the backend named in the event
 * context, lets that backend decorate the event, then stores and schedules the decorated event
 * inside the scheduler's locked critical section. Outcomes go to the callback: null on success, an
 * exception otherwise.
 */
package app.scheduling;

import api.ScheduleCallback;
import backends.EventBackend;
import transport.EventContext;
import transport.EventRecord;

final class ScheduleRunnable implements Runnable {
  private final ScheduleCallback callback;
  private final DefaultScheduler scheduler;
  private final EventContext transportContext;
  private final EventRecord event;

  private ScheduleRunnable(
      DefaultScheduler scheduler,
      EventContext transportContext,
      ScheduleCallback callback,
      EventRecord event) {
    this.scheduler = scheduler;
    this.transportContext = transportContext;
    this.callback = callback;
    this.event = event;
  }

  static Runnable create(
      final DefaultScheduler scheduler,
      final EventContext transportContext,
      final ScheduleCallback callback,
      final EventRecord event) {
    return new ScheduleRunnable(scheduler, transportContext, callback, event);
  }

  @Override
  public void run() {
    try {
      EventBackend backend = scheduler.registry.get(transportContext.getBackendName());
      // An unregistered backend name is logged and handed to the callback as an
      // IllegalArgumentException; it is not thrown.
      if (backend == null) {
        IllegalArgumentException uhe =
            new IllegalArgumentException(
                String.format(
                    "Transport backend '%s' is not registered", transportContext.getBackendName()));
        scheduler.logger.warning(uhe.getMessage());
        callback.onScheduled(uhe);
      } else {
        EventRecord clone = backend.decorate(event);
        // The record returned by decorate, not the original event, is the one persisted and
        // scheduled.
        scheduler.workScheduler.runCriticalSection(ScheduleCallable.create(scheduler, transportContext, clone));
        callback.onScheduled(null);
      }
    } catch (Exception e) {
      scheduler.logger.warning("Error scheduling event " + e.getMessage());
      callback.onScheduled(e);
    }
  }
}
