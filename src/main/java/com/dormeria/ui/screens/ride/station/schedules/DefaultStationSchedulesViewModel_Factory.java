/*
 * This Dagger Factory for DefaultStationSchedulesViewModel holds seven providers and calls each
 * once per get to build a new view model. Two of them, the ride id and the schedules URL, share
 * the type Provider<String>, so only their position tells them apart. Swapping them in the
 * constructor, create or newInstance would still compile but would hand the URL in as the ride id.
 * The load action is taken through its LoadStationSchedulesAction interface, so any implementation
 * a provider returns is accepted.
 */
package com.dormeria.ui.screens.ride.station.schedules;

import com.dormeria.lib.product.GetAllProductsAction;
import com.dormeria.plugins.ride.RideObserver;
import com.dormeria.ui.formatters.time.TimeFormatter;
import com.dormeria.ui.formatters.time.TimeRangeFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultStationSchedulesViewModel_Factory implements Factory<DefaultStationSchedulesViewModel> {
  private final Provider<GetAllProductsAction> getAllProductsActionProvider;

  private final Provider<LoadStationSchedulesAction> loadStationSchedulesActionProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<TimeRangeFormatter> timeRangeFormatterProvider;

  private final Provider<RideObserver> rideObserverProvider;

  /**
   * Has the same type as schedulesUrlProvider, so keep the two in this order in every signature
   * and call.
   */
  private final Provider<String> rideIdProvider;

  private final Provider<String> schedulesUrlProvider;

  public DefaultStationSchedulesViewModel_Factory(
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<LoadStationSchedulesAction> loadStationSchedulesActionProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeRangeFormatter> timeRangeFormatterProvider,
      Provider<RideObserver> rideObserverProvider, Provider<String> rideIdProvider,
      Provider<String> schedulesUrlProvider) {
    this.getAllProductsActionProvider = getAllProductsActionProvider;
    this.loadStationSchedulesActionProvider = loadStationSchedulesActionProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.timeRangeFormatterProvider = timeRangeFormatterProvider;
    this.rideObserverProvider = rideObserverProvider;
    this.rideIdProvider = rideIdProvider;
    this.schedulesUrlProvider = schedulesUrlProvider;
  }

  @Override
  public DefaultStationSchedulesViewModel get() {
    // Arguments are resolved left to right in the constructor's parameter order. Every call
    // produces a separate instance, since nothing is remembered here.
    return newInstance(getAllProductsActionProvider.get(), loadStationSchedulesActionProvider.get(), timeFormatterProvider.get(), timeRangeFormatterProvider.get(), rideObserverProvider.get(), rideIdProvider.get(), schedulesUrlProvider.get());
  }

  public static DefaultStationSchedulesViewModel_Factory create(
      Provider<GetAllProductsAction> getAllProductsActionProvider,
      Provider<LoadStationSchedulesAction> loadStationSchedulesActionProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeRangeFormatter> timeRangeFormatterProvider,
      Provider<RideObserver> rideObserverProvider, Provider<String> rideIdProvider,
      Provider<String> schedulesUrlProvider) {
    return new DefaultStationSchedulesViewModel_Factory(getAllProductsActionProvider, loadStationSchedulesActionProvider, timeFormatterProvider, timeRangeFormatterProvider, rideObserverProvider, rideIdProvider, schedulesUrlProvider);
  }

  /**
   * Values go straight to the constructor; no null checks happen at this level.
   */
  public static DefaultStationSchedulesViewModel newInstance(
      GetAllProductsAction getAllProductsAction,
      LoadStationSchedulesAction loadStationSchedulesAction, TimeFormatter timeFormatter,
      TimeRangeFormatter timeRangeFormatter, RideObserver rideObserver, String rideId,
      String schedulesUrl) {
    return new DefaultStationSchedulesViewModel(getAllProductsAction, loadStationSchedulesAction, timeFormatter, timeRangeFormatter, rideObserver, rideId, schedulesUrl);
  }
}
