/*
 * Writes values into the drawerRepository and environment fields of a MainActivity that already
 * exists, rather than building one. injectMembers fetches one value from each provider and writes
 * them in a fixed order: the drawer repository first, then the environment. Each static inject
 * method sets a single field, so a caller can fill one field without the other.
 */
package com.dormeria.ui.screens.main;

import com.dormeria.lib.environment.Environment;
import com.dormeria.lib.navigation.drawer.DrawerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DrawerRepository> drawerRepositoryProvider;

  private final Provider<Environment> environmentProvider;

  public MainActivity_MembersInjector(Provider<DrawerRepository> drawerRepositoryProvider,
      Provider<Environment> environmentProvider) {
    this.drawerRepositoryProvider = drawerRepositoryProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DrawerRepository> drawerRepositoryProvider,
      Provider<Environment> environmentProvider) {
    return new MainActivity_MembersInjector(drawerRepositoryProvider, environmentProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectDrawerRepository(instance, drawerRepositoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * Assigns straight to the activity's field, so that field must stay visible to this package.
   * Making it private would break this line.
   */
  public static void injectDrawerRepository(MainActivity instance,
      DrawerRepository drawerRepository) {
    instance.drawerRepository = drawerRepository;
  }

  public static void injectEnvironment(MainActivity instance, Environment environment) {
    instance.environment = environment;
  }
}
