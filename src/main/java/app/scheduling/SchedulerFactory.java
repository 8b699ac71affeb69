/*
 * Dependency-injection factory for DefaultScheduler. It holds five providers; get resolves each
 * one and casts the results to the executor, backend lookup, upload scheduler, event storage and
 * locked runner types. These are passed to newScheduler in that order. create and newScheduler are
 * static shortcuts that build the factory or the scheduler directly.
 */
package app.scheduling;

import java.util.concurrent.Executor;

import backends.BackendLookup;
import inject.ProviderFactory;
import persistence.EventStorage;
import provide.ValueProvider;
import sync.LockedRunner;
import workers.UploadScheduler;

public final class SchedulerFactory implements ProviderFactory {
  private final ValueProvider executorProvider;
  private final ValueProvider registryProvider;
  private final ValueProvider backendRegistryProvider;
  private final ValueProvider eventStoreProvider;
  private final ValueProvider workSchedulerProvider;

  public SchedulerFactory(
      ValueProvider executorProvider,
      ValueProvider registryProvider,
      ValueProvider backendRegistryProvider,
      ValueProvider eventStoreProvider,
      ValueProvider workSchedulerProvider) {
    this.executorProvider = executorProvider;
    this.registryProvider = registryProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  /**
   * Each call builds a new DefaultScheduler and queries every provider again; a provider yielding
   * the wrong type fails here with ClassCastException.
   */
  public DefaultScheduler get() {
    return newScheduler(
        (Executor) executorProvider.get(),
        (BackendLookup) registryProvider.get(),
        (UploadScheduler) backendRegistryProvider.get(),
        (EventStorage) eventStoreProvider.get(),
        (LockedRunner) workSchedulerProvider.get());
  }

  /**
   * Same as the constructor; the five providers must be given in executor, registry, backend
   * registry, event store, work scheduler order.
   */
  public static SchedulerFactory create(
          ValueProvider executor,
          ValueProvider registry,
          ValueProvider backendRegistry,
          ValueProvider eventStore,
          ValueProvider workScheduler) {
    return new SchedulerFactory(
        executor, registry, backendRegistry, eventStore, workScheduler);
  }

  public static DefaultScheduler newScheduler(
          Executor executor,
          BackendLookup registry,
          UploadScheduler backendRegistry,
          EventStorage eventStore,
          LockedRunner workScheduler) {
    // The result comes straight from the constructor, so it is never null.
    return new DefaultScheduler(executor, registry, backendRegistry, eventStore, workScheduler);
  }
}
