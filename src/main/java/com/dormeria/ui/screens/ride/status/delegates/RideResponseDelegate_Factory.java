/*
 * Builds RideResponseDelegate objects from four providers: a product-loading action, the ride id,
 * a ride observer and a time source. get reads all four on each call and passes them, in a fixed
 * order, to newInstance, which calls the delegate's constructor. create only stores the providers,
 * so none of them is read until the first get.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.plugins.ride.RideObserver;
import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RideResponseDelegate_Factory implements Factory<RideResponseDelegate> {
  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  /**
   * The ride id comes in as a bare String provider, and a new value is read for every delegate
   * built.
   */
  private final Provider<String> rideIdProvider;

  private final Provider<RideObserver> rideObserverProvider;

  private final Provider<TimeProvider> timeProvider;

  public RideResponseDelegate_Factory(Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<String> rideIdProvider, Provider<RideObserver> rideObserverProvider,
      Provider<TimeProvider> timeProvider) {
    this.getAllProductsActionProvider = getAllProductsActionProvider;
    this.rideIdProvider = rideIdProvider;
    this.rideObserverProvider = rideObserverProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public RideResponseDelegate get() {
    // The argument order here must match newInstance and the delegate's constructor. Swapping the
    // rideId position with another String-typed value would still compile, so the order is the
    // only guard.
    return newInstance(getAllProductsActionProvider.get(), rideIdProvider.get(),
        rideObserverProvider.get(), timeProvider.get());
  }

  public static RideResponseDelegate_Factory create(
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<String> rideIdProvider, Provider<RideObserver> rideObserverProvider,
      Provider<TimeProvider> timeProvider) {
    // Nothing is resolved yet; the returned factory reads its providers only when get runs.
    return new RideResponseDelegate_Factory(getAllProductsActionProvider, rideIdProvider, rideObserverProvider, timeProvider);
  }

  /**
   * Direct construction path for callers that already hold all four dependencies.
   */
  public static RideResponseDelegate newInstance(GetAllProductsAction getAllProductsAction,
      String rideId, RideObserver rideObserver, TimeProvider timeProvider) {
    return new RideResponseDelegate(getAllProductsAction, rideId, rideObserver, timeProvider);
  }
}
