/*
 * Supplies the Countries object from PhoneNumberFormattersModule. Each get() resolves an Android
 * Context from its Provider and passes it to the module's provideCountries method.
 */
package com.dormeria.ui.formatters.phonenumber;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhoneNumberFormattersModule_ProvideCountriesFactory implements Factory<Countries> {
  private final PhoneNumberFormattersModule module;

  private final Provider<Context> contextProvider;

  public PhoneNumberFormattersModule_ProvideCountriesFactory(PhoneNumberFormattersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Countries get() {
    // The Context is fetched here at call time, so creating the factory never touches the Context
    // provider.
    return provideCountries(module, contextProvider.get());
  }

  public static PhoneNumberFormattersModule_ProvideCountriesFactory create(
      PhoneNumberFormattersModule module, Provider<Context> contextProvider) {
    return new PhoneNumberFormattersModule_ProvideCountriesFactory(module, contextProvider);
  }

  public static Countries provideCountries(PhoneNumberFormattersModule instance, Context context) {
    // A null result from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCountries(context));
  }
}
