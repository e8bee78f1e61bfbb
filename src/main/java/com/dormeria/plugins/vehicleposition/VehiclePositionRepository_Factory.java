/*
 * Builds a VehiclePositionRepository directly through its constructor from a
 * FirebaseVehiclePositionRepository and a UserAuthRepository, without a module method. The same
 * type also has a module-based factory, VehiclePositionModule_ProvideRideVehicleRepoFactory, which
 * takes different inputs.
 */
package com.dormeria.plugins.vehicleposition;

import com.dormeria.plugins.authorization.UserAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehiclePositionRepository_Factory implements Factory<VehiclePositionRepository> {
  private final Provider<FirebaseVehiclePositionRepository> firebaseVehiclePositionRepositoryProvider;

  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  public VehiclePositionRepository_Factory(Provider<FirebaseVehiclePositionRepository> firebaseVehiclePositionRepositoryProvider, Provider<UserAuthRepository> userAuthRepositoryProvider) {  
    this.firebaseVehiclePositionRepositoryProvider = firebaseVehiclePositionRepositoryProvider;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
  }

  @Override
  public VehiclePositionRepository get() {
    // Both providers are resolved on each call, with the Firebase repository obtained first.
    return newInstance(firebaseVehiclePositionRepositoryProvider.get(), userAuthRepositoryProvider.get());
  }

  public static VehiclePositionRepository_Factory create(Provider<FirebaseVehiclePositionRepository> firebaseVehiclePositionRepositoryProvider, Provider<UserAuthRepository> userAuthRepositoryProvider) {  
    return new VehiclePositionRepository_Factory(firebaseVehiclePositionRepositoryProvider, userAuthRepositoryProvider);
  }

  /**
   * Despite their names, both parameters are the dependency objects themselves, not providers. The
   * result needs no null check, since a constructor cannot return null.
   */
  public static VehiclePositionRepository newInstance(FirebaseVehiclePositionRepository firebaseVehiclePositionRepositoryProvider, UserAuthRepository userAuthRepositoryProvider) {  
    return new VehiclePositionRepository(firebaseVehiclePositionRepositoryProvider, userAuthRepositoryProvider);
  }
}
