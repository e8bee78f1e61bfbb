/*
 * Turns a UserProfileUpdater into an IokiServiceDecoratorFactory. get() fetches the updater from
 * its provider, and the module's serviceDecoratorFactory$libraries_release method builds the
 * decorator factory from it. The static create method builds this factory object. The static
 * provision method can be called directly with an updater already in hand.
 */
package com.dormeria.plugins.userprofile;

import com.dormeria.api.decorator.IokiServiceDecoratorFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ServiceDecoratorFactory$libraries_releaseFactory implements Factory<IokiServiceDecoratorFactory> {
  private final UserProfileModule module;

  private final Provider<UserProfileUpdater> userProfileUpdaterProvider;

  public UserProfileModule_ServiceDecoratorFactory$libraries_releaseFactory(UserProfileModule module, Provider<UserProfileUpdater> userProfileUpdaterProvider) {  
    this.module = module;
    this.userProfileUpdaterProvider = userProfileUpdaterProvider;
  }

  @Override
  public IokiServiceDecoratorFactory get() {
    // Each call fetches the updater from its provider again before calling the module.
    return serviceDecoratorFactory$libraries_release(module, userProfileUpdaterProvider.get());
  }

  public static UserProfileModule_ServiceDecoratorFactory$libraries_releaseFactory create(UserProfileModule module, Provider<UserProfileUpdater> userProfileUpdaterProvider) {  
    return new UserProfileModule_ServiceDecoratorFactory$libraries_releaseFactory(module, userProfileUpdaterProvider);
  }

  public static IokiServiceDecoratorFactory serviceDecoratorFactory$libraries_release(UserProfileModule instance, UserProfileUpdater userProfileUpdater) {  
    // A null decorator factory from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.serviceDecoratorFactory$libraries_release(userProfileUpdater));
  }
}
