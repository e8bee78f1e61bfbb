/*
 * Hands out new ItineraryShuttleDelegate objects through Dagger's Factory interface; no
 * dependencies are involved.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import dagger.internal.Factory;

public final class ItineraryShuttleDelegate_Factory implements Factory<ItineraryShuttleDelegate> {
  @Override
  public ItineraryShuttleDelegate get() {
    // Each get call builds a fresh delegate, even though the factory itself is shared.
    return newInstance();
  }

  public static ItineraryShuttleDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ItineraryShuttleDelegate newInstance() {
    return new ItineraryShuttleDelegate();
  }

  /**
   * Holds the one factory object that create returns, built when this class is first loaded.
   */
  private static final class InstanceHolder {
    private static final ItineraryShuttleDelegate_Factory INSTANCE = new ItineraryShuttleDelegate_Factory();
  }
}
