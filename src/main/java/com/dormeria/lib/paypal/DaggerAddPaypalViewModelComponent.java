/*
 * Builds the add-PayPal view model from payment actions exposed by a PaymentActionsComponent and a
 * SavedStateHandle from SavedStateHandleModule. The Builder collects three dependencies and
 * refuses to build if any is unset. It then hands them to the private constructor. Each
 * addPaypalViewModel call constructs a new DefaultAddPaypalViewModel, pulling the four actions and
 * the handle at that moment.
 */
package com.dormeria.lib.paypal;

import com.dormeria.BaseComponent;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;

import dagger.internal.Preconditions;

public final class DaggerAddPaypalViewModelComponent implements AddPaypalViewModelComponent {
  private final PaymentActionsComponent paymentActionsComponent;

  private final DaggerAddPaypalViewModelComponent addPaypalViewModelComponent = this;

  private final SavedStateHandleModule savedStateHandleModule;

  private DaggerAddPaypalViewModelComponent(SavedStateHandleModule savedStateHandleModuleParam,
      BaseComponent baseComponentParam, PaymentActionsComponent paymentActionsComponentParam) {
    this.paymentActionsComponent = paymentActionsComponentParam;
    this.savedStateHandleModule = savedStateHandleModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DefaultAddPaypalViewModel defaultAddPaypalViewModel() {
    // Each call asks the payment component for all four actions again, so this component caches
    // none of them. It throws a NullPointerException if any of them returns null.
    return new DefaultAddPaypalViewModel(Preconditions.checkNotNullFromComponent(paymentActionsComponent.createPaypalClientTokenAction()), Preconditions.checkNotNullFromComponent(paymentActionsComponent.startPaypalFlowAction()), Preconditions.checkNotNullFromComponent(paymentActionsComponent.completePaypalFlowAction()), Preconditions.checkNotNullFromComponent(paymentActionsComponent.addPaypalPaymentMethodAction()), SavedStateHandleModule_ProvideSavedStateHandleFactory.provideSavedStateHandle(savedStateHandleModule));
  }

  @Override
  public AddPaypalViewModel addPaypalViewModel() {
    // Every call returns a new view model instance, because the helper above always calls the
    // constructor.
    return defaultAddPaypalViewModel();
  }

  public static final class Builder {
    private SavedStateHandleModule savedStateHandleModule;

    private BaseComponent baseComponent;

    private PaymentActionsComponent paymentActionsComponent;

    private Builder() {
    }

    public Builder savedStateHandleModule(SavedStateHandleModule savedStateHandleModule) {
      // Setters reject null at once, so a dependency can be missing only when its setter was never
      // called, which build detects.
      this.savedStateHandleModule = Preconditions.checkNotNull(savedStateHandleModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder paymentActionsComponent(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = Preconditions.checkNotNull(paymentActionsComponent);
      return this;
    }

    public AddPaypalViewModelComponent build() {
      // The order of these checks decides which missing dependency is reported first. For example,
      // with nothing set, the IllegalStateException names SavedStateHandleModule.
      Preconditions.checkBuilderRequirement(savedStateHandleModule, SavedStateHandleModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      return new DaggerAddPaypalViewModelComponent(savedStateHandleModule, baseComponent, paymentActionsComponent);
    }
  }
}
