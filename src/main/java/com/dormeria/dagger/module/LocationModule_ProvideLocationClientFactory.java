/*
 * Produces a FusedLocationProviderClient by taking the Application from its Provider and handing
 * it to LocationModule.provideLocationClient(). The constructor and create() only store the module
 * and the Provider; the Application is fetched on each get(), and because nothing is cached here,
 * each get() asks the module again.
 */
package com.dormeria.dagger.module;

import android.app.Application;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationClientFactory implements Factory<FusedLocationProviderClient> {
  private final LocationModule module;

  private final Provider<Application> applicationProvider;

  public LocationModule_ProvideLocationClientFactory(LocationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideLocationClient(module, applicationProvider.get());
  }

  public static LocationModule_ProvideLocationClientFactory create(LocationModule module,
      Provider<Application> applicationProvider) {
    return new LocationModule_ProvideLocationClientFactory(module, applicationProvider);
  }

  /**
   * Lets callers that already hold an Application skip the factory object; a null client from the
   * module raises an exception.
   */
  public static FusedLocationProviderClient provideLocationClient(LocationModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationClient(application));
  }
}
