/*
 * Produces MapViewModel instances from map, marker, service-area and user-location delegates. Each
 * get pulls one delegate from every stored provider in constructor order and forwards them to
 * newInstance; the factory itself holds only the four providers and caches no result, so each call
 * yields a separate view model.
 */
package com.dormeria.feature.ride.creation.viewmodel;

import com.dormeria.feature.ride.creation.viewmodel.delegates.MapDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.MarkerDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.ServiceAreaDelegate;
import com.dormeria.feature.ride.creation.viewmodel.delegates.UserLocationDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<MapDelegate> mapDelegateProvider;

  private final Provider<MarkerDelegate> markerDelegateProvider;

  private final Provider<ServiceAreaDelegate> serviceAreaDelegateProvider;

  private final Provider<UserLocationDelegate> userLocationDelegateProvider;

  /**
   * Keeps references only; no provider is queried until get runs.
   */
  public MapViewModel_Factory(Provider<MapDelegate> mapDelegateProvider,
      Provider<MarkerDelegate> markerDelegateProvider,
      Provider<ServiceAreaDelegate> serviceAreaDelegateProvider,
      Provider<UserLocationDelegate> userLocationDelegateProvider) {
    this.mapDelegateProvider = mapDelegateProvider;
    this.markerDelegateProvider = markerDelegateProvider;
    this.serviceAreaDelegateProvider = serviceAreaDelegateProvider;
    this.userLocationDelegateProvider = userLocationDelegateProvider;
  }

  @Override
  public MapViewModel get() {
    // If any provider throws, the remaining ones are not queried and no MapViewModel is created.
    return newInstance(mapDelegateProvider.get(), markerDelegateProvider.get(), serviceAreaDelegateProvider.get(), userLocationDelegateProvider.get());
  }

  /**
   * Equivalent to calling the constructor, with the same four providers in the same positional
   * order.
   */
  public static MapViewModel_Factory create(Provider<MapDelegate> mapDelegateProvider,
      Provider<MarkerDelegate> markerDelegateProvider,
      Provider<ServiceAreaDelegate> serviceAreaDelegateProvider,
      Provider<UserLocationDelegate> userLocationDelegateProvider) {
    return new MapViewModel_Factory(mapDelegateProvider, markerDelegateProvider, serviceAreaDelegateProvider, userLocationDelegateProvider);
  }

  /**
   * Direct construction path for callers that already hold the four delegates, bypassing the
   * providers.
   */
  public static MapViewModel newInstance(MapDelegate mapDelegate, MarkerDelegate markerDelegate,
      ServiceAreaDelegate serviceAreaDelegate, UserLocationDelegate userLocationDelegate) {
    return new MapViewModel(mapDelegate, markerDelegate, serviceAreaDelegate, userLocationDelegate);
  }
}
