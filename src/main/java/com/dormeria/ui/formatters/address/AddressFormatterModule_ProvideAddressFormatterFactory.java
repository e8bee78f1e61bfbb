/*
 * Supplies the AddressFormatter that AddressFormatterModule declares. Each get() passes the stored
 * module to the static provideAddressFormatter.
 */
package com.dormeria.ui.formatters.address;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressFormatterModule_ProvideAddressFormatterFactory implements Factory<AddressFormatter> {
  private final AddressFormatterModule module;

  public AddressFormatterModule_ProvideAddressFormatterFactory(AddressFormatterModule module) {
    this.module = module;
  }

  @Override
  public AddressFormatter get() {
    return provideAddressFormatter(module);
  }

  public static AddressFormatterModule_ProvideAddressFormatterFactory create(
      AddressFormatterModule module) {
    return new AddressFormatterModule_ProvideAddressFormatterFactory(module);
  }

  public static AddressFormatter provideAddressFormatter(AddressFormatterModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing formatter fails here and not at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressFormatter());
  }
}
