/*
 * Wires the LogPay payment screens to their dependencies. Builder collects a LogPayModule,
 * BaseComponent and PaymentActionsComponent, then the constructor stores them and runs initialize,
 * which links providers into a graph. In that graph the IokiService provider feeds the
 * user-profile and submit-form actions, the module supplies the country action, countries plus
 * profile feed the load-initial-data action, and that plus submit-form and the time formatter feed
 * the manage-account view-model factory. The add-payment-method view model stays outside the graph
 * and is built fresh on each request.
 */
package com.dormeria.feature.payment.logpay;

import com.dormeria.BaseComponent;
import com.dormeria.api.service.IokiService;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;
import com.dormeria.feature.payment.logpay.account.DefaultManageLogPayAccountViewModel_Factory;
import com.dormeria.feature.payment.logpay.actions.GetCountriesAction;
import com.dormeria.feature.payment.logpay.actions.GetLogPayUrlAction;
import com.dormeria.feature.payment.logpay.actions.LoadInitialDataAction;
import com.dormeria.feature.payment.logpay.actions.SubmitFormAction;
import com.dormeria.feature.payment.logpay.addpaymentmethod.AddLogPayPaymentMethodViewModel;
import com.dormeria.feature.payment.logpay.addpaymentmethod.DefaultAddLogPayPaymentMethodViewModel;
import com.dormeria.lib.user.actions.DefaultGetUserProfileAction;
import com.dormeria.lib.user.actions.DefaultGetUserProfileAction_Factory;
import com.dormeria.ui.formatters.time.TimeFormatter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unchecked and raw-type warnings are silenced because initialize passes a raw Provider cast.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLogPayComponent implements LogPayComponent {
  // Source of IokiService and TimeFormatter; queried on every use, and checkNotNullFromComponent
  // throws if it returns null.
  private final BaseComponent baseComponent;

  private final DaggerLogPayComponent logPayComponent = this;

  // Never null once built, since Builder.build supplies a default module.
  private final LogPayModule logPayModule;

  private final PaymentActionsComponent paymentActionsComponent;

  private Provider<IokiService> iokiServiceProvider;

  private Provider<GetCountriesAction> provideGetCountriesAction$feature_payment_logpay_releaseProvider;

  private Provider<DefaultGetUserProfileAction> defaultGetUserProfileActionProvider;

  private Provider<LoadInitialDataAction> provideLoadInitialDataAction$feature_payment_logpay_releaseProvider;

  private Provider<SubmitFormAction> provideSubmitFormAction$feature_payment_logpay_releaseProvider;

  private Provider<TimeFormatter> timeFormatterProvider;

  // Held as the concrete factory type, not a Provider, because the assisted factory needs its
  // get(redirection) overload to pass a runtime argument.
  private DefaultManageLogPayAccountViewModel_Factory defaultManageLogPayAccountViewModelProvider;

  private Provider<ManageLogPayAccountViewModelAssistedFactory> manageLogPayAccountViewModelAssistedFactoryProvider;

  private DaggerLogPayComponent(LogPayModule logPayModuleParam,
      BaseComponent baseComponentParam, PaymentActionsComponent paymentActionsComponentParam) {
    this.baseComponent = baseComponentParam;
    this.logPayModule = logPayModuleParam;
    this.paymentActionsComponent = paymentActionsComponentParam;
    // Providers are linked once here; actions and view models are only built later, when a get()
    // or create() call reaches them.
    initialize(logPayModuleParam, baseComponentParam, paymentActionsComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Builds a new GetLogPayUrlAction per call through the module, reading IokiService straight from
  // the base component; a null service throws before the module is reached.
  private GetLogPayUrlAction getLogPayUrlAction() {
    return LogPayModule_ProvideGetLogPayUrlAction$feature_payment_logpay_releaseFactory.provideGetLogPayUrlAction$feature_payment_logpay_release(logPayModule, Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultAddLogPayPaymentMethodViewModel defaultAddLogPayPaymentMethodViewModel() {
    // Each call gives a new view model with its own URL action; the refresh action comes from the
    // payment-actions component and is null-checked the same way.
    return new DefaultAddLogPayPaymentMethodViewModel(getLogPayUrlAction(), Preconditions.checkNotNullFromComponent(paymentActionsComponent.refreshPaymentMethodsAction()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LogPayModule logPayModuleParam,
      final BaseComponent baseComponentParam,
      final PaymentActionsComponent paymentActionsComponentParam) {
    this.iokiServiceProvider = new com_dormeria_BaseComponent_iokiService(baseComponentParam);
    // Order matters: each provider is created only after the providers it takes are assigned,
    // otherwise a null would be captured and fail at get() time.
    this.provideGetCountriesAction$feature_payment_logpay_releaseProvider = LogPayModule_ProvideGetCountriesAction$feature_payment_logpay_releaseFactory.create(logPayModuleParam);
    this.defaultGetUserProfileActionProvider = DefaultGetUserProfileAction_Factory.create(iokiServiceProvider);
    // The raw cast lets a Provider of DefaultGetUserProfileAction stand in where a Provider of
    // GetUserProfileAction is expected, since Java generics do not treat the two as related.
    this.provideLoadInitialDataAction$feature_payment_logpay_releaseProvider = LogPayModule_ProvideLoadInitialDataAction$feature_payment_logpay_releaseFactory.create(logPayModuleParam, provideGetCountriesAction$feature_payment_logpay_releaseProvider, (Provider) defaultGetUserProfileActionProvider);
    this.provideSubmitFormAction$feature_payment_logpay_releaseProvider = LogPayModule_ProvideSubmitFormAction$feature_payment_logpay_releaseFactory.create(logPayModuleParam, iokiServiceProvider);
    this.timeFormatterProvider = new com_dormeria_BaseComponent_timeFormatter(baseComponentParam);
    this.defaultManageLogPayAccountViewModelProvider = DefaultManageLogPayAccountViewModel_Factory.create(provideLoadInitialDataAction$feature_payment_logpay_releaseProvider, provideSubmitFormAction$feature_payment_logpay_releaseProvider, timeFormatterProvider);
    // Wrapped once, so every logPayAccountViewModelFactory call returns this same assisted
    // factory.
    this.manageLogPayAccountViewModelAssistedFactoryProvider = ManageLogPayAccountViewModelAssistedFactory_Impl.create(defaultManageLogPayAccountViewModelProvider);
  }

  @Override
  public AddLogPayPaymentMethodViewModel addLogPayPaymentMethodViewModel() {
    return defaultAddLogPayPaymentMethodViewModel();
  }

  @Override
  public ManageLogPayAccountViewModelAssistedFactory logPayAccountViewModelFactory() {
    return manageLogPayAccountViewModelAssistedFactoryProvider.get();
  }

  public static final class Builder {
    private LogPayModule logPayModule;

    private BaseComponent baseComponent;

    private PaymentActionsComponent paymentActionsComponent;

    private Builder() {
    }

    public Builder logPayModule(LogPayModule logPayModuleParam) {
      // A null argument fails here, at the setter, rather than later at build time.
      this.logPayModule = Preconditions.checkNotNull(logPayModuleParam);
      return this;
    }

    public Builder baseComponent(BaseComponent baseComponentParam) {
      this.baseComponent = Preconditions.checkNotNull(baseComponentParam);
      return this;
    }

    public Builder paymentActionsComponent(
        PaymentActionsComponent paymentActionsComponentParam) {
      this.paymentActionsComponent = Preconditions.checkNotNull(paymentActionsComponentParam);
      return this;
    }

    /**
     * The module is optional and defaults to a new LogPayModule; the two components are required,
     * and checkBuilderRequirement throws if either was never set.
     */
    public LogPayComponent build() {
      if (logPayModule == null) {
        this.logPayModule = new LogPayModule();
      }
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      return new DaggerLogPayComponent(logPayModule, baseComponent, paymentActionsComponent);
    }
  }

  // Adapts a BaseComponent accessor to Provider so it can feed factories; each get() calls
  // iokiService() again instead of caching the result.
  private static final class com_dormeria_BaseComponent_iokiService implements Provider<IokiService> {
    private final BaseComponent baseComponent;

    com_dormeria_BaseComponent_iokiService(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public IokiService get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.iokiService());
    }
  }

  // The same adapter for the time formatter, handed to the manage-account view-model factory.
  private static final class com_dormeria_BaseComponent_timeFormatter implements Provider<TimeFormatter> {
    private final BaseComponent baseComponent;

    com_dormeria_BaseComponent_timeFormatter(BaseComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public TimeFormatter get() {
      return Preconditions.checkNotNullFromComponent(baseComponent.timeFormatter());
    }
  }
}
