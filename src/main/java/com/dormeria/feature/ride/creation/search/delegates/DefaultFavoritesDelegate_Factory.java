/*
 * Builds DefaultFavoritesDelegate objects around a FavoritesRepository obtained from a provider.
 */
package com.dormeria.feature.ride.creation.search.delegates;

import com.dormeria.feature.ride.creation.search.FavoritesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultFavoritesDelegate_Factory implements Factory<DefaultFavoritesDelegate> {
  /**
   * Typed to FavoritesRepository, so this factory works with whichever implementation the provider
   * returns.
   */
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public DefaultFavoritesDelegate_Factory(
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  /**
   * Each call looks the repository up again and wraps it in a new delegate.
   */
  @Override
  public DefaultFavoritesDelegate get() {
    return newInstance(favoritesRepositoryProvider.get());
  }

  public static DefaultFavoritesDelegate_Factory create(
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    return new DefaultFavoritesDelegate_Factory(favoritesRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository.
   */
  public static DefaultFavoritesDelegate newInstance(FavoritesRepository favoritesRepository) {
    return new DefaultFavoritesDelegate(favoritesRepository);
  }
}
