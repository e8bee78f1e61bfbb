/*
 * Produces DefaultResolvePlaceAction objects, each wrapping the Places instance returned by the
 * injected provider.
 */
package com.dormeria.feature.ride.creation.search.actions;

import com.dormeria.lib.places.Places;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultResolvePlaceAction_Factory implements Factory<DefaultResolvePlaceAction> {
  private final Provider<Places> placesProvider;

  public DefaultResolvePlaceAction_Factory(Provider<Places> placesProvider) {
    this.placesProvider = placesProvider;
  }

  /**
   * A new action is built on every call, and Places is looked up again each time.
   */
  @Override
  public DefaultResolvePlaceAction get() {
    return newInstance(placesProvider.get());
  }

  public static DefaultResolvePlaceAction_Factory create(Provider<Places> placesProvider) {
    return new DefaultResolvePlaceAction_Factory(placesProvider);
  }

  /**
   * Skips the provider when a Places instance is already available.
   */
  public static DefaultResolvePlaceAction newInstance(Places places) {
    return new DefaultResolvePlaceAction(places);
  }
}
