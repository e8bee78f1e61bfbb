/*
 * Supplies ItineraryLocationsClickedDelegate objects through Dagger's Factory interface; the
 * delegate takes no constructor arguments.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import dagger.internal.Factory;

public final class ItineraryLocationsClickedDelegate_Factory implements Factory<ItineraryLocationsClickedDelegate> {
  @Override
  public ItineraryLocationsClickedDelegate get() {
    return newInstance();
  }

  public static ItineraryLocationsClickedDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ItineraryLocationsClickedDelegate newInstance() {
    return new ItineraryLocationsClickedDelegate();
  }

  /**
   * A lazily initialized shared factory, so create returns the same object every time and creates
   * none until it is first needed.
   */
  private static final class InstanceHolder {
    private static final ItineraryLocationsClickedDelegate_Factory INSTANCE = new ItineraryLocationsClickedDelegate_Factory();
  }
}
