/*
 * Builds DefaultRequestPhoneVerificationCodeAction objects for injection from three inputs: an API
 * service, a phone number formatter and a country list. get() asks each of the three Providers for
 * a value and passes the values to newInstance, which calls the action's constructor. create only
 * stores the Providers and resolves none of them.
 */
package com.dormeria.ui.common.actions;

import com.dormeria.api.service.IokiService;
import com.dormeria.ui.formatters.phonenumber.Countries;
import com.dormeria.ui.formatters.phonenumber.PhoneNumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRequestPhoneVerificationCodeAction_Factory implements Factory<DefaultRequestPhoneVerificationCodeAction> {
  /**
   * The Providers are kept unresolved and queried only inside get(), so no dependency is obtained
   * until an action is requested.
   */
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;

  private final Provider<Countries> countriesProvider;

  public DefaultRequestPhoneVerificationCodeAction_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<PhoneNumberFormatter> phoneNumberFormatterProvider,
      Provider<Countries> countriesProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.phoneNumberFormatterProvider = phoneNumberFormatterProvider;
    this.countriesProvider = countriesProvider;
  }

  @Override
  public DefaultRequestPhoneVerificationCodeAction get() {
    // Each call builds a new action. Whether the three dependencies are shared between calls is up
    // to their Providers.
    return newInstance(iokiServiceProvider.get(), phoneNumberFormatterProvider.get(), countriesProvider.get());
  }

  public static DefaultRequestPhoneVerificationCodeAction_Factory create(
      Provider<IokiService> iokiServiceProvider,
      Provider<PhoneNumberFormatter> phoneNumberFormatterProvider,
      Provider<Countries> countriesProvider) {
    return new DefaultRequestPhoneVerificationCodeAction_Factory(iokiServiceProvider, phoneNumberFormatterProvider, countriesProvider);
  }

  public static DefaultRequestPhoneVerificationCodeAction newInstance(IokiService iokiService,
      PhoneNumberFormatter phoneNumberFormatter, Countries countries) {
    return new DefaultRequestPhoneVerificationCodeAction(iokiService, phoneNumberFormatter, countries);
  }
}
