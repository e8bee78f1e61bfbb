/*
 * Constructs DefaultLoadPaymentSetupAction for Dagger out of three payment actions: one for
 * payment method types, one for payment methods and one for finding the preferred method. Each is
 * kept behind its own Provider, stored by the constructor or by create. get resolves all three at
 * call time and passes them to newInstance, which hands them to the action's constructor in the
 * same order.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLoadPaymentSetupAction_Factory implements Factory<DefaultLoadPaymentSetupAction> {
    private final Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider;

    private final Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider;

    private final Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider;

    public DefaultLoadPaymentSetupAction_Factory(
            Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider,
            Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider,
            Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider) {
        this.getPaymentMethodTypesActionProvider = getPaymentMethodTypesActionProvider;
        this.getPaymentMethodsActionProvider = getPaymentMethodsActionProvider;
        this.findPreferredPaymentMethodActionProvider = findPreferredPaymentMethodActionProvider;
    }

    @Override
    public DefaultLoadPaymentSetupAction get() {
        // Arguments are evaluated left to right, so types, then methods, then the preferred-method
        // finder are resolved; each call builds a new action object.
        return newInstance(getPaymentMethodTypesActionProvider.get(), getPaymentMethodsActionProvider.get(), findPreferredPaymentMethodActionProvider.get());
    }

    public static DefaultLoadPaymentSetupAction_Factory create(
            Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider,
            Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider,
            Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider) {
        return new DefaultLoadPaymentSetupAction_Factory(getPaymentMethodTypesActionProvider, getPaymentMethodsActionProvider, findPreferredPaymentMethodActionProvider);
    }

    /**
     * The three parameters have distinct types, so swapping two of them fails to compile instead
     * of silently misbinding; the order mirrors the action's constructor.
     */
    public static DefaultLoadPaymentSetupAction newInstance(
            GetPaymentMethodTypesAction getPaymentMethodTypesAction,
            GetPaymentMethodsAction getPaymentMethodsAction,
            FindPreferredPaymentMethodAction findPreferredPaymentMethodAction) {
        return new DefaultLoadPaymentSetupAction(getPaymentMethodTypesAction, getPaymentMethodsAction, findPreferredPaymentMethodAction);
    }
}
