/*
 * Supplies the general LogoutListener binding. get() takes the UserProfileRepositoryLogoutListener
 * from its provider and passes it through the module's logoutListener$libraries_release method, so
 * that code asking only for a LogoutListener receives it.
 */
package com.dormeria.plugins.userprofile;

import com.dormeria.lifecycle.LogoutListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_LogoutListener$libraries_releaseFactory implements Factory<LogoutListener> {
  private final UserProfileModule module;

  private final Provider<UserProfileRepositoryLogoutListener> listenerProvider;

  public UserProfileModule_LogoutListener$libraries_releaseFactory(UserProfileModule module, Provider<UserProfileRepositoryLogoutListener> listenerProvider) {  
    this.module = module;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public LogoutListener get() {
    // The listener provider is asked again on every call; the factory keeps no result of its own.
    return logoutListener$libraries_release(module, listenerProvider.get());
  }

  public static UserProfileModule_LogoutListener$libraries_releaseFactory create(UserProfileModule module, Provider<UserProfileRepositoryLogoutListener> listenerProvider) {  
    return new UserProfileModule_LogoutListener$libraries_releaseFactory(module, listenerProvider);
  }

  public static LogoutListener logoutListener$libraries_release(UserProfileModule instance, UserProfileRepositoryLogoutListener listener) {  
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.logoutListener$libraries_release(listener));
  }
}
