/*
 * Exposes a DefaultUserProfileRepository under the UserProfileRepository type by passing it
 * through the module's userProfileRepository$libraries_release method. The repository comes from
 * its own provider, so this binding cannot be resolved without the DefaultUserProfileRepository
 * binding.
 */
package com.dormeria.plugins.userprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_UserProfileRepository$libraries_releaseFactory implements Factory<UserProfileRepository> {
  private final UserProfileModule module;

  private final Provider<DefaultUserProfileRepository> repositoryProvider;

  public UserProfileModule_UserProfileRepository$libraries_releaseFactory(UserProfileModule module, Provider<DefaultUserProfileRepository> repositoryProvider) {  
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserProfileRepository get() {
    // The repository provider is resolved on every get(), not once at construction.
    return userProfileRepository$libraries_release(module, repositoryProvider.get());
  }

  public static UserProfileModule_UserProfileRepository$libraries_releaseFactory create(UserProfileModule module, Provider<DefaultUserProfileRepository> repositoryProvider) {  
    return new UserProfileModule_UserProfileRepository$libraries_releaseFactory(module, repositoryProvider);
  }

  public static UserProfileRepository userProfileRepository$libraries_release(UserProfileModule instance, DefaultUserProfileRepository repository) {  
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.userProfileRepository$libraries_release(repository));
  }
}
