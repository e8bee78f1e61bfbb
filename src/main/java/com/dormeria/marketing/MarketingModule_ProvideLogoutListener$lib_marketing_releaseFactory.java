/*
 * Builds a LogoutListener for injection by handing a MarketingManagerLogoutListener, taken from a
 * provider, to MarketingModule's provideLogoutListener$lib_marketing_release. The instance get and
 * the static create/provide pair follow the Factory pattern: create is a shorthand for the
 * constructor, and the static method lets callers run the module step with objects they already
 * hold.
 */
package com.dormeria.marketing;

import com.dormeria.lifecycle.LogoutListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideLogoutListener$lib_marketing_releaseFactory implements Factory<LogoutListener> {
  private final MarketingModule module;

  private final Provider<MarketingManagerLogoutListener> marketingManagerLogoutListenerProvider;

  public MarketingModule_ProvideLogoutListener$lib_marketing_releaseFactory(
      MarketingModule module,
      Provider<MarketingManagerLogoutListener> marketingManagerLogoutListenerProvider) {
    this.module = module;
    this.marketingManagerLogoutListenerProvider = marketingManagerLogoutListenerProvider;
  }

  @Override
  public LogoutListener get() {
    // Every call pulls a fresh value from the listener provider and invokes the module again;
    // nothing is kept in this factory.
    return provideLogoutListener$lib_marketing_release(module, marketingManagerLogoutListenerProvider.get());
  }

  public static MarketingModule_ProvideLogoutListener$lib_marketing_releaseFactory create(
      MarketingModule module,
      Provider<MarketingManagerLogoutListener> marketingManagerLogoutListenerProvider) {
    return new MarketingModule_ProvideLogoutListener$lib_marketing_releaseFactory(module, marketingManagerLogoutListenerProvider);
  }

  public static LogoutListener provideLogoutListener$lib_marketing_release(MarketingModule instance,
      MarketingManagerLogoutListener marketingManagerLogoutListener) {
    // A null from the module method triggers a NullPointerException here rather than handing null
    // to a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutListener$lib_marketing_release(marketingManagerLogoutListener));
  }
}
