/*
 * Adapts PeekManagerModule's providePeekManager method into a Factory of
 * DemonstrateSlideRepository. get() pulls SharedPreferences from its Provider and delegates to the
 * static providePeekManager, which DaggerMessageCenterComponent also calls directly.
 */
package com.dormeria.feature.messagecenter;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PeekManagerModule_ProvidePeekManagerFactory implements Factory<DemonstrateSlideRepository> {
  private final PeekManagerModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PeekManagerModule_ProvidePeekManagerFactory(PeekManagerModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DemonstrateSlideRepository get() {
    return providePeekManager(module, sharedPreferencesProvider.get());
  }

  public static PeekManagerModule_ProvidePeekManagerFactory create(PeekManagerModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PeekManagerModule_ProvidePeekManagerFactory(module, sharedPreferencesProvider);
  }

  public static DemonstrateSlideRepository providePeekManager(PeekManagerModule instance,
      SharedPreferences sharedPreferences) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null repository.
    return Preconditions.checkNotNullFromProvides(instance.providePeekManager(sharedPreferences));
  }
}
