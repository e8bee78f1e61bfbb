/*
 * Builds DefaultGetAllProductsAction instances for dependency injection. get() asks the stored
 * provider for a BootstrapRepository on every call and hands it to newInstance, which calls the
 * constructor. create() wraps a provider into this factory.
 */
package com.dormeria.lib.product;

import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetAllProductsAction_Factory implements Factory<DefaultGetAllProductsAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public DefaultGetAllProductsAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public DefaultGetAllProductsAction get() {
    // The provider is queried again on each call and a new action is constructed; this factory
    // caches nothing.
    return newInstance(bootstrapRepositoryProvider.get());
  }

  public static DefaultGetAllProductsAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new DefaultGetAllProductsAction_Factory(bootstrapRepositoryProvider);
  }

  public static DefaultGetAllProductsAction newInstance(
      BootstrapRepository bootstrapRepository) {
    return new DefaultGetAllProductsAction(bootstrapRepository);
  }
}
