/*
 * Supplies an android.location.Geocoder by passing a Context and a Locale to GeocoderModule's
 * provideGeocoder, each taken from its provider at call time. Every get call asks the module
 * again, so the module decides whether a new Geocoder is made per call. A null result from the
 * module becomes a NullPointerException through checkNotNullFromProvides instead of being
 * returned.
 */
package com.dormeria.feature.ride.creation;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class GeocoderModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final GeocoderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Locale> localeProvider;

  public GeocoderModule_ProvideGeocoderFactory(GeocoderModule module,
      Provider<Context> contextProvider, Provider<Locale> localeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public Geocoder get() {
    return provideGeocoder(module, contextProvider.get(), localeProvider.get());
  }

  public static GeocoderModule_ProvideGeocoderFactory create(GeocoderModule module,
      Provider<Context> contextProvider, Provider<Locale> localeProvider) {
    return new GeocoderModule_ProvideGeocoderFactory(module, contextProvider, localeProvider);
  }

  public static Geocoder provideGeocoder(GeocoderModule instance, Context context, Locale locale) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoder(context, locale));
  }
}
