/*
 * Turns CommonsModule.userUpdater into a Dagger Factory: get reads an IokiService from its
 * provider and hands it, with the module, to the static userUpdater method.
 */
package com.dormeria.feature.user.privacy.dagger;

import com.dormeria.api.service.IokiService;
import com.dormeria.feature.user.privacy.actions.common.UserUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonsModule_UserUpdaterFactory implements Factory<UserUpdater> {
  private final CommonsModule module;

  private final Provider<IokiService> iokiServiceProvider;

  public CommonsModule_UserUpdaterFactory(CommonsModule module,
      Provider<IokiService> iokiServiceProvider) {
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
  }

  @Override
  public UserUpdater get() {
    return userUpdater(module, iokiServiceProvider.get());
  }

  public static CommonsModule_UserUpdaterFactory create(CommonsModule module,
      Provider<IokiService> iokiServiceProvider) {
    return new CommonsModule_UserUpdaterFactory(module, iokiServiceProvider);
  }

  public static UserUpdater userUpdater(CommonsModule instance, IokiService service) {
    // The module builds the UserUpdater from the service; a null result throws here, so the setter
    // actions built from this method never receive a null updater.
    return Preconditions.checkNotNullFromProvides(instance.userUpdater(service));
  }
}
