/*
 * Creates NavigationFragmentFactory objects, which take no dependencies, through a Dagger Factory.
 */
package com.dormeria.ui.navigation.destination;

import dagger.internal.Factory;

public final class NavigationFragmentFactory_Factory implements Factory<NavigationFragmentFactory> {
  @Override
  public NavigationFragmentFactory get() {
    return newInstance();
  }

  public static NavigationFragmentFactory_Factory create() {
    // create returns one shared factory kept in a holder class that the JVM initialises only on
    // first access, while get still builds a new NavigationFragmentFactory on each call.
    return InstanceHolder.INSTANCE;
  }

  public static NavigationFragmentFactory newInstance() {
    return new NavigationFragmentFactory();
  }

  private static final class InstanceHolder {
    private static final NavigationFragmentFactory_Factory INSTANCE = new NavigationFragmentFactory_Factory();
  }
}
