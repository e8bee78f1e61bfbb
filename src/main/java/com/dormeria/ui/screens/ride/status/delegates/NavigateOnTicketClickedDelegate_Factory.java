/*
 * Supplies NavigateOnTicketClickedDelegate objects through Dagger's Factory interface, using the
 * delegate's no-argument constructor.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import dagger.internal.Factory;

public final class NavigateOnTicketClickedDelegate_Factory implements Factory<NavigateOnTicketClickedDelegate> {
  @Override
  public NavigateOnTicketClickedDelegate get() {
    // Builds a distinct delegate per call; the factory itself holds no state.
    return newInstance();
  }

  public static NavigateOnTicketClickedDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigateOnTicketClickedDelegate newInstance() {
    return new NavigateOnTicketClickedDelegate();
  }

  /**
   * Backs create with one lazily built factory object that all callers share.
   */
  private static final class InstanceHolder {
    private static final NavigateOnTicketClickedDelegate_Factory INSTANCE = new NavigateOnTicketClickedDelegate_Factory();
  }
}
