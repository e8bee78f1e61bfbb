/*
 * Supplies DefaultStartPaypalFlowAction objects to Dagger; the action has no dependencies, so
 * create() hands out one shared factory while get() builds a new action on each call.
 */
package com.dormeria.domain.payment.actions;

import dagger.internal.Factory;

public final class DefaultStartPaypalFlowAction_Factory implements Factory<DefaultStartPaypalFlowAction> {
  @Override
  public DefaultStartPaypalFlowAction get() {
    return newInstance();
  }

  public static DefaultStartPaypalFlowAction_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultStartPaypalFlowAction newInstance() {
    return new DefaultStartPaypalFlowAction();
  }

  /**
   * The holder is initialized on first access from create(), so the shared factory is created at
   * that point.
   */
  private static final class InstanceHolder {
    private static final DefaultStartPaypalFlowAction_Factory INSTANCE = new DefaultStartPaypalFlowAction_Factory();
  }
}
