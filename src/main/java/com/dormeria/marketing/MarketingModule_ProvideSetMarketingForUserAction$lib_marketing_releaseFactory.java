/*
 * Assembles a SetMarketingForUserAction from two dependencies, an IokiService and a
 * MarketingManager, each fetched from its own provider and passed to MarketingModule's
 * provideSetMarketingForUserAction$lib_marketing_release. It is the only factory here that needs
 * two providers, and the static create takes them in the same order as the constructor.
 */
package com.dormeria.marketing;

import com.dormeria.api.service.IokiService;
import com.dormeria.marketing.action.SetMarketingForUserAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideSetMarketingForUserAction$lib_marketing_releaseFactory implements Factory<SetMarketingForUserAction> {
  private final MarketingModule module;

  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<MarketingManager> marketingManagerProvider;

  public MarketingModule_ProvideSetMarketingForUserAction$lib_marketing_releaseFactory(
      MarketingModule module, Provider<IokiService> iokiServiceProvider,
      Provider<MarketingManager> marketingManagerProvider) {
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
    this.marketingManagerProvider = marketingManagerProvider;
  }

  @Override
  public SetMarketingForUserAction get() {
    // Java evaluates arguments left to right, so the IokiService provider is always queried before
    // the MarketingManager provider. Both are queried on every call, and nothing is cached in this
    // class.
    return provideSetMarketingForUserAction$lib_marketing_release(module, iokiServiceProvider.get(), marketingManagerProvider.get());
  }

  public static MarketingModule_ProvideSetMarketingForUserAction$lib_marketing_releaseFactory create(
      MarketingModule module, Provider<IokiService> iokiServiceProvider,
      Provider<MarketingManager> marketingManagerProvider) {
    return new MarketingModule_ProvideSetMarketingForUserAction$lib_marketing_releaseFactory(module, iokiServiceProvider, marketingManagerProvider);
  }

  public static SetMarketingForUserAction provideSetMarketingForUserAction$lib_marketing_release(
      MarketingModule instance, IokiService iokiService, MarketingManager marketingManager) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // rather than return it.
    return Preconditions.checkNotNullFromProvides(instance.provideSetMarketingForUserAction$lib_marketing_release(iokiService, marketingManager));
  }
}
