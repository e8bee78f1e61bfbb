/*
 * Wires the Stripe payment screens by exposing a credit-card view model and a SEPA view model,
 * each built on demand from three modules and two parent components handed over through the
 * Builder. Both paths follow the same chain. The parent components supply the context, publishable
 * key, repositories, service and add-payment-method action. StripeModule turns the first three
 * into a StripeProvider and then a StripeAdapter. The feature module combines the adapter with the
 * rest into an actions object, and the view model is constructed around it. This component keeps
 * no cached instances, so every request repeats the whole chain.
 */
package com.dormeria.feature.payment.stripe;

import com.dormeria.BaseComponent;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;
import com.dormeria.feature.payment.stripe.addcard.AddCreditCardActions;
import com.dormeria.feature.payment.stripe.addcard.AddCreditCardModule;
import com.dormeria.feature.payment.stripe.addcard.AddCreditCardModule_ProvidesAddCreditCardActionsFactory;
import com.dormeria.feature.payment.stripe.addcard.AddCreditCardViewModel;
import com.dormeria.feature.payment.stripe.addcard.DefaultAddCreditCardViewModel;
import com.dormeria.feature.payment.stripe.addsepa.AddSepaActions;
import com.dormeria.feature.payment.stripe.addsepa.AddSepaModule;
import com.dormeria.feature.payment.stripe.addsepa.AddSepaModule_ProvidesAddSepaActionsFactory;
import com.dormeria.feature.payment.stripe.addsepa.AddSepaViewModel;
import com.dormeria.feature.payment.stripe.addsepa.DefaultAddSepaViewModel;
import com.dormeria.lib.stripe.DefaultStripeInitAction;
import com.dormeria.lib.stripe.StripeAdapter;
import com.dormeria.lib.stripe.StripeModule;
import com.dormeria.lib.stripe.StripeModule_ProvideStripeAdapter$lib_stripe_releaseFactory;
import com.dormeria.lib.stripe.StripeModule_ProvideStripeProvider$lib_stripe_releaseFactory;
import com.dormeria.lib.stripe.StripeProvider;

import dagger.internal.Preconditions;

public final class DaggerStripePaymentComponent implements StripePaymentComponent {
  private final AddCreditCardModule addCreditCardModule;

  private final PaymentActionsComponent paymentActionsComponent;

  private final AddSepaModule addSepaModule;

  /**
   * Parent component supplying the context, repositories, publishable key and service. Every value
   * taken from it passes through checkNotNullFromComponent, which throws if the parent returns
   * null.
   */
  private final BaseComponent baseComponent;

  private final StripeModule stripeModule;

  private final DaggerStripePaymentComponent stripePaymentComponent = this;

  /**
   * Private, so instances come only from Builder.build, which ensures that no argument is null.
   */
  private DaggerStripePaymentComponent(AddCreditCardModule addCreditCardModuleParam,
      AddSepaModule addSepaModuleParam, StripeModule stripeModuleParam,
      BaseComponent baseComponentParam, PaymentActionsComponent paymentActionsComponentParam) {
    this.addCreditCardModule = addCreditCardModuleParam;
    this.paymentActionsComponent = paymentActionsComponentParam;
    this.baseComponent = baseComponentParam;
    this.stripeModule = stripeModuleParam;
    this.addSepaModule = addSepaModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks StripeModule for a provider each time it is called. stripeAdapter, and through it both
   * actions methods, call this, so a credit-card request and a SEPA request each make their own
   * provider call.
   */
  private StripeProvider stripeProvider() {
    return StripeModule_ProvideStripeProvider$lib_stripe_releaseFactory.provideStripeProvider$lib_stripe_release(stripeModule, Preconditions.checkNotNullFromComponent(
        baseComponent.context()), Preconditions.checkNotNullFromComponent(
        baseComponent.bootstrapRepository()), Preconditions.checkNotNullFromComponent(
        baseComponent.stripePublishableKey()));
  }

  private StripeAdapter stripeAdapter() {
    return StripeModule_ProvideStripeAdapter$lib_stripe_releaseFactory.provideStripeAdapter$lib_stripe_release(stripeModule, stripeProvider());
  }

  private AddCreditCardActions addCreditCardActions() {
    return AddCreditCardModule_ProvidesAddCreditCardActionsFactory.providesAddCreditCardActions(addCreditCardModule, Preconditions.checkNotNullFromComponent(paymentActionsComponent.addStripePaymentMethodAction()), Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), stripeAdapter());
  }

  /**
   * Built with a direct constructor call rather than through a module. It reads the context,
   * publishable key and bootstrap repository from the parent component on its own, independently
   * of stripeProvider.
   */
  private DefaultStripeInitAction defaultStripeInitAction() {
    return new DefaultStripeInitAction(Preconditions.checkNotNullFromComponent(baseComponent.context()), Preconditions.checkNotNullFromComponent(baseComponent.stripePublishableKey()), Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  private DefaultAddCreditCardViewModel defaultAddCreditCardViewModel() {
    return new DefaultAddCreditCardViewModel(addCreditCardActions(), defaultStripeInitAction());
  }

  /**
   * Needs more from the parent than the credit-card path does: the user profile and bootstrap
   * repositories as well as the service and the add-payment-method action.
   */
  private AddSepaActions addSepaActions() {
    return AddSepaModule_ProvidesAddSepaActionsFactory.providesAddSepaActions(addSepaModule, Preconditions.checkNotNullFromComponent(paymentActionsComponent.addStripePaymentMethodAction()), Preconditions.checkNotNullFromComponent(baseComponent.userProfileRepository()), Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()), Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), stripeAdapter());
  }

  private DefaultAddSepaViewModel defaultAddSepaViewModel() {
    return new DefaultAddSepaViewModel(addSepaActions());
  }

  @Override
  public AddCreditCardViewModel addCreditCardViewModel() {
    return defaultAddCreditCardViewModel();
  }

  @Override
  public AddSepaViewModel addSepaViewModel() {
    return defaultAddSepaViewModel();
  }

  /**
   * Collects the modules and parent components. Each setter rejects null at once with
   * checkNotNull, and a setter called twice keeps the last value.
   */
  public static final class Builder {
    private AddCreditCardModule addCreditCardModule;

    private AddSepaModule addSepaModule;

    private StripeModule stripeModule;

    private BaseComponent baseComponent;

    private PaymentActionsComponent paymentActionsComponent;

    private Builder() {
    }

    public Builder addCreditCardModule(AddCreditCardModule addCreditCardModule) {
      this.addCreditCardModule = Preconditions.checkNotNull(addCreditCardModule);
      return this;
    }

    public Builder addSepaModule(AddSepaModule addSepaModule) {
      this.addSepaModule = Preconditions.checkNotNull(addSepaModule);
      return this;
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

    /**
     * Modules left unset are replaced by new default instances, but the two parent components have
     * no default, and a missing one makes checkBuilderRequirement throw an IllegalStateException
     * naming its class. For example, builder().baseComponent(b).build() without
     * paymentActionsComponent fails even though all three modules get filled in.
     */
    public StripePaymentComponent build() {
      if (addCreditCardModule == null) {
        this.addCreditCardModule = new AddCreditCardModule();
      }
      if (addSepaModule == null) {
        this.addSepaModule = new AddSepaModule();
      }
      if (stripeModule == null) {
        this.stripeModule = new StripeModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      return new DaggerStripePaymentComponent(addCreditCardModule, addSepaModule, stripeModule, baseComponent, paymentActionsComponent);
    }
  }
}
