/*
 * Exposes the module's fromBookingList flag as a Boolean binding. get delegates to the static
 * fromBookingList, which reads the module on every call and returns a primitive, so the boxed
 * result is never null and needs no null check.
 */
package com.dormeria.ui.screens.ride.status;

import dagger.internal.Factory;

public final class RideStatusModule_FromBookingListFactory implements Factory<Boolean> {
  private final RideStatusModule module;

  public RideStatusModule_FromBookingListFactory(RideStatusModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return fromBookingList(module);
  }

  public static RideStatusModule_FromBookingListFactory create(RideStatusModule module) {
    return new RideStatusModule_FromBookingListFactory(module);
  }

  public static boolean fromBookingList(RideStatusModule instance) {
    return instance.fromBookingList();
  }
}
