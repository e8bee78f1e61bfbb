/*
 * Produces MapFollowMeDelegate objects for Dagger; the delegate is built without arguments.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import dagger.internal.Factory;

public final class MapFollowMeDelegate_Factory implements Factory<MapFollowMeDelegate> {
  @Override
  public MapFollowMeDelegate get() {
    // Every call returns a new delegate; only the factory object is reused.
    return newInstance();
  }

  public static MapFollowMeDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapFollowMeDelegate newInstance() {
    return new MapFollowMeDelegate();
  }

  /**
   * Holder for the shared factory returned by create, initialized once on first access.
   */
  private static final class InstanceHolder {
    private static final MapFollowMeDelegate_Factory INSTANCE = new MapFollowMeDelegate_Factory();
  }
}
