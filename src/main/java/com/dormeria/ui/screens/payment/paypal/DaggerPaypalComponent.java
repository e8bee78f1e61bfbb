/*
 * Assembles DefaultPaypalListViewModel, handed out as PaypalListViewModel, from two parent
 * components and a LogPayModule that a Builder collects. build() fills in the module if none was
 * set and requires both components, then passes all three to the private constructor. Each
 * paypalListViewModel() call runs the private helpers bottom-up. First comes a user-profile action
 * built on the base component's IokiService, then a LogPay-account check that the module builds
 * from it. An add-payment-method screen action combines that check with the bootstrap repository,
 * and finally the view model takes two payment actions. Nothing is cached, so every call builds a
 * fresh chain.
 */
package com.dormeria.ui.screens.payment.paypal;

import com.dormeria.BaseComponent;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;
import com.dormeria.feature.payment.logpay.LogPayModule;
import com.dormeria.feature.payment.logpay.LogPayModule_ProvideUserHasLogPayAccountAction$feature_payment_logpay_releaseFactory;
import com.dormeria.feature.payment.logpay.actions.UserHasLogPayAccountAction;
import com.dormeria.lib.user.actions.DefaultGetUserProfileAction;
import com.dormeria.ui.screens.account.manage.ManageAccountModule;
import com.dormeria.ui.screens.payment.actions.DefaultGetAddPaymentMethodScreenAction;

import dagger.internal.Preconditions;

public final class DaggerPaypalComponent implements PaypalComponent {
  private final DaggerPaypalComponent paypalComponent = this;

  private final PaymentActionsComponent paymentActionsComponent;

  private final BaseComponent baseComponent;

  private final LogPayModule logPayModule;

  /**
   * Private, so instances only come from Builder.build(), which has already rejected a missing
   * base or payment-actions component.
   */
  private DaggerPaypalComponent(LogPayModule logPayModuleParam,
      BaseComponent baseComponentParam,
      PaymentActionsComponent paymentActionsComponentParam) {
    this.paymentActionsComponent = paymentActionsComponentParam;
    this.baseComponent = baseComponentParam;
    this.logPayModule = logPayModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DefaultGetUserProfileAction defaultGetUserProfileAction() {
    // checkNotNullFromComponent throws a NullPointerException if the base component returns null,
    // so a faulty parent fails here rather than later inside the action.
    return new DefaultGetUserProfileAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private UserHasLogPayAccountAction userHasLogPayAccountAction() {
    // Receives a newly built profile action on every call; how the module combines it into the
    // account check is up to LogPayModule.
    return LogPayModule_ProvideUserHasLogPayAccountAction$feature_payment_logpay_releaseFactory.provideUserHasLogPayAccountAction$feature_payment_logpay_release(logPayModule, defaultGetUserProfileAction());
  }

  private DefaultGetAddPaymentMethodScreenAction defaultGetAddPaymentMethodScreenAction(
      ) {
    return new DefaultGetAddPaymentMethodScreenAction(Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()), userHasLogPayAccountAction());
  }

  private DefaultPaypalListViewModel defaultPaypalListViewModel() {
    // Arguments follow the view model constructor's order: remove action, screen action, stream
    // action.
    return new DefaultPaypalListViewModel(Preconditions.checkNotNullFromComponent(paymentActionsComponent.removePaymentMethodAction()), defaultGetAddPaymentMethodScreenAction(), Preconditions.checkNotNullFromComponent(paymentActionsComponent.streamPaymentMethodsAction()));
  }

  @Override
  public PaypalListViewModel paypalListViewModel() {
    return defaultPaypalListViewModel();
  }

  public static final class Builder {
    private LogPayModule logPayModule;

    private BaseComponent baseComponent;

    private PaymentActionsComponent paymentActionsComponent;

    private Builder() {
    }

    public Builder logPayModule(LogPayModule logPayModule) {
      this.logPayModule = Preconditions.checkNotNull(logPayModule);
      return this;
    }

    /**
     * @deprecated The given module is only null-checked; this component does not use it.
     */
    @Deprecated
    public Builder manageAccountModule(ManageAccountModule manageAccountModule) {
      Preconditions.checkNotNull(manageAccountModule);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder paymentActionsComponent(
        PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = Preconditions.checkNotNull(paymentActionsComponent);
      return this;
    }

    /**
     * The optional module is filled in before the two required components are checked, so build()
     * can only fail on a missing component.
     */
    public PaypalComponent build() {
      if(logPayModule == null) {
        this.logPayModule = new LogPayModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming the class when its setter was
      // never called; the setters reject null separately and earlier.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      return new DaggerPaypalComponent(logPayModule, baseComponent, paymentActionsComponent);
    }
  }
}
