/*
 * Wires the failed-payment screen's view model from three sources, a StripeModule, a BaseComponent
 * and a PaymentActionsComponent, gathered by the nested Builder. getViewModel builds the whole
 * graph from scratch on each call: rides with failed payments feed both the outstanding-amount
 * action and the failed-payment data action, payment-setup loading draws on three payment-method
 * actions, and the Stripe chain runs provider, then adapter, then result action. This class stores
 * no built objects, so each call yields new ones, and every value fetched from the two dependency
 * components is null-checked before use.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment;

import com.dormeria.BaseComponent;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;
import com.dormeria.feature.failedpayment.action.DefaultGetOutstandingMoneyAmountAction;
import com.dormeria.feature.failedpayment.action.DefaultGetRidesWithFailedPaymentsAction;
import com.dormeria.lib.stripe.DefaultStripePaymentResultAction;
import com.dormeria.lib.stripe.StripeAdapter;
import com.dormeria.lib.stripe.StripeModule;
import com.dormeria.lib.stripe.StripeModule_ProvideStripeAdapter$lib_stripe_releaseFactory;
import com.dormeria.lib.stripe.StripeModule_ProvideStripeProvider$lib_stripe_releaseFactory;
import com.dormeria.lib.stripe.StripeProvider;
import com.dormeria.ui.screens.bookings.list.DefaultBookingListItemFormatter;
import com.dormeria.ui.screens.bookings.list.failedpayment.action.DefaultGetFailedPaymentDataAction;
import com.dormeria.ui.screens.ride.status.actions.DefaultLoadPaymentSetupAction;

import dagger.internal.Preconditions;

public final class DaggerFailedPaymentComponent implements FailedPaymentComponent {
  /**
   * Supplies the Stripe provider and adapter; build fills it with a new StripeModule when none was
   * set.
   */
  private final StripeModule stripeModule;

  private final DaggerFailedPaymentComponent failedPaymentComponent = this;

  private final BaseComponent baseComponent;

  private final PaymentActionsComponent paymentActionsComponent;

  private DaggerFailedPaymentComponent(StripeModule stripeModuleParam, BaseComponent baseComponentParam,
      PaymentActionsComponent paymentActionsComponentParam) {
    this.baseComponent = baseComponentParam;
    this.paymentActionsComponent = paymentActionsComponentParam;
    this.stripeModule = stripeModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private DefaultGetRidesWithFailedPaymentsAction defaultGetRidesWithFailedPaymentsAction(
      ) {
    // checkNotNullFromComponent throws if the base component hands back null for the service, so a
    // misconfigured parent fails here rather than later inside the action.
    return new DefaultGetRidesWithFailedPaymentsAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultGetOutstandingMoneyAmountAction defaultGetOutstandingMoneyAmountAction(
      ) {
    // Gets its own fresh rides action, so the data action built below ends up holding two separate
    // DefaultGetRidesWithFailedPaymentsAction instances: one passed directly, one inside this
    // amount action.
    return new DefaultGetOutstandingMoneyAmountAction(defaultGetRidesWithFailedPaymentsAction());
  }

  private DefaultLoadPaymentSetupAction defaultLoadPaymentSetupAction(
      ) {
    return new DefaultLoadPaymentSetupAction(Preconditions.checkNotNullFromComponent(paymentActionsComponent.getPaymentMethodTypesAction()), Preconditions.checkNotNullFromComponent(paymentActionsComponent.getPaymentMethodsAction()), Preconditions.checkNotNullFromComponent(paymentActionsComponent.findPreferredPaymentMethodAction()));
  }

  private DefaultGetFailedPaymentDataAction defaultGetFailedPaymentDataAction(
      ) {
    return new DefaultGetFailedPaymentDataAction(defaultGetRidesWithFailedPaymentsAction(), Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()), defaultGetOutstandingMoneyAmountAction(), defaultLoadPaymentSetupAction());
  }

  private DefaultBookingListItemFormatter defaultBookingListItemFormatter(
      ) {
    return new DefaultBookingListItemFormatter(Preconditions.checkNotNullFromComponent(baseComponent.context()), Preconditions.checkNotNullFromComponent(baseComponent.timeFormatter()), Preconditions.checkNotNullFromComponent(baseComponent.addressFormatter()), Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatPaymentMethodAction()), Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatMoneyAction()));
  }

  private StripeProvider stripeProvider() {
    // Needs the context, bootstrap repository and publishable key from the base component; each is
    // null-checked before the module method receives it.
    return StripeModule_ProvideStripeProvider$lib_stripe_releaseFactory.provideStripeProvider$lib_stripe_release(stripeModule, Preconditions.checkNotNullFromComponent(baseComponent.context()), Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()), Preconditions.checkNotNullFromComponent(baseComponent.stripePublishableKey()));
  }

  private StripeAdapter stripeAdapter() {
    // Builds a new StripeProvider for every adapter, since stripeProvider keeps nothing between
    // calls.
    return StripeModule_ProvideStripeAdapter$lib_stripe_releaseFactory.provideStripeAdapter$lib_stripe_release(stripeModule, stripeProvider());
  }

  private DefaultStripePaymentResultAction defaultStripePaymentResultAction() {
    return new DefaultStripePaymentResultAction(stripeAdapter());
  }

  private DefaultFailedPaymentViewModel defaultFailedPaymentViewModel() {
    // formatMoneyAction is fetched from the payment component here and again inside the list item
    // formatter, so the view model and formatter get different objects unless that component
    // returns the same one.
    return new DefaultFailedPaymentViewModel(defaultGetFailedPaymentDataAction(), Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatMoneyAction()), defaultBookingListItemFormatter(), Preconditions.checkNotNullFromComponent(paymentActionsComponent.payOutstandingMoneyAction()), defaultStripePaymentResultAction());
  }

  @Override
  public FailedPaymentViewModel getViewModel() {
    // Each call returns a newly built view model with its own dependency graph.
    return defaultFailedPaymentViewModel();
  }

  /**
   * Collects the three inputs; each setter rejects null at once and returns the builder for
   * chaining.
   */
  public static final class Builder {
    private StripeModule stripeModule;

    private BaseComponent baseComponent;

    private PaymentActionsComponent paymentActionsComponent;

    private Builder() {
    }

    public Builder stripeModule(StripeModule stripeModule) {
      this.stripeModule = Preconditions.checkNotNull(stripeModule);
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

    public FailedPaymentComponent build() {
      // StripeModule is optional: a missing one is replaced by a default instance, whereas both
      // components must be set explicitly.
      if (stripeModule == null) {
        this.stripeModule = new StripeModule();
      }
      // Throws an IllegalStateException naming the missing type if baseComponent or
      // paymentActionsComponent was never set.
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      return new DaggerFailedPaymentComponent(stripeModule, baseComponent, paymentActionsComponent);
    }
  }
}
