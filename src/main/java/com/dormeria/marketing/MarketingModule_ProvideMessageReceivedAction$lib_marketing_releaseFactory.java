/*
 * Creates a FirebaseMessageReceivedAction by passing the Application from a provider to
 * MarketingModule's provideMessageReceivedAction$lib_marketing_release. The static create mirrors
 * the constructor, and the static provide method holds the module call so it can run with an
 * Application already in hand.
 */
package com.dormeria.marketing;

import android.app.Application;

import com.dormeria.marketing.action.FirebaseMessageReceivedAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingModule_ProvideMessageReceivedAction$lib_marketing_releaseFactory implements Factory<FirebaseMessageReceivedAction> {
  private final MarketingModule module;

  private final Provider<Application> applicationProvider;

  public MarketingModule_ProvideMessageReceivedAction$lib_marketing_releaseFactory(
      MarketingModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseMessageReceivedAction get() {
    // The Application provider is read on each call and the module method runs every time; this
    // factory keeps no action.
    return provideMessageReceivedAction$lib_marketing_release(module, applicationProvider.get());
  }

  public static MarketingModule_ProvideMessageReceivedAction$lib_marketing_releaseFactory create(
      MarketingModule module, Provider<Application> applicationProvider) {
    return new MarketingModule_ProvideMessageReceivedAction$lib_marketing_releaseFactory(module, applicationProvider);
  }

  public static FirebaseMessageReceivedAction provideMessageReceivedAction$lib_marketing_release(
      MarketingModule instance, Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module hands back null, so
    // callers never receive a null action.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageReceivedAction$lib_marketing_release(application));
  }
}
