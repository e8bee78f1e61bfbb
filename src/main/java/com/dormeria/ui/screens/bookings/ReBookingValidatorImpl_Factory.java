/*
 * Dagger factory for ReBookingValidatorImpl, which has no dependencies. create() always returns
 * one shared factory, held lazily by InstanceHolder. get() and newInstance build a new validator
 * on each call.
 */
package com.dormeria.ui.screens.bookings;

import dagger.internal.Factory;

public final class ReBookingValidatorImpl_Factory implements Factory<ReBookingValidatorImpl> {
  @Override
  public ReBookingValidatorImpl get() {
    return newInstance();
  }

  public static ReBookingValidatorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReBookingValidatorImpl newInstance() {
    return new ReBookingValidatorImpl();
  }

  /**
   * Holder class: the JVM initialises INSTANCE on the first access from create(), so no explicit
   * locking is needed.
   */
  private static final class InstanceHolder {
    private static final ReBookingValidatorImpl_Factory INSTANCE = new ReBookingValidatorImpl_Factory();
  }
}
