/*
 * Yields a NewFirebaseTokenAction for injection: get reads the Application from its provider and
 * sends it, with the stored MarketingModule, to provideNewTokenAction$lib_marketing_release. The
 * static method lets the same null-checked module call be made without a factory instance.
 */
package com.dormeria.marketing;

import android.app.Application;

import com.dormeria.marketing.action.NewFirebaseTokenAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideNewTokenAction$lib_marketing_releaseFactory implements Factory<NewFirebaseTokenAction> {
  private final MarketingModule module;

  private final Provider<Application> applicationProvider;

  public MarketingModule_ProvideNewTokenAction$lib_marketing_releaseFactory(
      MarketingModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewFirebaseTokenAction get() {
    // Each invocation reads the provider and calls the module again, since the factory stores
    // nothing between calls.
    return provideNewTokenAction$lib_marketing_release(module, applicationProvider.get());
  }

  public static MarketingModule_ProvideNewTokenAction$lib_marketing_releaseFactory create(
      MarketingModule module, Provider<Application> applicationProvider) {
    return new MarketingModule_ProvideNewTokenAction$lib_marketing_releaseFactory(module, applicationProvider);
  }

  public static NewFirebaseTokenAction provideNewTokenAction$lib_marketing_release(
      MarketingModule instance, Application application) {
    // The module result must be non-null, or a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(instance.provideNewTokenAction$lib_marketing_release(application));
  }
}
