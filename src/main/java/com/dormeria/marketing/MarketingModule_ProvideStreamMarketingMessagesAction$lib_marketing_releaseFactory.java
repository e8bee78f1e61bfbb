/*
 * Provides a StreamMarketingMessagesAction by giving a MarketingManager from a provider to
 * MarketingModule's provideStreamMarketingMessagesAction$lib_marketing_release. get draws on the
 * stored fields, while the static method accepts the module and manager as arguments. Both routes
 * end in the same null-checked call, so the result is identical.
 */
package com.dormeria.marketing;

import com.dormeria.marketing.action.StreamMarketingMessagesAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideStreamMarketingMessagesAction$lib_marketing_releaseFactory implements Factory<StreamMarketingMessagesAction> {
  private final MarketingModule module;

  private final Provider<MarketingManager> marketingManagerProvider;

  public MarketingModule_ProvideStreamMarketingMessagesAction$lib_marketing_releaseFactory(
      MarketingModule module, Provider<MarketingManager> marketingManagerProvider) {
    this.module = module;
    this.marketingManagerProvider = marketingManagerProvider;
  }

  @Override
  public StreamMarketingMessagesAction get() {
    // The MarketingManager provider is called each time, and a new module call follows; this
    // factory holds no action of its own.
    return provideStreamMarketingMessagesAction$lib_marketing_release(module, marketingManagerProvider.get());
  }

  public static MarketingModule_ProvideStreamMarketingMessagesAction$lib_marketing_releaseFactory create(
      MarketingModule module, Provider<MarketingManager> marketingManagerProvider) {
    return new MarketingModule_ProvideStreamMarketingMessagesAction$lib_marketing_releaseFactory(module, marketingManagerProvider);
  }

  public static StreamMarketingMessagesAction provideStreamMarketingMessagesAction$lib_marketing_release(
      MarketingModule instance, MarketingManager marketingManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so no
    // null action is handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideStreamMarketingMessagesAction$lib_marketing_release(marketingManager));
  }
}
