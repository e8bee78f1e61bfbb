/*
 * Supplies NavigationDelegate objects to Dagger; the delegate needs no dependencies, so one shared
 * factory object serves all callers and each get builds a new delegate.
 */
package com.dormeria.feature.user.privacy.delegates;

import dagger.internal.Factory;

public final class NavigationDelegate_Factory implements Factory<NavigationDelegate> {
  @Override
  public NavigationDelegate get() {
    return newInstance();
  }

  public static NavigationDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationDelegate newInstance() {
    return new NavigationDelegate();
  }

  /**
   * INSTANCE is created when create first reads it, and the JVM runs this class initialization
   * once.
   */
  private static final class InstanceHolder {
    private static final NavigationDelegate_Factory INSTANCE = new NavigationDelegate_Factory();
  }
}
