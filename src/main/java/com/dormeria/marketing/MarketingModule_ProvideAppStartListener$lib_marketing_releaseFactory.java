/*
 * Exposes the marketing app-start listener under the general AppStartListener type from the
 * lifecycle package. It does this by passing a MarketingManagerAppStartListener through the
 * module's provide method. AppStartListener is the element type of the set that
 * DefaultAppStartNotifier receives.
 */
package com.dormeria.marketing;

import com.dormeria.lifecycle.AppStartListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideAppStartListener$lib_marketing_releaseFactory implements Factory<AppStartListener> {
  private final MarketingModule module;

  private final Provider<MarketingManagerAppStartListener> marketingManagerAppStartListenerProvider;

  public MarketingModule_ProvideAppStartListener$lib_marketing_releaseFactory(
      MarketingModule module,
      Provider<MarketingManagerAppStartListener> marketingManagerAppStartListenerProvider) {
    this.module = module;
    this.marketingManagerAppStartListenerProvider = marketingManagerAppStartListenerProvider;
  }

  @Override
  public AppStartListener get() {
    // Resolving the marketing listener reaches down to a MarketingManager, so asking for this
    // AppStartListener can build the manager as a side effect.
    return provideAppStartListener$lib_marketing_release(module, marketingManagerAppStartListenerProvider.get());
  }

  public static MarketingModule_ProvideAppStartListener$lib_marketing_releaseFactory create(
      MarketingModule module,
      Provider<MarketingManagerAppStartListener> marketingManagerAppStartListenerProvider) {
    return new MarketingModule_ProvideAppStartListener$lib_marketing_releaseFactory(module, marketingManagerAppStartListenerProvider);
  }

  public static AppStartListener provideAppStartListener$lib_marketing_release(
      MarketingModule instance,
      MarketingManagerAppStartListener marketingManagerAppStartListener) {
    // Throws NullPointerException on a null from the module, so this method never returns null to
    // its caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAppStartListener$lib_marketing_release(marketingManagerAppStartListener));
  }
}
