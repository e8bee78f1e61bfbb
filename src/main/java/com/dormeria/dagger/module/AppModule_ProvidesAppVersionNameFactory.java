/*
 * Supplies the app version name string as a Dagger Factory by delegating to
 * AppModule.providesAppVersionName(), either through get() on an instance or through the static
 * method that needs no factory object.
 */
package com.dormeria.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppVersionNameFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvidesAppVersionNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesAppVersionName(module);
  }

  public static AppModule_ProvidesAppVersionNameFactory create(AppModule module) {
    return new AppModule_ProvidesAppVersionNameFactory(module);
  }

  /**
   * A null version name from the module raises an exception here rather than being returned.
   */
  public static String providesAppVersionName(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppVersionName());
  }
}
