/*
 * Produces the UserProfileRepositoryLogoutListener from the module alone. It takes no providers,
 * so get() depends only on the module passed to create.
 */
package com.dormeria.plugins.userprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileModule_UserProfileRepositoryLogoutListener$libraries_releaseFactory implements Factory<UserProfileRepositoryLogoutListener> {
  private final UserProfileModule module;

  public UserProfileModule_UserProfileRepositoryLogoutListener$libraries_releaseFactory(UserProfileModule module) {  
    this.module = module;
  }

  @Override
  public UserProfileRepositoryLogoutListener get() {
    // Every call goes to the module again, because this factory does not keep the listener it
    // returned.
    return userProfileRepositoryLogoutListener$libraries_release(module);
  }

  public static UserProfileModule_UserProfileRepositoryLogoutListener$libraries_releaseFactory create(UserProfileModule module) {  
    return new UserProfileModule_UserProfileRepositoryLogoutListener$libraries_releaseFactory(module);
  }

  public static UserProfileRepositoryLogoutListener userProfileRepositoryLogoutListener$libraries_release(UserProfileModule instance) {  
    // A null listener from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.userProfileRepositoryLogoutListener$libraries_release());
  }
}
