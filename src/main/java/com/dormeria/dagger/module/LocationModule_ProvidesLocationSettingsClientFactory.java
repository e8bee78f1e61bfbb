/*
 * Produces a SettingsClient by fetching a Context from its Provider and passing it to
 * LocationModule.providesLocationSettingsClient(). The Context is requested on every get() rather
 * than at construction, and each call reaches the module again since nothing is cached.
 */
package com.dormeria.dagger.module;

import android.content.Context;

import com.google.android.gms.location.SettingsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvidesLocationSettingsClientFactory implements Factory<SettingsClient> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  public LocationModule_ProvidesLocationSettingsClientFactory(LocationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsClient get() {
    return providesLocationSettingsClient(module, contextProvider.get());
  }

  public static LocationModule_ProvidesLocationSettingsClientFactory create(LocationModule module,
      Provider<Context> contextProvider) {
    return new LocationModule_ProvidesLocationSettingsClientFactory(module, contextProvider);
  }

  /**
   * Callers that already have a Context can use this directly; a null SettingsClient from the
   * module raises an exception.
   */
  public static SettingsClient providesLocationSettingsClient(LocationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesLocationSettingsClient(context));
  }
}
