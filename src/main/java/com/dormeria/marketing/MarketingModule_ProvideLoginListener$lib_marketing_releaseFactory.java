/*
 * Supplies a LoginListener to a Dagger graph: get fetches a MarketingManagerLoginListener from its
 * provider and passes it, with the held MarketingModule, to the module's
 * provideLoginListener$lib_marketing_release. The static helper holds that last step, so code that
 * already has both objects can call it without building a factory.
 */
package com.dormeria.marketing;

import com.dormeria.lifecycle.LoginListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideLoginListener$lib_marketing_releaseFactory implements Factory<LoginListener> {
  private final MarketingModule module;

  private final Provider<MarketingManagerLoginListener> marketingManagerLoginListenerProvider;

  public MarketingModule_ProvideLoginListener$lib_marketing_releaseFactory(MarketingModule module,
      Provider<MarketingManagerLoginListener> marketingManagerLoginListenerProvider) {
    this.module = module;
    this.marketingManagerLoginListenerProvider = marketingManagerLoginListenerProvider;
  }

  @Override
  public LoginListener get() {
    // The provider is asked again on every call, and this class stores no result, so whether
    // listeners are reused depends on that provider and on whatever wraps this factory.
    return provideLoginListener$lib_marketing_release(module, marketingManagerLoginListenerProvider.get());
  }

  public static MarketingModule_ProvideLoginListener$lib_marketing_releaseFactory create(
      MarketingModule module,
      Provider<MarketingManagerLoginListener> marketingManagerLoginListenerProvider) {
    return new MarketingModule_ProvideLoginListener$lib_marketing_releaseFactory(module, marketingManagerLoginListenerProvider);
  }

  public static LoginListener provideLoginListener$lib_marketing_release(MarketingModule instance,
      MarketingManagerLoginListener marketingManagerLoginListener) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null listener fails here instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginListener$lib_marketing_release(marketingManagerLoginListener));
  }
}
