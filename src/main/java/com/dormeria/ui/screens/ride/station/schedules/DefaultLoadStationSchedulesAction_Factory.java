/*
 * This Dagger Factory builds a DefaultLoadStationSchedulesAction from three providers: the
 * service, the ride action and the all-products action. Each get asks every provider once and
 * returns a new action, so any caching is up to the providers themselves. create wraps providers,
 * while newInstance takes resolved values directly.
 */
package com.dormeria.ui.screens.ride.station.schedules;

import com.dormeria.api.service.IokiService;
import com.dormeria.domain.ride.actions.GetRideAction;
import com.dormeria.lib.product.GetAllProductsAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLoadStationSchedulesAction_Factory implements Factory<DefaultLoadStationSchedulesAction> {
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<GetRideAction> getRideActionProvider;

  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  public DefaultLoadStationSchedulesAction_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<GetRideAction> getRideActionProvider,
      Provider<GetAllProductsAction> getAllProductsActionProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.getRideActionProvider = getRideActionProvider;
    this.getAllProductsActionProvider = getAllProductsActionProvider;
  }

  @Override
  public DefaultLoadStationSchedulesAction get() {
    // Providers are asked in constructor-argument order. If one throws, creation stops before the
    // later providers are called.
    return newInstance(iokiServiceProvider.get(), getRideActionProvider.get(), getAllProductsActionProvider.get());
  }

  public static DefaultLoadStationSchedulesAction_Factory create(
      Provider<IokiService> iokiServiceProvider, Provider<GetRideAction> getRideActionProvider,
      Provider<GetAllProductsAction> getAllProductsActionProvider) {
    return new DefaultLoadStationSchedulesAction_Factory(iokiServiceProvider, getRideActionProvider, getAllProductsActionProvider);
  }

  /**
   * Passes the given values through to the constructor without any null checks at this level.
   */
  public static DefaultLoadStationSchedulesAction newInstance(IokiService iokiService,
      GetRideAction getRideAction, GetAllProductsAction getAllProductsAction) {
    return new DefaultLoadStationSchedulesAction(iokiService, getRideAction, getAllProductsAction);
  }
}
