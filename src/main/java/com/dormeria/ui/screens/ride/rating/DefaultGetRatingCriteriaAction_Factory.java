/*
 * Gives Dagger DefaultGetRatingCriteriaAction instances made from a GetRideAction and a
 * GetAllProductsAction. The factory holds only providers. get() resolves the ride action first,
 * then the products action, and passes both to newInstance, which calls the constructor.
 */
package com.dormeria.ui.screens.ride.rating;

import com.dormeria.domain.ride.actions.GetRideAction;
import com.dormeria.lib.product.GetAllProductsAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultGetRatingCriteriaAction_Factory implements Factory<DefaultGetRatingCriteriaAction> {
  private final Provider<GetRideAction> getRideActionProvider;

  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  public DefaultGetRatingCriteriaAction_Factory(Provider<GetRideAction> getRideActionProvider,
      Provider<GetAllProductsAction> getAllProductsActionProvider) {
    this.getRideActionProvider = getRideActionProvider;
    this.getAllProductsActionProvider = getAllProductsActionProvider;
  }

  @Override
  public DefaultGetRatingCriteriaAction get() {
    // There is no caching: every call resolves both providers again and makes a new action.
    return newInstance(getRideActionProvider.get(), getAllProductsActionProvider.get());
  }

  public static DefaultGetRatingCriteriaAction_Factory create(
      Provider<GetRideAction> getRideActionProvider,
      Provider<GetAllProductsAction> getAllProductsActionProvider) {
    return new DefaultGetRatingCriteriaAction_Factory(getRideActionProvider, getAllProductsActionProvider);
  }

  /**
   * Builds the action without providers, for callers holding both values.
   * DaggerRatingViewModelComponent constructs this action directly with the same argument order.
   */
  public static DefaultGetRatingCriteriaAction newInstance(GetRideAction getRideAction,
      GetAllProductsAction getAllProductsAction) {
    return new DefaultGetRatingCriteriaAction(getRideAction, getAllProductsAction);
  }
}
