/*
 * Provides a TrackingProvider by combining a FirebaseAnalytics instance and a
 * TrackingConfiguration through TrackingModule. Its two inputs have the same types that the
 * analytics and configuration factories in this package produce, so it sits last in that chain.
 * get() requests the analytics object first and the configuration second, then passes both to the
 * module.
 */
package com.dormeria.lib.tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingModule_ProvideTrackingProvider$lib_tracking_releaseFactory implements Factory<TrackingProvider> {
  private final TrackingModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<TrackingConfiguration> trackingConfigurationProvider;

  public TrackingModule_ProvideTrackingProvider$lib_tracking_releaseFactory(TrackingModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<TrackingConfiguration> trackingConfigurationProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.trackingConfigurationProvider = trackingConfigurationProvider;
  }

  @Override
  public TrackingProvider get() {
    // Both providers are queried on every call. Each call therefore asks the module for a
    // TrackingProvider again and does not reuse an earlier one.
    return provideTrackingProvider$lib_tracking_release(module, firebaseAnalyticsProvider.get(), trackingConfigurationProvider.get());
  }

  public static TrackingModule_ProvideTrackingProvider$lib_tracking_releaseFactory create(
      TrackingModule module, Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<TrackingConfiguration> trackingConfigurationProvider) {
    return new TrackingModule_ProvideTrackingProvider$lib_tracking_releaseFactory(module, firebaseAnalyticsProvider, trackingConfigurationProvider);
  }

  public static TrackingProvider provideTrackingProvider$lib_tracking_release(
      TrackingModule instance, FirebaseAnalytics firebaseAnalytics,
      TrackingConfiguration trackingConfiguration) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingProvider$lib_tracking_release(firebaseAnalytics, trackingConfiguration));
  }
}
