/*
 * Supplies DefaultShouldDemonstrateSlideMessageAction objects to Dagger: create() stores a
 * repository provider, and each get() reads that provider and passes its result to newInstance for
 * a fresh action.
 */
package com.dormeria.feature.messagecenter.actions;

import com.dormeria.feature.messagecenter.DemonstrateSlideRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultShouldDemonstrateSlideMessageAction_Factory implements Factory<DefaultShouldDemonstrateSlideMessageAction> {
  private final Provider<DemonstrateSlideRepository> demonstrateSlideRepositoryProvider;

  public DefaultShouldDemonstrateSlideMessageAction_Factory(
      Provider<DemonstrateSlideRepository> demonstrateSlideRepositoryProvider) {
    this.demonstrateSlideRepositoryProvider = demonstrateSlideRepositoryProvider;
  }

  @Override
  public DefaultShouldDemonstrateSlideMessageAction get() {
    // Nothing is cached here; two get() calls give two distinct actions, possibly over the same
    // repository.
    return newInstance(demonstrateSlideRepositoryProvider.get());
  }

  public static DefaultShouldDemonstrateSlideMessageAction_Factory create(
      Provider<DemonstrateSlideRepository> demonstrateSlideRepositoryProvider) {
    return new DefaultShouldDemonstrateSlideMessageAction_Factory(demonstrateSlideRepositoryProvider);
  }

  public static DefaultShouldDemonstrateSlideMessageAction newInstance(
      DemonstrateSlideRepository demonstrateSlideRepository) {
    // Direct construction for callers that already have a repository in hand.
    return new DefaultShouldDemonstrateSlideMessageAction(demonstrateSlideRepository);
  }
}
