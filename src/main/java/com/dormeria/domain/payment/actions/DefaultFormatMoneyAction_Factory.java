/*
 * Supplies DefaultFormatMoneyAction objects to Dagger, reading the Locale from its provider each
 * time get() runs and handing it to the constructor.
 */
package com.dormeria.domain.payment.actions;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class DefaultFormatMoneyAction_Factory implements Factory<DefaultFormatMoneyAction> {
  private final Provider<Locale> localeProvider;

  public DefaultFormatMoneyAction_Factory(Provider<Locale> localeProvider) {
    this.localeProvider = localeProvider;
  }

  @Override
  public DefaultFormatMoneyAction get() {
    // The Locale is fetched per call and not kept here, so if the provider later yields a
    // different Locale, only actions built after that point receive it.
    return newInstance(localeProvider.get());
  }

  public static DefaultFormatMoneyAction_Factory create(Provider<Locale> localeProvider) {
    return new DefaultFormatMoneyAction_Factory(localeProvider);
  }

  public static DefaultFormatMoneyAction newInstance(Locale locale) {
    return new DefaultFormatMoneyAction(locale);
  }
}
