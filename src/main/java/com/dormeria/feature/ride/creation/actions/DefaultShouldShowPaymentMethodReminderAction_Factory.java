/*
 * Constructs DefaultShouldShowPaymentMethodReminderAction for Dagger from the same three payment
 * actions the payment setup factory uses: method types, methods and the preferred-method finder.
 * The constructor and create only keep the three providers. get resolves them when called and
 * sends them through newInstance to the action's constructor, producing a separate object every
 * time.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.domain.payment.actions.FindPreferredPaymentMethodAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction;
import com.dormeria.domain.payment.actions.GetPaymentMethodsAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultShouldShowPaymentMethodReminderAction_Factory implements Factory<DefaultShouldShowPaymentMethodReminderAction> {
    private final Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider;

    private final Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider;

    /**
     * Like the other two fields, this is a Provider, so the finder is not obtained until get runs.
     */
    private final Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider;

    public DefaultShouldShowPaymentMethodReminderAction_Factory(
            Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider,
            Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider,
            Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider) {
        this.getPaymentMethodTypesActionProvider = getPaymentMethodTypesActionProvider;
        this.getPaymentMethodsActionProvider = getPaymentMethodsActionProvider;
        this.findPreferredPaymentMethodActionProvider = findPreferredPaymentMethodActionProvider;
    }

    @Override
    public DefaultShouldShowPaymentMethodReminderAction get() {
        // Resolution follows argument order, types first and finder last; if any provider throws,
        // no action is built.
        return newInstance(getPaymentMethodTypesActionProvider.get(), getPaymentMethodsActionProvider.get(), findPreferredPaymentMethodActionProvider.get());
    }

    public static DefaultShouldShowPaymentMethodReminderAction_Factory create(
            Provider<GetPaymentMethodTypesAction> getPaymentMethodTypesActionProvider,
            Provider<GetPaymentMethodsAction> getPaymentMethodsActionProvider,
            Provider<FindPreferredPaymentMethodAction> findPreferredPaymentMethodActionProvider) {
        return new DefaultShouldShowPaymentMethodReminderAction_Factory(getPaymentMethodTypesActionProvider, getPaymentMethodsActionProvider, findPreferredPaymentMethodActionProvider);
    }

    /**
     * Each parameter has a distinct type, so a mix-up in order is caught at compile time; the
     * order matches the constructor call below.
     */
    public static DefaultShouldShowPaymentMethodReminderAction newInstance(
            GetPaymentMethodTypesAction getPaymentMethodTypesAction,
            GetPaymentMethodsAction getPaymentMethodsAction,
            FindPreferredPaymentMethodAction findPreferredPaymentMethodAction) {
        return new DefaultShouldShowPaymentMethodReminderAction(getPaymentMethodTypesAction, getPaymentMethodsAction, findPreferredPaymentMethodAction);
    }
}
