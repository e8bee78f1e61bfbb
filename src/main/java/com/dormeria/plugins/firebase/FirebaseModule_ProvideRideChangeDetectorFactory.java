/*
 * Builds the RideChangeDetector from a FirebaseAuthenticator and a FirebaseDatabase, both obtained
 * from providers and passed to FirebaseModule. The authenticator type is the one produced by
 * FirebaseModule_ProvideFirebaseAuthenticatorFactory, while FirebaseDatabase comes from the
 * Firebase SDK. get() resolves the authenticator before the database and returns the module's
 * result only if it is non-null.
 */
package com.dormeria.plugins.firebase;

import com.google.firebase.database.FirebaseDatabase;
import com.dormeria.plugins.ride.RideChangeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_ProvideRideChangeDetectorFactory implements Factory<RideChangeDetector> {
  private final FirebaseModule module;

  private final Provider<FirebaseAuthenticator> firebaseAuthenticatorProvider;

  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  public FirebaseModule_ProvideRideChangeDetectorFactory(FirebaseModule module,
      Provider<FirebaseAuthenticator> firebaseAuthenticatorProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider) {
    this.module = module;
    this.firebaseAuthenticatorProvider = firebaseAuthenticatorProvider;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
  }

  @Override
  public RideChangeDetector get() {
    return provideRideChangeDetector(module, firebaseAuthenticatorProvider.get(), firebaseDatabaseProvider.get());
  }

  public static FirebaseModule_ProvideRideChangeDetectorFactory create(FirebaseModule module,
      Provider<FirebaseAuthenticator> firebaseAuthenticatorProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider) {
    return new FirebaseModule_ProvideRideChangeDetectorFactory(module, firebaseAuthenticatorProvider, firebaseDatabaseProvider);
  }

  public static RideChangeDetector provideRideChangeDetector(FirebaseModule instance,
      FirebaseAuthenticator firebaseAuthenticator, FirebaseDatabase firebaseDatabase) {
    // A null detector from the module raises NullPointerException here. This static method can
    // also be called directly with instances already in hand, which skips the providers.
    return Preconditions.checkNotNullFromProvides(instance.provideRideChangeDetector(firebaseAuthenticator, firebaseDatabase));
  }
}
