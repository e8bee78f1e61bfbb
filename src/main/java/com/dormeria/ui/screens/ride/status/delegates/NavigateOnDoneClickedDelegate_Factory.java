/*
 * Supplies NavigateOnDoneClickedDelegate objects through Dagger's Factory interface, using the
 * delegate's no-argument constructor.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import dagger.internal.Factory;

public final class NavigateOnDoneClickedDelegate_Factory implements Factory<NavigateOnDoneClickedDelegate> {
  @Override
  public NavigateOnDoneClickedDelegate get() {
    // No caching happens here: each call yields a separate delegate.
    return newInstance();
  }

  public static NavigateOnDoneClickedDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigateOnDoneClickedDelegate newInstance() {
    return new NavigateOnDoneClickedDelegate();
  }

  /**
   * Shared factory object behind create, built lazily and only once by class initialization.
   */
  private static final class InstanceHolder {
    private static final NavigateOnDoneClickedDelegate_Factory INSTANCE = new NavigateOnDoneClickedDelegate_Factory();
  }
}
