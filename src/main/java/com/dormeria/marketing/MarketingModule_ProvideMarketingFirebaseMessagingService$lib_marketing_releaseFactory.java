/*
 * Produces an FcmMessagingReceiver by passing a MarketingManager from its provider into
 * MarketingModule's provideMarketingFirebaseMessagingService$lib_marketing_release. get uses the
 * two stored fields, and the static method takes the same two values as arguments, so both routes
 * end in the same null-checked module call.
 */
package com.dormeria.marketing;

import com.dormeria.lib.fcm.messaging.receiver.FcmMessagingReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideMarketingFirebaseMessagingService$lib_marketing_releaseFactory implements Factory<FcmMessagingReceiver> {
  private final MarketingModule module;

  private final Provider<MarketingManager> marketingManagerProvider;

  public MarketingModule_ProvideMarketingFirebaseMessagingService$lib_marketing_releaseFactory(
      MarketingModule module, Provider<MarketingManager> marketingManagerProvider) {
    this.module = module;
    this.marketingManagerProvider = marketingManagerProvider;
  }

  @Override
  public FcmMessagingReceiver get() {
    // The MarketingManager provider is consulted each time get runs; this class does not remember
    // the receiver it returned.
    return provideMarketingFirebaseMessagingService$lib_marketing_release(module, marketingManagerProvider.get());
  }

  public static MarketingModule_ProvideMarketingFirebaseMessagingService$lib_marketing_releaseFactory create(
      MarketingModule module, Provider<MarketingManager> marketingManagerProvider) {
    return new MarketingModule_ProvideMarketingFirebaseMessagingService$lib_marketing_releaseFactory(module, marketingManagerProvider);
  }

  public static FcmMessagingReceiver provideMarketingFirebaseMessagingService$lib_marketing_release(
      MarketingModule instance, MarketingManager marketingManager) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideMarketingFirebaseMessagingService$lib_marketing_release(marketingManager));
  }
}
