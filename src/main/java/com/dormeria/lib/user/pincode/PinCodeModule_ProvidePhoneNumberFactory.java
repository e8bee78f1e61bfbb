/*
 * Exposes PinCodeModule.providePhoneNumber() as a Factory of String. Both get() and the component
 * go through the static providePhoneNumber.
 */
package com.dormeria.lib.user.pincode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PinCodeModule_ProvidePhoneNumberFactory implements Factory<String> {
  private final PinCodeModule module;

  public PinCodeModule_ProvidePhoneNumberFactory(PinCodeModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePhoneNumber(module);
  }

  public static PinCodeModule_ProvidePhoneNumberFactory create(PinCodeModule module) {
    return new PinCodeModule_ProvidePhoneNumberFactory(module);
  }

  public static String providePhoneNumber(PinCodeModule instance) {
    // A null number throws a NullPointerException here rather than reaching the view model.
    return Preconditions.checkNotNullFromProvides(instance.providePhoneNumber());
  }
}
