/*
 * Builds DefaultFailedPaymentViewModel objects from five Providers: failed-payment data, money
 * formatting, booking list item formatting, outstanding-money payment and Stripe payment result.
 * The providers are kept unresolved until get, which asks each one for a value and passes the five
 * results to newInstance in constructor order. create only wraps providers, while newInstance
 * takes ready dependencies, so the view model can be built with or without the Provider layer.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment;

import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.payment.actions.PayOutstandingMoneyAction;
import com.dormeria.lib.stripe.StripePaymentResultAction;
import com.dormeria.ui.screens.bookings.list.BookingListItemFormatter;
import com.dormeria.ui.screens.bookings.list.failedpayment.action.GetFailedPaymentDataAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultFailedPaymentViewModel_Factory implements Factory<DefaultFailedPaymentViewModel> {
  /**
   * Held unresolved and only called when get runs, so building this factory does not build any
   * dependency.
   */
  private final Provider<GetFailedPaymentDataAction> getFailedPaymentDataActionProvider;

  private final Provider<FormatMoneyAction> formatMoneyActionProvider;

  private final Provider<BookingListItemFormatter> bookingListItemFormatterProvider;

  private final Provider<PayOutstandingMoneyAction> payOutstandingMoneyActionProvider;

  private final Provider<StripePaymentResultAction> stripePaymentResultActionProvider;

  public DefaultFailedPaymentViewModel_Factory(
      Provider<GetFailedPaymentDataAction> getFailedPaymentDataActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<BookingListItemFormatter> bookingListItemFormatterProvider,
      Provider<PayOutstandingMoneyAction> payOutstandingMoneyActionProvider,
      Provider<StripePaymentResultAction> stripePaymentResultActionProvider) {
    this.getFailedPaymentDataActionProvider = getFailedPaymentDataActionProvider;
    this.formatMoneyActionProvider = formatMoneyActionProvider;
    this.bookingListItemFormatterProvider = bookingListItemFormatterProvider;
    this.payOutstandingMoneyActionProvider = payOutstandingMoneyActionProvider;
    this.stripePaymentResultActionProvider = stripePaymentResultActionProvider;
  }

  @Override
  public DefaultFailedPaymentViewModel get() {
    // Resolves all five providers on every call, left to right; if any provider throws, the view
    // model is not created and the providers after it are not asked.
    return newInstance(getFailedPaymentDataActionProvider.get(), formatMoneyActionProvider.get(), bookingListItemFormatterProvider.get(), payOutstandingMoneyActionProvider.get(), stripePaymentResultActionProvider.get());
  }

  public static DefaultFailedPaymentViewModel_Factory create(
      Provider<GetFailedPaymentDataAction> getFailedPaymentDataActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider,
      Provider<BookingListItemFormatter> bookingListItemFormatterProvider,
      Provider<PayOutstandingMoneyAction> payOutstandingMoneyActionProvider,
      Provider<StripePaymentResultAction> stripePaymentResultActionProvider) {
    // Stores the providers as given; nothing is resolved or null-checked at this point.
    return new DefaultFailedPaymentViewModel_Factory(getFailedPaymentDataActionProvider, formatMoneyActionProvider, bookingListItemFormatterProvider, payOutstandingMoneyActionProvider, stripePaymentResultActionProvider);
  }

  public static DefaultFailedPaymentViewModel newInstance(
      GetFailedPaymentDataAction getFailedPaymentDataAction, FormatMoneyAction formatMoneyAction,
      BookingListItemFormatter bookingListItemFormatter,
      PayOutstandingMoneyAction payOutstandingMoneyAction,
      StripePaymentResultAction stripePaymentResultAction) {
    // Argument order must match the view model's constructor: data action, money formatter, list
    // item formatter, payment action, Stripe result action.
    return new DefaultFailedPaymentViewModel(getFailedPaymentDataAction, formatMoneyAction, bookingListItemFormatter, payOutstandingMoneyAction, stripePaymentResultAction);
  }
}
