/*
 * Supplies the Google API key string by taking Resources from an injected Provider and passing
 * them to LocationModule.provideGoogleApiKey(). The constructor and create() only store the module
 * and the Provider, so Resources are requested from the Provider on each get() and not before.
 */
package com.dormeria.dagger.module;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideGoogleApiKeyFactory implements Factory<String> {
  private final LocationModule module;

  private final Provider<Resources> resourcesProvider;

  public LocationModule_ProvideGoogleApiKeyFactory(LocationModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideGoogleApiKey(module, resourcesProvider.get());
  }

  public static LocationModule_ProvideGoogleApiKeyFactory create(LocationModule module,
      Provider<Resources> resourcesProvider) {
    return new LocationModule_ProvideGoogleApiKeyFactory(module, resourcesProvider);
  }

  /**
   * Throws when the module returns null, so a null key never leaves this method.
   */
  public static String provideGoogleApiKey(LocationModule instance, Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleApiKey(resources));
  }
}
