/*
 * Supplies NavigateOnBackClickedDelegate objects through Dagger's Factory interface, building each
 * with its no-argument constructor.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import dagger.internal.Factory;

public final class NavigateOnBackClickedDelegate_Factory implements Factory<NavigateOnBackClickedDelegate> {
  @Override
  public NavigateOnBackClickedDelegate get() {
    // A new delegate comes back on every call, so nothing is cached between callers.
    return newInstance();
  }

  public static NavigateOnBackClickedDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigateOnBackClickedDelegate newInstance() {
    return new NavigateOnBackClickedDelegate();
  }

  /**
   * The single factory object returned by create, created only when create first reaches this
   * class.
   */
  private static final class InstanceHolder {
    private static final NavigateOnBackClickedDelegate_Factory INSTANCE = new NavigateOnBackClickedDelegate_Factory();
  }
}
