/*
 * Builds the MarketingManagerAppStartListener by fetching a MarketingManager from its provider and
 * passing it to the module's provide method. The listener is tied to whichever manager instance
 * that provider returns.
 */
package com.dormeria.marketing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideAirshipManagerAppStartListener$lib_marketing_releaseFactory implements Factory<MarketingManagerAppStartListener> {
  private final MarketingModule module;

  private final Provider<MarketingManager> marketingManagerProvider;

  public MarketingModule_ProvideAirshipManagerAppStartListener$lib_marketing_releaseFactory(
      MarketingModule module, Provider<MarketingManager> marketingManagerProvider) {
    this.module = module;
    this.marketingManagerProvider = marketingManagerProvider;
  }

  @Override
  public MarketingManagerAppStartListener get() {
    // The manager is requested on every get(). If that provider builds rather than reuses,
    // creating this listener also builds a manager and its seven dependencies.
    return provideAirshipManagerAppStartListener$lib_marketing_release(module, marketingManagerProvider.get());
  }

  public static MarketingModule_ProvideAirshipManagerAppStartListener$lib_marketing_releaseFactory create(
      MarketingModule module, Provider<MarketingManager> marketingManagerProvider) {
    return new MarketingModule_ProvideAirshipManagerAppStartListener$lib_marketing_releaseFactory(module, marketingManagerProvider);
  }

  public static MarketingManagerAppStartListener provideAirshipManagerAppStartListener$lib_marketing_release(
      MarketingModule instance, MarketingManager marketingManager) {
    // A null from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAirshipManagerAppStartListener$lib_marketing_release(marketingManager));
  }
}
