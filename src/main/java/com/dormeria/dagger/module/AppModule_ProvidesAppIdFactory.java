/*
 * Supplies the application id string as a Dagger Factory by delegating to
 * AppModule.providesAppId(), either through get() on an instance or through a static method that
 * needs no factory object.
 */
package com.dormeria.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppIdFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvidesAppIdFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesAppId(module);
  }

  public static AppModule_ProvidesAppIdFactory create(AppModule module) {
    return new AppModule_ProvidesAppIdFactory(module);
  }

  /**
   * A null from the module raises an exception here instead of being handed on.
   */
  public static String providesAppId(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppId());
  }
}
