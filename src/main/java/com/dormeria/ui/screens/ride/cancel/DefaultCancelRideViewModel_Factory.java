/*
 * Creates DefaultCancelRideViewModel instances for Dagger from four providers: the ride id as a
 * String, the action that loads the initial cancel data, the action that cancels the ride and a
 * money formatter. get asks each provider once per call and forwards the values, in constructor
 * order, to newInstance, which calls the constructor without further checks.
 */
package com.dormeria.ui.screens.ride.cancel;

import com.dormeria.domain.payment.actions.FormatMoneyAction;
import com.dormeria.ui.screens.ride.cancel.actions.CancelRideAction;
import com.dormeria.ui.screens.ride.cancel.actions.GetInitialCancelRideDataAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCancelRideViewModel_Factory implements Factory<DefaultCancelRideViewModel> {
  /**
   * The ride id is a plain String; in the component shown, it is supplied by RideIdModule, which
   * rejects a null id.
   */
  private final Provider<String> rideIdProvider;

  private final Provider<GetInitialCancelRideDataAction> getInitialCancelRideDataActionProvider;

  private final Provider<CancelRideAction> cancelRideActionProvider;

  private final Provider<FormatMoneyAction> formatMoneyActionProvider;

  public DefaultCancelRideViewModel_Factory(Provider<String> rideIdProvider,
      Provider<GetInitialCancelRideDataAction> getInitialCancelRideDataActionProvider,
      Provider<CancelRideAction> cancelRideActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider) {
    this.rideIdProvider = rideIdProvider;
    this.getInitialCancelRideDataActionProvider = getInitialCancelRideDataActionProvider;
    this.cancelRideActionProvider = cancelRideActionProvider;
    this.formatMoneyActionProvider = formatMoneyActionProvider;
  }

  @Override
  public DefaultCancelRideViewModel get() {
    // Each call builds a new view model; the providers decide whether the actions inside it are
    // shared between view models.
    return newInstance(rideIdProvider.get(), getInitialCancelRideDataActionProvider.get(), cancelRideActionProvider.get(), formatMoneyActionProvider.get());
  }

  public static DefaultCancelRideViewModel_Factory create(Provider<String> rideIdProvider,
      Provider<GetInitialCancelRideDataAction> getInitialCancelRideDataActionProvider,
      Provider<CancelRideAction> cancelRideActionProvider,
      Provider<FormatMoneyAction> formatMoneyActionProvider) {
    return new DefaultCancelRideViewModel_Factory(rideIdProvider, getInitialCancelRideDataActionProvider, cancelRideActionProvider, formatMoneyActionProvider);
  }

  public static DefaultCancelRideViewModel newInstance(String rideId,
      GetInitialCancelRideDataAction getInitialCancelRideData,
      CancelRideAction cancelRideAction, FormatMoneyAction formatMoney) {
    return new DefaultCancelRideViewModel(rideId, getInitialCancelRideData, cancelRideAction, formatMoney);
  }
}
