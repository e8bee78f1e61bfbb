/*
 * Creates the LanguageUpdater by giving LanguageModule a UserAuthRepository and an IokiService.
 * get resolves both providers, and the static helper passes them to the module and rejects a null
 * result. The IokiService here is whichever binding iokiServiceProvider wraps, resolved anew on
 * each call.
 */
package com.dormeria.dagger;

import com.dormeria.api.service.IokiService;
import com.dormeria.plugins.authorization.UserAuthRepository;
import com.dormeria.plugins.userlanguage.LanguageUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguageModule_ProvideLanguageUpdaterFactory
    implements Factory<LanguageUpdater> {
  private final LanguageModule module;

  /**
   * Repository handed to the module; it is resolved once per get call and not kept by this
   * factory.
   */
  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  /**
   * Provider of the service passed to the updater, resolved only when get runs, not when the
   * factory is built.
   */
  private final Provider<IokiService> iokiServiceProvider;

  public LanguageModule_ProvideLanguageUpdaterFactory(
      LanguageModule module,
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<IokiService> iokiServiceProvider) {
    this.module = module;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public LanguageUpdater get() {
    // The repository is resolved before the service because arguments are evaluated left to right;
    // an exception from the first skips the second.
    return provideLanguageUpdater(
        module, userAuthRepositoryProvider.get(), iokiServiceProvider.get());
  }

  public static LanguageModule_ProvideLanguageUpdaterFactory create(
      LanguageModule module,
      Provider<UserAuthRepository> userAuthRepositoryProvider,
      Provider<IokiService> iokiServiceProvider) {
    return new LanguageModule_ProvideLanguageUpdaterFactory(
        module, userAuthRepositoryProvider, iokiServiceProvider);
  }

  public static LanguageUpdater provideLanguageUpdater(
      LanguageModule instance,
      UserAuthRepository userAuthRepository,
      IokiService iokiService) {
    // The updater is whatever the module builds from these two values, with null turned into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLanguageUpdater(userAuthRepository, iokiService));
  }
}
