/*
 * Builds a CurrentRideRepository on demand by handing a user auth repository, an IokiService and a
 * TimeProvider to RideModule.provideCurrentRideRepository. The three dependencies come from
 * providers held in fields, and get() resolves them only when an instance is requested. No
 * instance is kept here, so each get() call runs the module method again.
 */
package com.dormeria.plugins.ride;

import com.dormeria.api.service.IokiService;
import com.dormeria.plugins.authorization.UserAuthRepository;
import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideModule_ProvideCurrentRideRepositoryFactory implements Factory<CurrentRideRepository> {
  private final RideModule module;

  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<TimeProvider> timeProvider;

  public RideModule_ProvideCurrentRideRepositoryFactory(RideModule module,
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<IokiService> iokiServiceProvider, Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
    this.iokiServiceProvider = iokiServiceProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public CurrentRideRepository get() {
    // Java evaluates arguments left to right, so the auth repository is resolved before the
    // service and then the time provider.
    return provideCurrentRideRepository(module, userAuthRepositoryProvider.get(), iokiServiceProvider.get(), timeProvider.get());
  }

  public static RideModule_ProvideCurrentRideRepositoryFactory create(RideModule module,
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<IokiService> iokiServiceProvider, Provider<TimeProvider> timeProvider) {
    return new RideModule_ProvideCurrentRideRepositoryFactory(module, userAuthRepositoryProvider, iokiServiceProvider, timeProvider);
  }

  public static CurrentRideRepository provideCurrentRideRepository(RideModule instance,
      UserAuthRepository userAuthRepository, IokiService iokiService, TimeProvider timeProvider) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than passing null on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentRideRepository(userAuthRepository, iokiService, timeProvider));
  }
}
