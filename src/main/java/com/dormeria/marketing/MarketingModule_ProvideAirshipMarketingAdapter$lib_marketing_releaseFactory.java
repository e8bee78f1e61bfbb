/*
 * Creates the AirshipMarketingAdapter from the Application and a DefaultMessageCenterStreamer,
 * delegating construction to the stored MarketingModule. The initialize, deinitialize and
 * delete-messages action factories in this package each take an AirshipMarketingAdapter as their
 * only dependency besides the module.
 */
package com.dormeria.marketing;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideAirshipMarketingAdapter$lib_marketing_releaseFactory implements Factory<AirshipMarketingAdapter> {
  private final MarketingModule module;

  private final Provider<Application> applicationProvider;

  /**
   * When this provider is backed by DefaultMessageCenterStreamer_Factory, each of its get() calls
   * constructs a fresh streamer.
   */
  private final Provider<DefaultMessageCenterStreamer> defaultMessageCenterStreamerProvider;

  public MarketingModule_ProvideAirshipMarketingAdapter$lib_marketing_releaseFactory(
      MarketingModule module, Provider<Application> applicationProvider,
      Provider<DefaultMessageCenterStreamer> defaultMessageCenterStreamerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.defaultMessageCenterStreamerProvider = defaultMessageCenterStreamerProvider;
  }

  @Override
  public AirshipMarketingAdapter get() {
    // The application is fetched before the streamer, and both are resolved again on every call.
    return provideAirshipMarketingAdapter$lib_marketing_release(module, applicationProvider.get(), defaultMessageCenterStreamerProvider.get());
  }

  public static MarketingModule_ProvideAirshipMarketingAdapter$lib_marketing_releaseFactory create(
      MarketingModule module, Provider<Application> applicationProvider,
      Provider<DefaultMessageCenterStreamer> defaultMessageCenterStreamerProvider) {
    return new MarketingModule_ProvideAirshipMarketingAdapter$lib_marketing_releaseFactory(module, applicationProvider, defaultMessageCenterStreamerProvider);
  }

  public static AirshipMarketingAdapter provideAirshipMarketingAdapter$lib_marketing_release(
      MarketingModule instance, Application application,
      DefaultMessageCenterStreamer defaultMessageCenterStreamer) {
    // A null adapter returned by the module becomes a NullPointerException rather than a null
    // result.
    return Preconditions.checkNotNullFromProvides(instance.provideAirshipMarketingAdapter$lib_marketing_release(application, defaultMessageCenterStreamer));
  }
}
