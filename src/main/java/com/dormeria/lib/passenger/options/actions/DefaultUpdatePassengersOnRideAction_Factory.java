/*
 * Builds DefaultUpdatePassengersOnRideAction objects from two injected actions: one that purchases
 * additional passengers and one that loads a ride. get() resolves both providers and passes them
 * to newInstance, which calls the constructor. A component can also skip this factory and call
 * newInstance with instances it already holds.
 */
package com.dormeria.lib.passenger.options.actions;

import com.dormeria.domain.payment.actions.PurchaseAdditionalPassengersAction;
import com.dormeria.domain.ride.actions.GetRideAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultUpdatePassengersOnRideAction_Factory implements Factory<DefaultUpdatePassengersOnRideAction> {
  private final Provider<PurchaseAdditionalPassengersAction> purchaseAdditionalPassengersActionProvider;

  private final Provider<GetRideAction> getRideActionProvider;

  public DefaultUpdatePassengersOnRideAction_Factory(
      Provider<PurchaseAdditionalPassengersAction> purchaseAdditionalPassengersActionProvider,
      Provider<GetRideAction> getRideActionProvider) {
    this.purchaseAdditionalPassengersActionProvider = purchaseAdditionalPassengersActionProvider;
    this.getRideActionProvider = getRideActionProvider;
  }

  @Override
  public DefaultUpdatePassengersOnRideAction get() {
    // The providers are resolved left to right, purchase action first, and that matches the
    // constructor's parameter order. Swapping the arguments would not compile because the two
    // types differ.
    return newInstance(purchaseAdditionalPassengersActionProvider.get(), getRideActionProvider.get());
  }

  public static DefaultUpdatePassengersOnRideAction_Factory create(
      Provider<PurchaseAdditionalPassengersAction> purchaseAdditionalPassengersActionProvider,
      Provider<GetRideAction> getRideActionProvider) {
    return new DefaultUpdatePassengersOnRideAction_Factory(purchaseAdditionalPassengersActionProvider, getRideActionProvider);
  }

  public static DefaultUpdatePassengersOnRideAction newInstance(
      PurchaseAdditionalPassengersAction purchaseAdditionalPassengersAction,
      GetRideAction getRideAction) {
    // No null check is applied here, unlike the module-backed factories, so the constructor
    // receives whatever the providers returned.
    return new DefaultUpdatePassengersOnRideAction(purchaseAdditionalPassengersAction, getRideAction);
  }
}
