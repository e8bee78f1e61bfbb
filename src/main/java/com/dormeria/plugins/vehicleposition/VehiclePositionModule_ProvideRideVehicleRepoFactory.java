/*
 * Provides a VehiclePositionRepository by calling the module's provideRideVehicleRepo with a
 * FirebaseAuthenticator, a FirebaseDatabase and a UserAuthRepository taken from providers. The
 * factory stores the module and the three providers when it is built. It resolves them only in
 * get(), so building the factory calls none of the providers. The static provideRideVehicleRepo
 * method serves callers that already hold all three dependencies.
 */
package com.dormeria.plugins.vehicleposition;

import com.google.firebase.database.FirebaseDatabase;
import com.dormeria.plugins.authorization.UserAuthRepository;
import com.dormeria.plugins.firebase.FirebaseAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VehiclePositionModule_ProvideRideVehicleRepoFactory implements Factory<VehiclePositionRepository> {
  private final VehiclePositionModule module;

  private final Provider<FirebaseAuthenticator> firebaseAuthenticatorProvider;

  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  public VehiclePositionModule_ProvideRideVehicleRepoFactory(VehiclePositionModule module, Provider<FirebaseAuthenticator> firebaseAuthenticatorProvider, Provider<FirebaseDatabase> firebaseDatabaseProvider, Provider<UserAuthRepository> userAuthRepositoryProvider) {  
    this.module = module;
    this.firebaseAuthenticatorProvider = firebaseAuthenticatorProvider;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
  }

  @Override
  public VehiclePositionRepository get() {
    // Arguments are evaluated left to right, so the authenticator is obtained before the database
    // and the auth repository. If one provider throws, the providers after it are not asked.
    return provideRideVehicleRepo(module, firebaseAuthenticatorProvider.get(), firebaseDatabaseProvider.get(), userAuthRepositoryProvider.get());
  }

  public static VehiclePositionModule_ProvideRideVehicleRepoFactory create(VehiclePositionModule module, Provider<FirebaseAuthenticator> firebaseAuthenticatorProvider, Provider<FirebaseDatabase> firebaseDatabaseProvider, Provider<UserAuthRepository> userAuthRepositoryProvider) {  
    return new VehiclePositionModule_ProvideRideVehicleRepoFactory(module, firebaseAuthenticatorProvider, firebaseDatabaseProvider, userAuthRepositoryProvider);
  }

  public static VehiclePositionRepository provideRideVehicleRepo(VehiclePositionModule instance, FirebaseAuthenticator firebaseAuthenticator, FirebaseDatabase firebaseDatabase, UserAuthRepository userAuthRepo) {  
    // The module's result passes through checkNotNullFromProvides, which throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideRideVehicleRepo(firebaseAuthenticator, firebaseDatabase, userAuthRepo));
  }
}
