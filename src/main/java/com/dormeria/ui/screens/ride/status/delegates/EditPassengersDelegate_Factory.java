/*
 * Supplies EditPassengersDelegate objects through Dagger's Factory interface; the delegate needs
 * no dependencies, so one shared factory object serves every caller.
 */
package com.dormeria.ui.screens.ride.status.delegates;

import dagger.internal.Factory;

public final class EditPassengersDelegate_Factory implements Factory<EditPassengersDelegate> {
  @Override
  public EditPassengersDelegate get() {
    return newInstance();
  }

  public static EditPassengersDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditPassengersDelegate newInstance() {
    return new EditPassengersDelegate();
  }

  /**
   * The holder class delays creating the shared factory until create first touches it, and class
   * initialization ensures it is built once.
   */
  private static final class InstanceHolder {
    private static final EditPassengersDelegate_Factory INSTANCE = new EditPassengersDelegate_Factory();
  }
}
