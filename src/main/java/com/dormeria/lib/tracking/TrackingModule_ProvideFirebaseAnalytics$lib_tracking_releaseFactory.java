/*
 * Supplies a FirebaseAnalytics instance to the Dagger graph by handing TrackingModule the
 * Application pulled from its provider. Each get() call resolves the Application anew and invokes
 * the module method. Nothing is cached here, so how often a new instance appears depends on how
 * the surrounding component wraps this factory.
 */
package com.dormeria.lib.tracking;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvideFirebaseAnalytics$lib_tracking_releaseFactory implements Factory<FirebaseAnalytics> {
  private final TrackingModule module;

  private final Provider<Application> applicationProvider;

  public TrackingModule_ProvideFirebaseAnalytics$lib_tracking_releaseFactory(TrackingModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics$lib_tracking_release(module, applicationProvider.get());
  }

  public static TrackingModule_ProvideFirebaseAnalytics$lib_tracking_releaseFactory create(
      TrackingModule module, Provider<Application> applicationProvider) {
    return new TrackingModule_ProvideFirebaseAnalytics$lib_tracking_releaseFactory(module, applicationProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics$lib_tracking_release(
      TrackingModule instance, Application application) {
    // Throws a NullPointerException if the module method returns null, so a null never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalytics$lib_tracking_release(application));
  }
}
