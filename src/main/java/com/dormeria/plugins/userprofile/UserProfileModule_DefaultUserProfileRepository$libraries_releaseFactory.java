/*
 * Builds a DefaultUserProfileRepository by taking an IokiService, a UserAuthRepository and a
 * UserProfileRepositoryLogoutListener from their providers and passing them to the module's
 * defaultUserProfileRepository$libraries_release method. An instance holds the module and the
 * three providers, and resolves them only when get() is called. The static provision method does
 * the same work for callers that already hold the three objects.
 */
package com.dormeria.plugins.userprofile;

import com.dormeria.api.service.IokiService;
import com.dormeria.plugins.authorization.UserAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_DefaultUserProfileRepository$libraries_releaseFactory implements Factory<DefaultUserProfileRepository> {
  private final UserProfileModule module;

  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<UserAuthRepository> userAuthRepositoryProvider;

  private final Provider<UserProfileRepositoryLogoutListener> logoutListenerProvider;

  public UserProfileModule_DefaultUserProfileRepository$libraries_releaseFactory(UserProfileModule module, Provider<IokiService> iokiServiceProvider, Provider<UserAuthRepository> userAuthRepositoryProvider, Provider<UserProfileRepositoryLogoutListener> logoutListenerProvider) {  
    this.module = module;
    this.iokiServiceProvider = iokiServiceProvider;
    this.userAuthRepositoryProvider = userAuthRepositoryProvider;
    this.logoutListenerProvider = logoutListenerProvider;
  }

  @Override
  public DefaultUserProfileRepository get() {
    // Java evaluates the arguments left to right, so the IokiService provider is asked first and
    // the logout-listener provider last. Every call asks all three providers again, because this
    // factory keeps nothing it has returned.
    return defaultUserProfileRepository$libraries_release(module, iokiServiceProvider.get(), userAuthRepositoryProvider.get(), logoutListenerProvider.get());
  }

  public static UserProfileModule_DefaultUserProfileRepository$libraries_releaseFactory create(UserProfileModule module, Provider<IokiService> iokiServiceProvider, Provider<UserAuthRepository> userAuthRepositoryProvider, Provider<UserProfileRepositoryLogoutListener> logoutListenerProvider) {  
    return new UserProfileModule_DefaultUserProfileRepository$libraries_releaseFactory(module, iokiServiceProvider, userAuthRepositoryProvider, logoutListenerProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
   * this method can only return a non-null repository.
   */
  public static DefaultUserProfileRepository defaultUserProfileRepository$libraries_release(UserProfileModule instance, IokiService iokiService, UserAuthRepository userAuthRepo, UserProfileRepositoryLogoutListener listener) {  
    return Preconditions.checkNotNullFromProvides(instance.defaultUserProfileRepository$libraries_release(iokiService, userAuthRepo, listener));
  }
}
