/*
 * Assembles a CancelRideViewModel from a ride id module, a product module, a BaseComponent and a
 * PaymentActionsComponent. viewModel builds a new DefaultCancelRideViewModel on each call,
 * together with new initial-data and cancel actions. The initial-data action in turn receives a
 * GetAllProductsAction that the product module makes from the base component's bootstrap
 * repository. Values taken from either component pass a null check first, so a component that
 * returns null fails here with a message instead of later. The builder requires the ride id module
 * and both components, but creates a default ProductModule when none is given.
 */
package com.dormeria.ui.screens.ride.cancel;

import com.dormeria.BaseComponent;
import com.dormeria.domain.payment.actions.PaymentActionsComponent;
import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.ProductModule;
import com.dormeria.lib.product.ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory;
import com.dormeria.ui.screens.ride.cancel.actions.DefaultCancelRideAction;
import com.dormeria.ui.screens.ride.cancel.actions.DefaultGetInitialCancelRideDataAction;

import dagger.internal.Preconditions;

public final class DaggerCancelRideViewModelComponent implements CancelRideViewModelComponent {
  private final RideIdModule rideIdModule;

  private final BaseComponent baseComponent;

  private final ProductModule productModule;

  private final PaymentActionsComponent paymentActionsComponent;

  private final DaggerCancelRideViewModelComponent cancelRideViewModelComponent = this;

  private DaggerCancelRideViewModelComponent(ProductModule productModuleParam,
      RideIdModule rideIdModuleParam, BaseComponent baseComponentParam,
      PaymentActionsComponent paymentActionsComponentParam) {
    this.rideIdModule = rideIdModuleParam;
    this.baseComponent = baseComponentParam;
    this.productModule = productModuleParam;
    this.paymentActionsComponent = paymentActionsComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private GetAllProductsAction getAllProductsAction() {
    // A new GetAllProductsAction is made on each call, and the product module receives the
    // bootstrap repository only after it passes the null check.
    return ProductModule_ProvideGetAllProductsAction$lib_product_releaseFactory.provideGetAllProductsAction$lib_product_release(productModule, Preconditions.checkNotNullFromComponent(baseComponent.bootstrapRepository()));
  }

  private DefaultGetInitialCancelRideDataAction defaultGetInitialCancelRideDataAction() {
    return new DefaultGetInitialCancelRideDataAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()), getAllProductsAction());
  }

  private DefaultCancelRideAction defaultCancelRideAction() {
    // This action does its own iokiService lookup, separate from the one in
    // defaultGetInitialCancelRideDataAction, so the two actions share a service only if
    // baseComponent returns the same object both times.
    return new DefaultCancelRideAction(Preconditions.checkNotNullFromComponent(baseComponent.iokiService()));
  }

  private DefaultCancelRideViewModel defaultCancelRideViewModel() {
    // The ride id goes through RideIdModule_ProvideRideIdFactory, so a null id from the module
    // throws before the view model is built.
    return new DefaultCancelRideViewModel(RideIdModule_ProvideRideIdFactory.provideRideId(rideIdModule), defaultGetInitialCancelRideDataAction(), defaultCancelRideAction(), Preconditions.checkNotNullFromComponent(paymentActionsComponent.formatMoneyAction()));
  }

  @Override
  public CancelRideViewModel viewModel() {
    return defaultCancelRideViewModel();
  }

  public static final class Builder {
    private ProductModule productModule;

    private RideIdModule rideIdModule;

    private BaseComponent baseComponent;

    private PaymentActionsComponent paymentActionsComponent;

    private Builder() {
    }

    public Builder productModule(ProductModule productModule) {
      this.productModule = Preconditions.checkNotNull(productModule);
      return this;
    }

    public Builder rideIdModule(RideIdModule rideIdModule) {
      this.rideIdModule = Preconditions.checkNotNull(rideIdModule);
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

    public CancelRideViewModelComponent build() {
      if (productModule == null) {
        // ProductModule is optional for callers; when it is omitted, a no-argument instance is
        // created here.
        this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(rideIdModule, RideIdModule.class);
      Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
      Preconditions.checkBuilderRequirement(paymentActionsComponent, PaymentActionsComponent.class);
      return new DaggerCancelRideViewModelComponent(productModule, rideIdModule, baseComponent, paymentActionsComponent);
    }
  }
}
