/*
 * Obtains the FavoritesRepository binding by passing SharedPreferences from a Provider to
 * FavoritesRepositoryModule.bind and rejecting a null result. DaggerSearchViewModelComponent wraps
 * this factory in DoubleCheck, so there bind runs once per component.
 */
package com.dormeria.feature.ride.creation.search;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesRepositoryModule_BindFactory implements Factory<FavoritesRepository> {
  private final FavoritesRepositoryModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FavoritesRepositoryModule_BindFactory(FavoritesRepositoryModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FavoritesRepository get() {
    // Resolves SharedPreferences on each call; without outside caching, every get() runs the
    // module's bind again.
    return bind(module, sharedPreferencesProvider.get());
  }

  public static FavoritesRepositoryModule_BindFactory create(FavoritesRepositoryModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FavoritesRepositoryModule_BindFactory(module, sharedPreferencesProvider);
  }

  public static FavoritesRepository bind(FavoritesRepositoryModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.bind(sharedPreferences));
  }
}
