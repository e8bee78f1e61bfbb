/*
 * Supplies DrawerRepository instances by delegating each get() to the module's drawerRepository
 * method and null-checking the result.
 */
package com.dormeria.lib.navigation.drawer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawerModule_DrawerRepositoryFactory implements Factory<DrawerRepository> {
  private final DrawerModule module;

  public DrawerModule_DrawerRepositoryFactory(DrawerModule module) {
    this.module = module;
  }

  @Override
  public DrawerRepository get() {
    return drawerRepository(module);
  }

  public static DrawerModule_DrawerRepositoryFactory create(DrawerModule module) {
    return new DrawerModule_DrawerRepositoryFactory(module);
  }

  public static DrawerRepository drawerRepository(DrawerModule instance) {
    // The module is asked again on every call, so whether the repository is shared depends only on
    // the module's code.
    return Preconditions.checkNotNullFromProvides(instance.drawerRepository());
  }
}
