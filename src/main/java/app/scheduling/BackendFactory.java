/*
 * Dependency-injection factory producing an UploadScheduler from four lazily supplied inputs. get
 * pulls a context, event storage, upload config and time source from the providers, casts each to
 * its expected type and hands them to provideBackend. provideBackend delegates to
 * UploadSchedulerModule and passes the result through NullChecks.requireNonNull with a message
 * about null returns. The static create and provideBackend let callers build the factory or the
 * scheduler without going through an instance.
 */
package app.scheduling;

import android.content.Context;

import inject.NullChecks;
import inject.ProviderFactory;
import persistence.EventStorage;
import provide.ValueProvider;
import time.TimeSource;
import workers.UploadConfig;
import workers.UploadScheduler;

public final class BackendFactory implements ProviderFactory {
  private final ValueProvider contextProvider;
  private final ValueProvider eventStoreProvider;
  private final ValueProvider transportInitializerProvider;
  private final ValueProvider moduleProvider;

  public BackendFactory(
      ValueProvider contextProvider,
      ValueProvider eventStoreProvider,
      ValueProvider transportInitializerProvider,
      ValueProvider moduleProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.transportInitializerProvider = transportInitializerProvider;
    this.moduleProvider = moduleProvider;
  }

  /**
   * Providers are queried on every call and nothing is cached here; a provider yielding an object
   * of the wrong type fails at its cast with ClassCastException.
   */
  public UploadScheduler get() {
    return provideBackend(
        (Context) contextProvider.get(),
        (EventStorage) eventStoreProvider.get(),
        (UploadConfig) transportInitializerProvider.get(),
        (TimeSource) moduleProvider.get());
  }
  /**
   * Equivalent to calling the constructor; arguments must arrive in context, event store,
   * transport initializer, module order.
   */
  public static BackendFactory create(
      ValueProvider context,
      ValueProvider eventStore,
      ValueProvider transportInitializer,
      ValueProvider module) {
    return new BackendFactory(context, eventStore, transportInitializer, module);
  }

  public static UploadScheduler provideBackend(
          Context context,
          EventStorage eventStore,
          UploadConfig transportInitializer,
          TimeSource module) {
    return (UploadScheduler) NullChecks.requireNonNull(
        UploadSchedulerModule.provide(context, eventStore, transportInitializer, module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
