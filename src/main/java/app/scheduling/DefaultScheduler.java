/*
 * Schedules events asynchronously. schedule only hands a ScheduleRunnable to the executor and
 * returns, so the outcome reaches the callback later, on whichever thread the executor uses. The
 * package-private fields are read directly by ScheduleRunnable and ScheduleCallable, which do the
 * backend lookup, persistence and upload scheduling.
 */
package app.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import api.ScheduleCallback;
import backends.BackendLookup;
import persistence.EventStorage;
import sync.LockedRunner;
import transport.EventContext;
import transport.EventRecord;
import transport.FaceEngine;
import workers.UploadScheduler;

/** Defines the default event scheduler per {@link EventContext} and {@link EventRecord}. */
public class DefaultScheduler implements EventScheduler {

  private final Executor executor;
  final BackendLookup registry;
  final UploadScheduler backendRegistry;
  final EventStorage eventStore;
  final LockedRunner workScheduler;

  static final Logger logger = Logger.getLogger(FaceEngine.class.getName());

  public DefaultScheduler(
          Executor executor,
          BackendLookup registry,
          UploadScheduler backendRegistry,
          EventStorage eventStore,
          LockedRunner workScheduler) {
    this.executor = executor;
    this.registry = registry;
    this.backendRegistry = backendRegistry;
    this.eventStore = eventStore;
    this.workScheduler = workScheduler;
  }

  /**
   * Schedules an event
   */

  @Override
  public void schedule(
      EventContext transportContext, EventRecord event, ScheduleCallback callback) {
    // Exceptions thrown while the runnable executes are caught inside it and passed to the
    // callback, rather than surfacing from this method.
    executor.execute(ScheduleRunnable.create(this, transportContext, callback, event));
  }
}
