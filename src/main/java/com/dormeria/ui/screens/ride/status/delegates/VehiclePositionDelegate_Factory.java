/*
 * Builds VehiclePositionDelegate objects from a ride id and a VehiclePositionRepository, both read
 * from providers on each get call. create stores the two providers, and newInstance passes the
 * values to the delegate's constructor in the order ride id, then repository.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import com.dormeria.plugins.vehicleposition.VehiclePositionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehiclePositionDelegate_Factory implements Factory<VehiclePositionDelegate> {
  /**
   * Supplies the id of the ride whose vehicle is tracked; it is read again for every delegate
   * built.
   */
  private final Provider<String> rideIdProvider;

  private final Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider;

  public VehiclePositionDelegate_Factory(Provider<String> rideIdProvider,
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider) {
    this.rideIdProvider = rideIdProvider;
    this.vehiclePositionRepositoryProvider = vehiclePositionRepositoryProvider;
  }

  @Override
  public VehiclePositionDelegate get() {
    // The ride id must come first here to match newInstance and the delegate's constructor.
    return newInstance(rideIdProvider.get(), vehiclePositionRepositoryProvider.get());
  }

  public static VehiclePositionDelegate_Factory create(Provider<String> rideIdProvider,
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider) {
    // Only stores the providers; no dependency is read until get is called.
    return new VehiclePositionDelegate_Factory(rideIdProvider, vehiclePositionRepositoryProvider);
  }

  public static VehiclePositionDelegate newInstance(String rideId,
      VehiclePositionRepository vehiclePositionRepository) {
    return new VehiclePositionDelegate(rideId, vehiclePositionRepository);
  }
}
