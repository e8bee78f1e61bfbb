/*
 * Supplies DefaultCompletePaypalFlowAction objects to Dagger; the action needs no dependencies, so
 * one shared factory serves every request while each get() still builds a new action.
 */
package com.dormeria.domain.payment.actions;

import dagger.internal.Factory;

public final class DefaultCompletePaypalFlowAction_Factory implements Factory<DefaultCompletePaypalFlowAction> {
  @Override
  public DefaultCompletePaypalFlowAction get() {
    return newInstance();
  }

  public static DefaultCompletePaypalFlowAction_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultCompletePaypalFlowAction newInstance() {
    return new DefaultCompletePaypalFlowAction();
  }

  /**
   * The holder class is initialized on first access from create(), so the single shared factory is
   * built then and reused afterwards.
   */
  private static final class InstanceHolder {
    private static final DefaultCompletePaypalFlowAction_Factory INSTANCE = new DefaultCompletePaypalFlowAction_Factory();
  }
}
