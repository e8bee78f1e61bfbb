/*
 * Constructs DefaultAddPaypalViewModel from five providers: the client-token creation, flow start,
 * flow completion and add-payment-method actions, plus a SavedStateHandle. create stores the
 * providers, and get resolves all five on each call and passes them to newInstance. newInstance in
 * turn calls the view model's constructor directly. No view model or dependency is held between
 * calls, so the lifetime of each instance is up to the caller.
 */
package com.dormeria.lib.paypal;

import androidx.lifecycle.SavedStateHandle;

import com.dormeria.domain.payment.actions.AddPaypalPaymentMethodAction;
import com.dormeria.domain.payment.actions.CompletePaypalFlowAction;
import com.dormeria.domain.payment.actions.CreatePaypalClientTokenAction;
import com.dormeria.domain.payment.actions.StartPaypalFlowAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultAddPaypalViewModel_Factory implements Factory<DefaultAddPaypalViewModel> {
  private final Provider<CreatePaypalClientTokenAction> createPaypalClientTokenActionProvider;

  private final Provider<StartPaypalFlowAction> startPaypalFlowActionProvider;

  private final Provider<CompletePaypalFlowAction> completePaypalFlowActionProvider;

  private final Provider<AddPaypalPaymentMethodAction> addPaypalPaymentMethodActionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public DefaultAddPaypalViewModel_Factory(
      Provider<CreatePaypalClientTokenAction> createPaypalClientTokenActionProvider,
      Provider<StartPaypalFlowAction> startPaypalFlowActionProvider,
      Provider<CompletePaypalFlowAction> completePaypalFlowActionProvider,
      Provider<AddPaypalPaymentMethodAction> addPaypalPaymentMethodActionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Providers are only stored here, not called, so no dependency is created until get runs.
    this.createPaypalClientTokenActionProvider = createPaypalClientTokenActionProvider;
    this.startPaypalFlowActionProvider = startPaypalFlowActionProvider;
    this.completePaypalFlowActionProvider = completePaypalFlowActionProvider;
    this.addPaypalPaymentMethodActionProvider = addPaypalPaymentMethodActionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public DefaultAddPaypalViewModel get() {
    // Providers are resolved left to right in constructor-parameter order on each get. Because
    // newInstance always calls new, two get calls return two distinct view models, even if the
    // providers return shared actions.
    return newInstance(createPaypalClientTokenActionProvider.get(), startPaypalFlowActionProvider.get(), completePaypalFlowActionProvider.get(), addPaypalPaymentMethodActionProvider.get(), savedStateHandleProvider.get());
  }

  public static DefaultAddPaypalViewModel_Factory create(
      Provider<CreatePaypalClientTokenAction> createPaypalClientTokenActionProvider,
      Provider<StartPaypalFlowAction> startPaypalFlowActionProvider,
      Provider<CompletePaypalFlowAction> completePaypalFlowActionProvider,
      Provider<AddPaypalPaymentMethodAction> addPaypalPaymentMethodActionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Equivalent to calling the public constructor; create only wraps that call.
    return new DefaultAddPaypalViewModel_Factory(createPaypalClientTokenActionProvider, startPaypalFlowActionProvider, completePaypalFlowActionProvider, addPaypalPaymentMethodActionProvider, savedStateHandleProvider);
  }

  public static DefaultAddPaypalViewModel newInstance(
      CreatePaypalClientTokenAction createPaypalClientTokenAction,
      StartPaypalFlowAction startPaypalFlowAction,
      CompletePaypalFlowAction completePaypalFlowAction,
      AddPaypalPaymentMethodAction addPaypalPaymentMethodAction, SavedStateHandle savedStateHandle) {
    // Takes values that are already resolved, so a caller holding the dependencies can build the
    // view model without wrapping them in providers. Argument order must match the view model's
    // constructor exactly.
    return new DefaultAddPaypalViewModel(createPaypalClientTokenAction, startPaypalFlowAction, completePaypalFlowAction, addPaypalPaymentMethodAction, savedStateHandle);
  }
}
