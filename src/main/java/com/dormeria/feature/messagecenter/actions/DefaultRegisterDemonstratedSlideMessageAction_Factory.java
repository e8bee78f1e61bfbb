/*
 * Builds DefaultRegisterDemonstratedSlideMessageAction objects for Dagger: get() pulls a
 * DemonstrateSlideRepository from the held provider and passes it to newInstance, which calls the
 * constructor, so every get() yields a new action.
 */
package com.dormeria.feature.messagecenter.actions;

import com.dormeria.feature.messagecenter.DemonstrateSlideRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRegisterDemonstratedSlideMessageAction_Factory implements Factory<DefaultRegisterDemonstratedSlideMessageAction> {
  private final Provider<DemonstrateSlideRepository> demonstrateSlideRepositoryProvider;

  public DefaultRegisterDemonstratedSlideMessageAction_Factory(
      Provider<DemonstrateSlideRepository> demonstrateSlideRepositoryProvider) {
    this.demonstrateSlideRepositoryProvider = demonstrateSlideRepositoryProvider;
  }

  @Override
  public DefaultRegisterDemonstratedSlideMessageAction get() {
    // The provider is asked again on each call, so whether actions share one repository depends on
    // that provider's scope.
    return newInstance(demonstrateSlideRepositoryProvider.get());
  }

  public static DefaultRegisterDemonstratedSlideMessageAction_Factory create(
      Provider<DemonstrateSlideRepository> demonstrateSlideRepositoryProvider) {
    return new DefaultRegisterDemonstratedSlideMessageAction_Factory(demonstrateSlideRepositoryProvider);
  }

  public static DefaultRegisterDemonstratedSlideMessageAction newInstance(
      DemonstrateSlideRepository demonstrateSlideRepository) {
    // Lets callers that already hold a repository build the action without a provider.
    return new DefaultRegisterDemonstratedSlideMessageAction(demonstrateSlideRepository);
  }
}
