/*
 * Critical-section task that stores one event and then asks the upload scheduler to schedule work
 * for the event's context.
 */
package app.scheduling;

import sync.LockedRunner;
import transport.EventContext;
import transport.EventRecord;

final class ScheduleCallable implements LockedRunner.CriticalSection {
  private final DefaultScheduler scheduler;
  private final EventContext transportContext;
  private final EventRecord event;

  private ScheduleCallable(
      DefaultScheduler scheduler,
      EventContext transportContext,
      EventRecord event) {
    this.scheduler = scheduler;
    this.transportContext = transportContext;
    this.event = event;
  }

  static LockedRunner.CriticalSection create(
      final DefaultScheduler scheduler,
      final EventContext transportContext,
      final EventRecord event) {
    return new ScheduleCallable(scheduler, transportContext, event);
  }

  @Override
  public Object execute() {
    // Persisting comes first, so the upload request is made only after the event is in storage;
    // execute returns null because the section yields no value.
    scheduler.eventStore.persist(transportContext, event);
    scheduler.backendRegistry.schedule(transportContext, 1);
    return null;
  }
}
