/*
 * Creates the UserProfileUpdater by handing a DefaultUserProfileRepository from its provider to
 * the module's userProfileUpdater$libraries_release method. The updater this produces is the input
 * that the IokiServiceDecoratorFactory factory requests through its own provider.
 */
package com.dormeria.plugins.userprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_UserProfileUpdater$libraries_releaseFactory implements Factory<UserProfileUpdater> {
  private final UserProfileModule module;

  private final Provider<DefaultUserProfileRepository> repositoryProvider;

  public UserProfileModule_UserProfileUpdater$libraries_releaseFactory(UserProfileModule module, Provider<DefaultUserProfileRepository> repositoryProvider) {  
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserProfileUpdater get() {
    // The repository is fetched from its provider on each call.
    return userProfileUpdater$libraries_release(module, repositoryProvider.get());
  }

  public static UserProfileModule_UserProfileUpdater$libraries_releaseFactory create(UserProfileModule module, Provider<DefaultUserProfileRepository> repositoryProvider) {  
    return new UserProfileModule_UserProfileUpdater$libraries_releaseFactory(module, repositoryProvider);
  }

  public static UserProfileUpdater userProfileUpdater$libraries_release(UserProfileModule instance, DefaultUserProfileRepository repository) {  
    // A null updater from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.userProfileUpdater$libraries_release(repository));
  }
}
