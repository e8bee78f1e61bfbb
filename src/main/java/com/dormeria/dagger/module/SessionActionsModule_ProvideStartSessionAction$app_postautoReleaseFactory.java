/*
 * Creates a StartSessionAction by pulling a BootstrapRepository from its Provider and passing it
 * to SessionActionsModule's provideStartSessionAction$app_postautoRelease(). The constructor and
 * create() only store the module and the Provider, so the repository is not resolved until get()
 * runs, and it is resolved again on every call. The static method serves callers that already hold
 * a repository.
 */
package com.dormeria.dagger.module;

import com.dormeria.lib.session.StartSessionAction;
import com.dormeria.plugins.bootstrap.BootstrapRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionActionsModule_ProvideStartSessionAction$app_postautoReleaseFactory implements Factory<StartSessionAction> {
  private final SessionActionsModule module;

  /**
   * Kept as a Provider rather than a repository, which defers the lookup until get().
   */
  private final Provider<BootstrapRepository> bootstrapRepositoryProvider;

  public SessionActionsModule_ProvideStartSessionAction$app_postautoReleaseFactory(
      SessionActionsModule module, Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    this.module = module;
    this.bootstrapRepositoryProvider = bootstrapRepositoryProvider;
  }

  @Override
  public StartSessionAction get() {
    return provideStartSessionAction$app_postautoRelease(module, bootstrapRepositoryProvider.get());
  }

  public static SessionActionsModule_ProvideStartSessionAction$app_postautoReleaseFactory create(
      SessionActionsModule module, Provider<BootstrapRepository> bootstrapRepositoryProvider) {
    return new SessionActionsModule_ProvideStartSessionAction$app_postautoReleaseFactory(module, bootstrapRepositoryProvider);
  }

  /**
   * A null action from the module results in an exception rather than a null return.
   */
  public static StartSessionAction provideStartSessionAction$app_postautoRelease(
      SessionActionsModule instance, BootstrapRepository bootstrapRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartSessionAction$app_postautoRelease(bootstrapRepository));
  }
}
