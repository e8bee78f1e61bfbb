/*
 * Dagger factory for DefaultBookingListItemFormatter. The formatter combines an Android Context, a
 * TimeFormatter, an AddressFormatter and the payment-method and money formatting actions. The five
 * providers are kept as given and resolved only in get(), which passes the results to newInstance.
 * newInstance skips providers entirely when the five values are already available.
 */
package com.dormeria.ui.screens.bookings.list;

import android.content.Context;

import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;
import com.dormeria.ui.formatters.address.AddressFormatter;
import com.dormeria.ui.formatters.time.TimeFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultBookingListItemFormatter_Factory implements Factory<DefaultBookingListItemFormatter> {
  /**
   * Providers are held unresolved. Each get() asks every one of them again, so providers that
   * return new objects give each formatter its own set.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<AddressFormatter> addressFormatterProvider;

  private final Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

  private final Provider<FormatMoneyAction> formatMoneyActionProvider;

  public DefaultBookingListItemFormatter_Factory(Provider<Context> contextProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<AddressFormatter> addressFormatterProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider) {
    this.contextProvider = contextProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.formatPaymentMethodActionProvider = formatPaymentMethodActionProvider;
    this.formatMoneyActionProvider = formatMoneyActionProvider;
  }

  @Override
  public DefaultBookingListItemFormatter get() {
    // The five values are pulled in the same order the formatter's constructor takes them. Because
    // all five types differ, a mismatched order would not compile.
    return newInstance(contextProvider.get(), timeFormatterProvider.get(), addressFormatterProvider.get(), formatPaymentMethodActionProvider.get(), formatMoneyActionProvider.get());
  }

  public static DefaultBookingListItemFormatter_Factory create(
      Provider<Context> contextProvider, Provider<TimeFormatter> timeFormatterProvider,
      Provider<AddressFormatter> addressFormatterProvider,
      Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider) {
    return new DefaultBookingListItemFormatter_Factory(contextProvider, timeFormatterProvider, addressFormatterProvider, formatPaymentMethodActionProvider, formatMoneyActionProvider);
  }

  /**
   * Builds the formatter directly from ready values, with no provider lookups.
   */
  public static DefaultBookingListItemFormatter newInstance(Context context,
      TimeFormatter timeFormatter, AddressFormatter addressFormatter,
      FormatPaymentMethodAction formatPaymentMethodAction, FormatMoneyAction formatMoneyAction) {
    return new DefaultBookingListItemFormatter(context, timeFormatter, addressFormatter, formatPaymentMethodAction, formatMoneyAction);
  }
}
