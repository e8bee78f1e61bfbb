/*
 * Supplies TermsOfServiceViewModel to Dagger from a single TosNotAcceptedProvider provider. create
 * stores it, and each get() fetches the current value and builds a new view model through
 * newInstance.
 */
package com.dormeria.ui.screens.main;

import com.dormeria.plugins.tosnotaccepted.TosNotAcceptedProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsOfServiceViewModel_Factory implements Factory<TermsOfServiceViewModel> {
  private final Provider<TosNotAcceptedProvider> tosNotAcceptedProvider;

  public TermsOfServiceViewModel_Factory(
      Provider<TosNotAcceptedProvider> tosNotAcceptedProvider) {
    this.tosNotAcceptedProvider = tosNotAcceptedProvider;
  }

  @Override
  public TermsOfServiceViewModel get() {
    return newInstance(tosNotAcceptedProvider.get());
  }

  public static TermsOfServiceViewModel_Factory create(
      Provider<TosNotAcceptedProvider> tosNotAcceptedProvider) {
    return new TermsOfServiceViewModel_Factory(tosNotAcceptedProvider);
  }

  /**
   * Static construction path for callers that already hold the TosNotAcceptedProvider.
   */
  public static TermsOfServiceViewModel newInstance(TosNotAcceptedProvider tosNotAcceptedProvider) {
    return new TermsOfServiceViewModel(tosNotAcceptedProvider);
  }
}
