/*
 * Creates DefaultGetStationsAction objects from a bootstrap repository and a product id, both
 * pulled from providers at the moment get() runs.
 */
package com.dormeria.feature.ride.creation.search.actions;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetStationsAction_Factory implements Factory<DefaultGetStationsAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<String> productIdProvider;

  public DefaultGetStationsAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<String> productIdProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.productIdProvider = productIdProvider;
  }

  /**
   * Each call resolves the repository first, then the product id, and builds a new action. Neither
   * the dependencies nor the result are cached.
   */
  @Override
  public DefaultGetStationsAction get() {
    return newInstance(bootstrapRepositoryProvider.get(), productIdProvider.get());
  }

  public static DefaultGetStationsAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<String> productIdProvider) {
    return new DefaultGetStationsAction_Factory(bootstrapRepositoryProvider, productIdProvider);
  }

  /**
   * Argument order matches the action's constructor: repository, then product id.
   */
  public static DefaultGetStationsAction newInstance(BootstrapRepository bootstrapRepository,
      String productId) {
    return new DefaultGetStationsAction(bootstrapRepository, productId);
  }
}
