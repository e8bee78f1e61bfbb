/*
 * Builds DefaultLoadInitialTippingDataAction for Dagger from two providers: one for the selected
 * product lookup and one for payment setup loading. get resolves both providers on each call and
 * forwards them to newInstance, which runs the constructor. The product provider comes first and
 * the payment setup provider second in every method here, matching the constructor's parameter
 * order.
 */
package com.dormeria.ui.screens.ride.status.tipping.actions;

import com.dormeria.lib.product.picker.action.GetSelectedProductAction;
import com.dormeria.ui.screens.ride.status.actions.LoadPaymentSetupAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLoadInitialTippingDataAction_Factory implements Factory<DefaultLoadInitialTippingDataAction> {
    private final Provider<GetSelectedProductAction> getSelectedProductActionProvider;

    private final Provider<LoadPaymentSetupAction> loadPaymentSetupActionProvider;

    public DefaultLoadInitialTippingDataAction_Factory(Provider<GetSelectedProductAction> getSelectedProductActionProvider,
                                                       Provider<LoadPaymentSetupAction> loadPaymentSetupActionProvider) {
        this.getSelectedProductActionProvider = getSelectedProductActionProvider;
        this.loadPaymentSetupActionProvider = loadPaymentSetupActionProvider;
    }

    @Override
    public DefaultLoadInitialTippingDataAction get() {
        // Both providers are consulted on every call, so each call yields a new action object.
        return newInstance(getSelectedProductActionProvider.get(), loadPaymentSetupActionProvider.get());
    }

    public static DefaultLoadInitialTippingDataAction_Factory create(Provider<GetSelectedProductAction> getSelectedProductActionProvider,
                                                                     Provider<LoadPaymentSetupAction> loadPaymentSetupActionProvider) {
        return new DefaultLoadInitialTippingDataAction_Factory(getSelectedProductActionProvider, loadPaymentSetupActionProvider);
    }

    /**
     * Static constructor shortcut for components that already hold both dependencies and need no
     * provider indirection.
     */
    public static DefaultLoadInitialTippingDataAction newInstance(GetSelectedProductAction getSelectedProductAction,
                                                                  LoadPaymentSetupAction loadPaymentSetupAction) {
        return new DefaultLoadInitialTippingDataAction(getSelectedProductAction, loadPaymentSetupAction);
    }
}
