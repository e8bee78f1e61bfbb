/*
 * Wires the failed-payment priming screen: a builder collects a BaseComponent and a
 * PaymentActionsComponent, build() checks that both were supplied, and getViewModel() then
 * assembles a view model. The chain starts with the service exposed by BaseComponent, which goes
 * into DefaultGetRidesWithFailedPaymentsAction. That action feeds
 * DefaultGetOutstandingMoneyAmountAction, which is passed together with the money formatter from
 * PaymentActionsComponent into DefaultFailedPaymentPrimingViewModel. Nothing is cached, so two
 * calls to getViewModel() give two independent view models, each with its own action chain.
 */
package com.dormeria.feature.failedpayment.primer;

import com.dormeria.BaseComponent;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;
import com.dormeria.feature.failedpayment.action.DefaultGetOutstandingMoneyAmountAction;
import com.dormeria.feature.failedpayment.action.DefaultGetRidesWithFailedPaymentsAction;

import dagger.internal.Preconditions;

public final class DaggerFailedPaymentPrimingComponent implements FailedPaymentPrimingComponent {
  private final BaseComponent baseComponent;

  private final PaymentActionsComponent paymentActionsComponent;

  private final DaggerFailedPaymentPrimingComponent failedPaymentPrimingComponent = this;

  private DaggerFailedPaymentPrimingComponent(BaseComponent baseComponentParam,
      PaymentActionsComponent paymentActionsComponentParam) {
    this.baseComponent = baseComponentParam;
    this.paymentActionsComponent = paymentActionsComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DefaultGetRidesWithFailedPaymentsAction defaultGetRidesWithFailedPaymentsAction() {
    // Throws NullPointerException if the base component's iokiService() returns null, so a missing
    // service shows up here rather than later inside the action.
    return new DefaultGetRidesWithFailedPaymentsAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultGetOutstandingMoneyAmountAction defaultGetOutstandingMoneyAmountAction() {
    return new DefaultGetOutstandingMoneyAmountAction(defaultGetRidesWithFailedPaymentsAction());
  }

  private DefaultFailedPaymentPrimingViewModel defaultFailedPaymentPrimingViewModel() {
    // Argument order matters: the outstanding-amount action comes first and the formatter second,
    // matching the view model's constructor.
    return new DefaultFailedPaymentPrimingViewModel(defaultGetOutstandingMoneyAmountAction(), Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatMoneyAction()));
  }

  @Override
  public FailedPaymentPrimingViewModel getViewModel() {
    return defaultFailedPaymentPrimingViewModel();
  }

  public static final class Builder {
    private BaseComponent baseComponent;

    private PaymentActionsComponent paymentActionsComponent;

    private Builder() {
    }

    public Builder baseComponent(BaseComponent baseComponent) {
      // Rejects null at once with NullPointerException; calling the setter again replaces the
      // earlier value.
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }

    public Builder paymentActionsComponent(PaymentActionsComponent paymentActionsComponent) {
      this.paymentActionsComponent = Preconditions.checkNotNull(paymentActionsComponent);
      return this;
    }

    public FailedPaymentPrimingComponent build() {
      // If either requirement is unset, build() throws IllegalStateException naming the missing
      // type, so both setters must run before build().
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      return new DaggerFailedPaymentPrimingComponent(baseComponent, paymentActionsComponent);
    }
  }
}
