/*
 * Supplies a RidesChangeDetector built by RideModule from a FirebaseAuthenticator and a
 * FirebaseDatabase. The constructor and create() only store the module and the two providers. The
 * Firebase objects are obtained when get() runs, not when the factory is built. Each get() calls
 * the module method afresh and keeps no result.
 */
package com.dormeria.plugins.ride;

import com.google.firebase.database.FirebaseDatabase;
import com.dormeria.plugins.firebase.FirebaseAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideModule_ProvideRidesChangeDetectorFactory implements Factory<RidesChangeDetector> {
  private final RideModule module;

  private final Provider<FirebaseAuthenticator> firebaseAuthenticatorProvider;

  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  public RideModule_ProvideRidesChangeDetectorFactory(RideModule module,
      Provider<FirebaseAuthenticator> firebaseAuthenticatorProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider) {
    this.module = module;
    this.firebaseAuthenticatorProvider = firebaseAuthenticatorProvider;
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
  }

  @Override
  public RidesChangeDetector get() {
    // The authenticator provider is asked first and the database provider second, matching the
    // parameter order of the module method.
    return provideRidesChangeDetector(module, firebaseAuthenticatorProvider.get(), firebaseDatabaseProvider.get());
  }

  public static RideModule_ProvideRidesChangeDetectorFactory create(RideModule module,
      Provider<FirebaseAuthenticator> firebaseAuthenticatorProvider,
      Provider<FirebaseDatabase> firebaseDatabaseProvider) {
    return new RideModule_ProvideRidesChangeDetectorFactory(module, firebaseAuthenticatorProvider, firebaseDatabaseProvider);
  }

  public static RidesChangeDetector provideRidesChangeDetector(RideModule instance,
      FirebaseAuthenticator firebaseAuthenticator, FirebaseDatabase firebaseDatabase) {
    // Returns the module's detector unchanged; a null result makes checkNotNullFromProvides throw
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRidesChangeDetector(firebaseAuthenticator, firebaseDatabase));
  }
}
