/*
 * Produces the IokiService that callers receive by giving IokiServiceModule an existing service
 * plus a set of decorator factories. get first resolves both providers, then the static helper
 * calls the module and throws if it returns null. The module decides how the factories are applied
 * to the service.
 */
package com.dormeria.api.service;

import com.dormeria.api.decorator.IokiServiceDecoratorFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class IokiServiceModule_ProvideIokiService$libraries_releaseFactory
    implements Factory<IokiService> {
  private final IokiServiceModule module;

  /**
   * Source of the service that is passed in for decoration; it is queried again on every get call.
   */
  private final Provider<IokiService> serviceProvider;

  /**
   * The set may be empty; what the module returns in that case is decided by its provider method,
   * not here.
   */
  private final Provider<Set<IokiServiceDecoratorFactory>> decoratorFactoriesProvider;

  public IokiServiceModule_ProvideIokiService$libraries_releaseFactory(
      IokiServiceModule module,
      Provider<IokiService> serviceProvider,
      Provider<Set<IokiServiceDecoratorFactory>> decoratorFactoriesProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.decoratorFactoriesProvider = decoratorFactoriesProvider;
  }

  @Override
  public IokiService get() {
    // Java evaluates arguments left to right, so serviceProvider is resolved before the decorator
    // set; if the first throws, the set is never requested.
    return provideIokiService$libraries_release(
        module, serviceProvider.get(), decoratorFactoriesProvider.get());
  }

  public static IokiServiceModule_ProvideIokiService$libraries_releaseFactory create(
      IokiServiceModule module,
      Provider<IokiService> serviceProvider,
      Provider<Set<IokiServiceDecoratorFactory>> decoratorFactoriesProvider) {
    return new IokiServiceModule_ProvideIokiService$libraries_releaseFactory(
        module, serviceProvider, decoratorFactoriesProvider);
  }

  public static IokiService provideIokiService$libraries_release(
      IokiServiceModule instance,
      IokiService service,
      Set<IokiServiceDecoratorFactory> decoratorFactories) {
    // A null from the module becomes a NullPointerException here instead of an injected null
    // service.
    return Preconditions.checkNotNullFromProvides(
        instance.provideIokiService$libraries_release(service, decoratorFactories));
  }
}
