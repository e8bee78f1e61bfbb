/*
 * Builds ReceiptDelegate objects for Dagger from one SetUserReceiptAction provider. get reads the
 * provider and passes its action to newInstance, which callers already holding an action can also
 * call directly.
 */
package com.dormeria.feature.user.privacy.delegates;

import com.dormeria.feature.user.privacy.actions.SetUserReceiptAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptDelegate_Factory implements Factory<ReceiptDelegate> {
  private final Provider<SetUserReceiptAction> setUserReceiptActionProvider;

  public ReceiptDelegate_Factory(Provider<SetUserReceiptAction> setUserReceiptActionProvider) {
    this.setUserReceiptActionProvider = setUserReceiptActionProvider;
  }

  @Override
  public ReceiptDelegate get() {
    // Each call builds a new delegate; reuse of the action depends only on the provider's scoping.
    return newInstance(setUserReceiptActionProvider.get());
  }

  public static ReceiptDelegate_Factory create(
      Provider<SetUserReceiptAction> setUserReceiptActionProvider) {
    return new ReceiptDelegate_Factory(setUserReceiptActionProvider);
  }

  public static ReceiptDelegate newInstance(SetUserReceiptAction setUserReceiptAction) {
    return new ReceiptDelegate(setUserReceiptAction);
  }
}
