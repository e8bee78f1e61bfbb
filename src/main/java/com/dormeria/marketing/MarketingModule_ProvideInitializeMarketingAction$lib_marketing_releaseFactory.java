/*
 * Builds the InitializeMarketingAction by fetching an AirshipMarketingAdapter and passing it to
 * the module's provide method. The MarketingManager factory takes this action as its second input,
 * just ahead of the deinitialize action, which is built the same way.
 */
package com.dormeria.marketing;

import com.dormeria.marketing.action.InitializeMarketingAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideInitializeMarketingAction$lib_marketing_releaseFactory implements Factory<InitializeMarketingAction> {
  private final MarketingModule module;

  /**
   * Holding a Provider rather than an adapter means the adapter is not obtained until get() runs,
   * and it is obtained again on every call.
   */
  private final Provider<AirshipMarketingAdapter> airshipMarketingAdapterProvider;

  public MarketingModule_ProvideInitializeMarketingAction$lib_marketing_releaseFactory(
      MarketingModule module,
      Provider<AirshipMarketingAdapter> airshipMarketingAdapterProvider) {
    this.module = module;
    this.airshipMarketingAdapterProvider = airshipMarketingAdapterProvider;
  }

  @Override
  public InitializeMarketingAction get() {
    return provideInitializeMarketingAction$lib_marketing_release(module, airshipMarketingAdapterProvider.get());
  }

  public static MarketingModule_ProvideInitializeMarketingAction$lib_marketing_releaseFactory create(
      MarketingModule module,
      Provider<AirshipMarketingAdapter> airshipMarketingAdapterProvider) {
    return new MarketingModule_ProvideInitializeMarketingAction$lib_marketing_releaseFactory(module, airshipMarketingAdapterProvider);
  }

  public static InitializeMarketingAction provideInitializeMarketingAction$lib_marketing_release(
      MarketingModule instance, AirshipMarketingAdapter airshipMarketingAdapter) {
    // The non-null check makes a module that returns null fail right away with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInitializeMarketingAction$lib_marketing_release(airshipMarketingAdapter));
  }
}
