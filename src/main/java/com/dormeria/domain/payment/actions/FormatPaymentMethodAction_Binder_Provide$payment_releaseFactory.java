/*
 * Exposes the FormatPaymentMethodAction returned by the Binder module's provide$payment_release
 * method as a Dagger factory. get() delegates to the static provide$payment_release, which calls
 * the module method and then checks its result.
 */
package com.dormeria.domain.payment.actions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FormatPaymentMethodAction_Binder_Provide$payment_releaseFactory implements Factory<FormatPaymentMethodAction> {
  private final FormatPaymentMethodAction.Binder module;

  public FormatPaymentMethodAction_Binder_Provide$payment_releaseFactory(
      FormatPaymentMethodAction.Binder module) {
    this.module = module;
  }

  @Override
  public FormatPaymentMethodAction get() {
    return provide$payment_release(module);
  }

  public static FormatPaymentMethodAction_Binder_Provide$payment_releaseFactory create(
      FormatPaymentMethodAction.Binder module) {
    return new FormatPaymentMethodAction_Binder_Provide$payment_releaseFactory(module);
  }

  public static FormatPaymentMethodAction provide$payment_release(
      FormatPaymentMethodAction.Binder instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // result never reaches callers of get().
    return Preconditions.checkNotNullFromProvides(instance.provide$payment_release());
  }
}
