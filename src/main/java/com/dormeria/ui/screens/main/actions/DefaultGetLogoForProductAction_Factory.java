/*
 * Supplies DefaultGetLogoForProductAction objects to a Dagger graph by taking a
 * BootstrapRepository and a GetAllProductsAction from their providers and passing both to the
 * action's constructor. The factory keeps the providers, not their values, so both dependencies
 * are resolved again on each get() call.
 */
package com.dormeria.ui.screens.main.actions;

import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetLogoForProductAction_Factory implements Factory<DefaultGetLogoForProductAction> {
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  public DefaultGetLogoForProductAction_Factory(
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<GetAllProductsAction> getAllProductsActionProvider) {
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
    this.getAllProductsActionProvider = getAllProductsActionProvider;
  }

  /**
   * Builds a new action on each call. Whether the two dependencies are shared across calls depends
   * on how their providers are bound in the graph, not on this factory.
   */
  @Override
  public DefaultGetLogoForProductAction get() {
    return newInstance(bootstrapRepositoryProvider.get(), getAllProductsActionProvider.get());
  }

  public static DefaultGetLogoForProductAction_Factory create(
      Provider<BootstrapRepository> bootstrapRepositoryProvider,
      Provider<GetAllProductsAction> getAllProductsActionProvider) {
    return new DefaultGetLogoForProductAction_Factory(bootstrapRepositoryProvider, getAllProductsActionProvider);
  }

  public static DefaultGetLogoForProductAction newInstance(BootstrapRepository bootstrapRepository,
      GetAllProductsAction getAllProductsAction) {
    return new DefaultGetLogoForProductAction(bootstrapRepository, getAllProductsAction);
  }
}
