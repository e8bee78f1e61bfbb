/*
 * Builds the DeinitializeMarketingAction by obtaining an AirshipMarketingAdapter and passing it to
 * the module's provide method. The action is one of the inputs the MarketingManager factory in
 * this package requires.
 */
package com.dormeria.marketing;

import com.dormeria.marketing.action.DeinitializeMarketingAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideDeinitializeMarketingAction$lib_marketing_releaseFactory implements Factory<DeinitializeMarketingAction> {
  private final MarketingModule module;

  /**
   * The initialize and delete-messages factories take the same adapter type. Whether all three
   * receive one shared adapter is decided by how this provider is bound.
   */
  private final Provider<AirshipMarketingAdapter> airshipMarketingAdapterProvider;

  public MarketingModule_ProvideDeinitializeMarketingAction$lib_marketing_releaseFactory(
      MarketingModule module,
      Provider<AirshipMarketingAdapter> airshipMarketingAdapterProvider) {
    this.module = module;
    this.airshipMarketingAdapterProvider = airshipMarketingAdapterProvider;
  }

  @Override
  public DeinitializeMarketingAction get() {
    return provideDeinitializeMarketingAction$lib_marketing_release(module, airshipMarketingAdapterProvider.get());
  }

  public static MarketingModule_ProvideDeinitializeMarketingAction$lib_marketing_releaseFactory create(
      MarketingModule module,
      Provider<AirshipMarketingAdapter> airshipMarketingAdapterProvider) {
    return new MarketingModule_ProvideDeinitializeMarketingAction$lib_marketing_releaseFactory(module, airshipMarketingAdapterProvider);
  }

  public static DeinitializeMarketingAction provideDeinitializeMarketingAction$lib_marketing_release(
      MarketingModule instance, AirshipMarketingAdapter airshipMarketingAdapter) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException
    // when the action is built, not later when it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideDeinitializeMarketingAction$lib_marketing_release(airshipMarketingAdapter));
  }
}
