/*
 * Builds DefaultUpdateSelectedProductAction for Dagger from two product actions, one that gets all
 * products and one that saves the selected product. Both sit behind providers stored by the
 * constructor or by create, and get resolves them and forwards them through newInstance to the
 * action's constructor.
 */
package com.dormeria.feature.ride.creation.actions;

import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.lib.product.picker.action.SaveSelectedProductAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultUpdateSelectedProductAction_Factory implements Factory<DefaultUpdateSelectedProductAction> {
    private final Provider<GetAllProductsAction> getAllProductsActionProvider;

    private final Provider<SaveSelectedProductAction> saveSelectedProductActionProvider;

    public DefaultUpdateSelectedProductAction_Factory(
            Provider<GetAllProductsAction> getAllProductsActionProvider,
            Provider<SaveSelectedProductAction> saveSelectedProductActionProvider) {
        this.getAllProductsActionProvider = getAllProductsActionProvider;
        this.saveSelectedProductActionProvider = saveSelectedProductActionProvider;
    }

    @Override
    public DefaultUpdateSelectedProductAction get() {
        // The get-all-products provider is resolved before the save provider because arguments are
        // evaluated left to right; a new action results on each call.
        return newInstance(getAllProductsActionProvider.get(), saveSelectedProductActionProvider.get());
    }

    public static DefaultUpdateSelectedProductAction_Factory create(
            Provider<GetAllProductsAction> getAllProductsActionProvider,
            Provider<SaveSelectedProductAction> saveSelectedProductActionProvider) {
        return new DefaultUpdateSelectedProductAction_Factory(getAllProductsActionProvider, saveSelectedProductActionProvider);
    }

    /**
     * Static path for callers that already hold both actions; the two distinct types keep the
     * argument order checked at compile time.
     */
    public static DefaultUpdateSelectedProductAction newInstance(
            GetAllProductsAction getAllProductsAction,
            SaveSelectedProductAction saveSelectedProductAction) {
        return new DefaultUpdateSelectedProductAction(getAllProductsAction, saveSelectedProductAction);
    }
}
