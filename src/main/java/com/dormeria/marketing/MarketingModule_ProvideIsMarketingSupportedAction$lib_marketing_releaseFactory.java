/*
 * Produces the IsMarketingSupportedAction from the Application through the module's provide
 * method. The action depends only on the Application, not on the adapter, manager or repositories,
 * so obtaining it builds no other marketing object in this package.
 */
package com.dormeria.marketing;

import android.app.Application;

import com.dormeria.marketing.action.IsMarketingSupportedAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideIsMarketingSupportedAction$lib_marketing_releaseFactory implements Factory<IsMarketingSupportedAction> {
  private final MarketingModule module;

  private final Provider<Application> applicationProvider;

  public MarketingModule_ProvideIsMarketingSupportedAction$lib_marketing_releaseFactory(
      MarketingModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IsMarketingSupportedAction get() {
    // The Application is resolved on each call and passed straight through to the module without
    // any other input.
    return provideIsMarketingSupportedAction$lib_marketing_release(module, applicationProvider.get());
  }

  public static MarketingModule_ProvideIsMarketingSupportedAction$lib_marketing_releaseFactory create(
      MarketingModule module, Provider<Application> applicationProvider) {
    return new MarketingModule_ProvideIsMarketingSupportedAction$lib_marketing_releaseFactory(module, applicationProvider);
  }

  public static IsMarketingSupportedAction provideIsMarketingSupportedAction$lib_marketing_release(
      MarketingModule instance, Application application) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIsMarketingSupportedAction$lib_marketing_release(application));
  }
}
