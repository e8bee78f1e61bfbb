/*
 * Creates the Places service through GoogleMapsPlacesModule from an Android Context, a maps key
 * string and a Locale, each taken from its own provider. get resolves the three providers on every
 * call and forwards them, in that order, to the static provideGooglePlacesProvider. That method
 * calls the module and rejects a null result.
 */
package com.dormeria.lib.places.dagger;

import android.content.Context;

import com.dormeria.lib.places.Places;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class GoogleMapsPlacesModule_ProvideGooglePlacesProviderFactory implements Factory<Places> {
  private final GoogleMapsPlacesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> googleMapsKeyProvider;

  private final Provider<Locale> localeProvider;

  public GoogleMapsPlacesModule_ProvideGooglePlacesProviderFactory(GoogleMapsPlacesModule module,
      Provider<Context> contextProvider, Provider<String> googleMapsKeyProvider,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.googleMapsKeyProvider = googleMapsKeyProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public Places get() {
    // Context, key and locale are read anew on each call, so results can differ between calls if
    // what those providers return changes.
    return provideGooglePlacesProvider(module, contextProvider.get(), googleMapsKeyProvider.get(), localeProvider.get());
  }

  public static GoogleMapsPlacesModule_ProvideGooglePlacesProviderFactory create(
      GoogleMapsPlacesModule module, Provider<Context> contextProvider,
      Provider<String> googleMapsKeyProvider, Provider<Locale> localeProvider) {
    return new GoogleMapsPlacesModule_ProvideGooglePlacesProviderFactory(module, contextProvider, googleMapsKeyProvider, localeProvider);
  }

  public static Places provideGooglePlacesProvider(GoogleMapsPlacesModule instance, Context context,
      String googleMapsKey, Locale locale) {
    // A module that returns null for the Places service throws a NullPointerException here instead
    // of handing null to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideGooglePlacesProvider(context, googleMapsKey, locale));
  }
}
