/*
 * Creates RideStatusViewModelHolder through its no-argument constructor, and get returns a new
 * holder on every call. The factory has no fields, so create hands out one shared factory
 * instance.
 */
package com.dormeria.ui.screens.ride.status;

import dagger.internal.Factory;

public final class RideStatusViewModelHolder_Factory implements Factory<RideStatusViewModelHolder> {
  @Override
  public RideStatusViewModelHolder get() {
    return newInstance();
  }

  public static RideStatusViewModelHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RideStatusViewModelHolder newInstance() {
    return new RideStatusViewModelHolder();
  }

  /**
   * The JVM initializes this nested class only when create first reads INSTANCE, which gives lazy,
   * one-time creation without explicit locking.
   */
  private static final class InstanceHolder {
    private static final RideStatusViewModelHolder_Factory INSTANCE = new RideStatusViewModelHolder_Factory();
  }
}
