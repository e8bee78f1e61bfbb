/*
 * Builds DeleteMarketingMessagesAction from an AirshipMarketingAdapter through the module's
 * provide method. Unlike the initialize and deinitialize actions, this type is not among the
 * MarketingManager factory's inputs, so it is built only when something asks for it directly.
 */
package com.dormeria.marketing;

import com.dormeria.marketing.action.DeleteMarketingMessagesAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideDeleteMarketingMessagesAction$lib_marketing_releaseFactory implements Factory<DeleteMarketingMessagesAction> {
  private final MarketingModule module;

  private final Provider<AirshipMarketingAdapter> airshipMarketingAdapterProvider;

  public MarketingModule_ProvideDeleteMarketingMessagesAction$lib_marketing_releaseFactory(
      MarketingModule module,
      Provider<AirshipMarketingAdapter> airshipMarketingAdapterProvider) {
    this.module = module;
    this.airshipMarketingAdapterProvider = airshipMarketingAdapterProvider;
  }

  @Override
  public DeleteMarketingMessagesAction get() {
    // The adapter is requested anew on each get(). Whether it is reused across calls is decided by
    // that provider, not here.
    return provideDeleteMarketingMessagesAction$lib_marketing_release(module, airshipMarketingAdapterProvider.get());
  }

  public static MarketingModule_ProvideDeleteMarketingMessagesAction$lib_marketing_releaseFactory create(
      MarketingModule module,
      Provider<AirshipMarketingAdapter> airshipMarketingAdapterProvider) {
    return new MarketingModule_ProvideDeleteMarketingMessagesAction$lib_marketing_releaseFactory(module, airshipMarketingAdapterProvider);
  }

  public static DeleteMarketingMessagesAction provideDeleteMarketingMessagesAction$lib_marketing_release(
      MarketingModule instance, AirshipMarketingAdapter airshipMarketingAdapter) {
    // A null action from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteMarketingMessagesAction$lib_marketing_release(airshipMarketingAdapter));
  }
}
