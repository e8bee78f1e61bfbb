/*
 * Builds a RideObserver from an IokiService, a RideChangeDetector and a user auth repository by
 * delegating to RideModule.provideRideObserver. get() resolves the three providers at request time
 * and passes the results straight through. The static provideRideObserver lets a caller that
 * already holds the instances skip the providers. Nothing is cached, so every get() yields
 * whatever the module method returns on that call.
 */
package com.dormeria.plugins.ride;

import com.dormeria.api.service.IokiService;
import com.dormeria.plugins.authorization.UserAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideModule_ProvideRideObserverFactory implements Factory<RideObserver> {
  private final RideModule module;

  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<RideChangeDetector> rideChangeDetectorProvider;

  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  public RideModule_ProvideRideObserverFactory(RideModule module,
      Provider<IokiService> iokiServiceProvider,
      Provider<RideChangeDetector> rideChangeDetectorProvider,
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
    this.rideChangeDetectorProvider = rideChangeDetectorProvider;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
  }

  @Override
  public RideObserver get() {
    // Providers are resolved in argument order: the service first, then the change detector, then
    // the auth repository.
    return provideRideObserver(module, iokiServiceProvider.get(), rideChangeDetectorProvider.get(), userAuthRepositoryProvider.get());
  }

  public static RideModule_ProvideRideObserverFactory create(RideModule module,
      Provider<IokiService> iokiServiceProvider,
      Provider<RideChangeDetector> rideChangeDetectorProvider,
      Provider<UserAuthRepository> userAuthRepositoryProvider) {
    return new RideModule_ProvideRideObserverFactory(module, iokiServiceProvider, rideChangeDetectorProvider, userAuthRepositoryProvider);
  }

  public static RideObserver provideRideObserver(RideModule instance, IokiService iokiService,
      RideChangeDetector rideChangeDetector, UserAuthRepository userAuthRepository) {
    // The module method must not return null; if it does, checkNotNullFromProvides throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRideObserver(iokiService, rideChangeDetector, userAuthRepository));
  }
}
