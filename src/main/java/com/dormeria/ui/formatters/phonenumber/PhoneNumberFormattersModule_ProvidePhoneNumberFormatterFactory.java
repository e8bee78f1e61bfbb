/*
 * Supplies the PhoneNumberFormatter from PhoneNumberFormattersModule. get() takes no other inputs
 * and passes the stored module to the static providePhoneNumberFormatter.
 */
package com.dormeria.ui.formatters.phonenumber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneNumberFormattersModule_ProvidePhoneNumberFormatterFactory implements Factory<PhoneNumberFormatter> {
  private final PhoneNumberFormattersModule module;

  public PhoneNumberFormattersModule_ProvidePhoneNumberFormatterFactory(
      PhoneNumberFormattersModule module) {
    this.module = module;
  }

  @Override
  public PhoneNumberFormatter get() {
    return providePhoneNumberFormatter(module);
  }

  public static PhoneNumberFormattersModule_ProvidePhoneNumberFormatterFactory create(
      PhoneNumberFormattersModule module) {
    return new PhoneNumberFormattersModule_ProvidePhoneNumberFormatterFactory(module);
  }

  public static PhoneNumberFormatter providePhoneNumberFormatter(
      PhoneNumberFormattersModule instance) {
    // The module method alone decides whether get() returns one shared formatter or a new one per
    // call. A null return is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePhoneNumberFormatter());
  }
}
