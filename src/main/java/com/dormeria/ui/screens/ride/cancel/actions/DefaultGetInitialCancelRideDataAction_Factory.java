/*
 * Supplies DefaultGetInitialCancelRideDataAction objects to Dagger from two providers, one for an
 * IokiService and one for a GetAllProductsAction. create() just stores the providers. get()
 * resolves both, service first, and passes them to newInstance, which is where the constructor is
 * called.
 */
package com.dormeria.ui.screens.ride.cancel.actions;

import com.dormeria.api.service.IokiService;
import com.dormeria.lib.product.GetAllProductsAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetInitialCancelRideDataAction_Factory implements Factory<DefaultGetInitialCancelRideDataAction> {
  private final Provider<IokiService> iokiServiceProvider;

  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  public DefaultGetInitialCancelRideDataAction_Factory(Provider<IokiService> iokiServiceProvider,
      Provider<GetAllProductsAction> getAllProductsActionProvider) {
    this.iokiServiceProvider = iokiServiceProvider;
    this.getAllProductsActionProvider = getAllProductsActionProvider;
  }

  @Override
  public DefaultGetInitialCancelRideDataAction get() {
    // Both dependencies are resolved again on each call, so every get() yields a new action.
    return newInstance(iokiServiceProvider.get(), getAllProductsActionProvider.get());
  }

  public static DefaultGetInitialCancelRideDataAction_Factory create(
      Provider<IokiService> iokiServiceProvider,
      Provider<GetAllProductsAction> getAllProductsActionProvider) {
    return new DefaultGetInitialCancelRideDataAction_Factory(iokiServiceProvider, getAllProductsActionProvider);
  }

  /**
   * Lets callers that already hold both values build the action without providers. The arguments
   * are passed straight to the constructor.
   */
  public static DefaultGetInitialCancelRideDataAction newInstance(IokiService iokiService,
      GetAllProductsAction getAllProductsAction) {
    return new DefaultGetInitialCancelRideDataAction(iokiService, getAllProductsAction);
  }
}
