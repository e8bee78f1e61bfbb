/*
 * Builds DefaultTippingDialogViewModel instances for Dagger from four providers: money formatting,
 * payment method formatting, loading of the initial tipping data, and tip purchase. create only
 * stores the providers. get resolves each provider once per call and passes the results to
 * newInstance, which invokes the constructor. The argument order of the provider constructor,
 * create, newInstance and the view model constructor must stay aligned, because all four are
 * passed positionally.
 */
package com.dormeria.ui.screens.ride.status.tipping;

import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction;
import com.dormeria.domain.payment.actions.PurchaseTipAction;
import com.dormeria.ui.screens.ride.status.tipping.actions.LoadInitialTippingDataAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultTippingDialogViewModel_Factory implements Factory<DefaultTippingDialogViewModel> {
    /**
     * Kept as providers rather than instances, so an action is obtained only when a view model is
     * actually built.
     */
    private final Provider<FormatMoneyAction> formatMoneyActionProvider;

    private final Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider;

    /**
     * Bound to the LoadInitialTippingDataAction type; DefaultLoadInitialTippingDataAction_Factory
     * in the actions package builds one implementation of it.
     */
    private final Provider<LoadInitialTippingDataAction> loadInitialTippingDataActionProvider;

    private final Provider<PurchaseTipAction> purchaseTipActionProvider;

    public DefaultTippingDialogViewModel_Factory(Provider<FormatMoneyAction> formatMoneyActionProvider,
                                                 Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
                                                 Provider<LoadInitialTippingDataAction> loadInitialTippingDataActionProvider,
                                                 Provider<PurchaseTipAction> purchaseTipActionProvider) {
        this.formatMoneyActionProvider = formatMoneyActionProvider;
        this.formatPaymentMethodActionProvider = formatPaymentMethodActionProvider;
        this.loadInitialTippingDataActionProvider = loadInitialTippingDataActionProvider;
        this.purchaseTipActionProvider = purchaseTipActionProvider;
    }

    @Override
    public DefaultTippingDialogViewModel get() {
        // Every call to get yields a new view model, while each provider decides whether the
        // actions it returns are new or shared.
        return newInstance(formatMoneyActionProvider.get(), formatPaymentMethodActionProvider.get(), loadInitialTippingDataActionProvider.get(), purchaseTipActionProvider.get());
    }

    /**
     * Static entry point used to obtain the factory. It wraps the providers without calling them,
     * so unresolved bindings are not touched until get.
     */
    public static DefaultTippingDialogViewModel_Factory create(Provider<FormatMoneyAction> formatMoneyActionProvider,
                                                               Provider<FormatPaymentMethodAction> formatPaymentMethodActionProvider,
                                                               Provider<LoadInitialTippingDataAction> loadInitialTippingDataActionProvider,
                                                               Provider<PurchaseTipAction> purchaseTipActionProvider) {
        return new DefaultTippingDialogViewModel_Factory(formatMoneyActionProvider, formatPaymentMethodActionProvider, loadInitialTippingDataActionProvider, purchaseTipActionProvider);
    }

    /**
     * Bypasses the providers entirely, so callers holding concrete actions can construct the view
     * model directly.
     */
    public static DefaultTippingDialogViewModel newInstance(FormatMoneyAction formatMoneyAction,
                                                            FormatPaymentMethodAction formatPaymentMethodAction,
                                                            LoadInitialTippingDataAction loadInitialTippingDataAction,
                                                            PurchaseTipAction purchaseTipAction) {
        return new DefaultTippingDialogViewModel(formatMoneyAction, formatPaymentMethodAction, loadInitialTippingDataAction, purchaseTipAction);
    }
}
