/*
 * Assembles DefaultSearchPlacesAction objects from three dependencies: a Places service, a
 * bootstrap repository and a product id string. The providers are stored at construction and are
 * consulted only when get() runs, so building the factory triggers no lookups.
 */
package com.dormeria.feature.ride.creation.search.actions;

import com.dormeria.lib.places.Places;
import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSearchPlacesAction_Factory implements Factory<DefaultSearchPlacesAction> {
  private final Provider<Places> placesProvider;

  private final Provider<BootstrapRepository> bootstrapRepoProvider;

  private final Provider<String> productIdProvider;

  public DefaultSearchPlacesAction_Factory(Provider<Places> placesProvider,
      Provider<BootstrapRepository> bootstrapRepoProvider, Provider<String> productIdProvider) {
    this.placesProvider = placesProvider;
    this.bootstrapRepoProvider = bootstrapRepoProvider;
    this.productIdProvider = productIdProvider;
  }

  /**
   * Resolves Places, then the bootstrap repository, then the product id, and creates a fresh
   * action on each call.
   */
  @Override
  public DefaultSearchPlacesAction get() {
    return newInstance(placesProvider.get(), bootstrapRepoProvider.get(), productIdProvider.get());
  }

  public static DefaultSearchPlacesAction_Factory create(Provider<Places> placesProvider,
      Provider<BootstrapRepository> bootstrapRepoProvider, Provider<String> productIdProvider) {
    return new DefaultSearchPlacesAction_Factory(placesProvider, bootstrapRepoProvider,
        productIdProvider);
  }

  /**
   * Parameters follow the action's constructor order: places, repository, product id.
   */
  public static DefaultSearchPlacesAction newInstance(Places places,
      BootstrapRepository bootstrapRepo, String productId) {
    return new DefaultSearchPlacesAction(places, bootstrapRepo, productId);
  }
}
