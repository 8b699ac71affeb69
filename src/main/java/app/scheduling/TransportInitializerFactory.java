/*
 * Dependency-injection factory that turns a supplied TimeSource into an UploadConfig through
 * UploadConfigModule, querying the provider again on every get.
 */
package app.scheduling;

import inject.NullChecks;
import inject.ProviderFactory;
import provide.ValueProvider;
import time.TimeSource;
import workers.UploadConfig;

public final class TransportInitializerFactory implements ProviderFactory {
  private final ValueProvider provider;

  public TransportInitializerFactory(ValueProvider provider) {
    this.provider = provider;
  }

  public UploadConfig get() {
    return provideTransportInitializer((TimeSource) provider.get());
  }

  public static UploadConfig provideTransportInitializer(TimeSource module) {
    // The module result passes through NullChecks.requireNonNull with a message about null returns
    // before the cast to UploadConfig.
    return (UploadConfig) NullChecks.requireNonNull(UploadConfigModule.provide(module), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static TransportInitializerFactory create(ValueProvider module) {
    return new TransportInitializerFactory(module);
  }
}
