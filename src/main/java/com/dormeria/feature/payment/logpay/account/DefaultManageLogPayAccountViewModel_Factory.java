/*
 * Builds a DefaultManageLogPayAccountViewModel from a LogPayRedirection that the caller passes in
 * at creation time, plus three dependencies drawn from injected providers. The constructor or
 * create stores the providers once. get then combines them with the redirection by handing
 * everything to newInstance, the only place here that calls the view model constructor. Because
 * get takes an argument, this class implements no no-argument factory interface.
 */
package com.dormeria.feature.payment.logpay.account;

import com.dormeria.feature.payment.logpay.actions.LoadInitialDataAction;
import com.dormeria.feature.payment.logpay.actions.SubmitFormAction;
import com.dormeria.ui.formatters.time.TimeFormatter;

import javax.inject.Provider;

public final class DefaultManageLogPayAccountViewModel_Factory {
  private final Provider<LoadInitialDataAction> loadInitialDataActionProvider;

  private final Provider<SubmitFormAction> submitFormActionProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  public DefaultManageLogPayAccountViewModel_Factory(
      Provider<LoadInitialDataAction> loadInitialDataActionProvider,
      Provider<SubmitFormAction> submitFormActionProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    this.loadInitialDataActionProvider = loadInitialDataActionProvider;
    this.submitFormActionProvider = submitFormActionProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  /**
   * Calls each provider's get once per invocation, so whether two view models share the same
   * actions or formatter depends on how those providers are scoped. The redirection is passed
   * through untouched.
   */
  public DefaultManageLogPayAccountViewModel get(LogPayRedirection redirection) {
    return newInstance(redirection, loadInitialDataActionProvider.get(), submitFormActionProvider.get(), timeFormatterProvider.get());
  }

  /**
   * Static equivalent of the constructor that keeps the same three providers.
   */
  public static DefaultManageLogPayAccountViewModel_Factory create(
      Provider<LoadInitialDataAction> loadInitialDataActionProvider,
      Provider<SubmitFormAction> submitFormActionProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    return new DefaultManageLogPayAccountViewModel_Factory(loadInitialDataActionProvider, submitFormActionProvider, timeFormatterProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all three dependencies.
   */
  public static DefaultManageLogPayAccountViewModel newInstance(LogPayRedirection redirection,
      LoadInitialDataAction loadInitialDataAction, SubmitFormAction submitFormAction,
      TimeFormatter timeFormatter) {
    return new DefaultManageLogPayAccountViewModel(redirection, loadInitialDataAction, submitFormAction, timeFormatter);
  }
}
