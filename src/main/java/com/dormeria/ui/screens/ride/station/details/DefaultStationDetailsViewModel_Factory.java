/*
 * This Dagger Factory creates a DefaultStationDetailsViewModel from two providers, asking each one
 * once per get call. Every get therefore returns a new view model built from whatever the
 * providers hand out at that moment. The static newInstance skips providers and takes the two
 * values directly.
 */
package com.dormeria.ui.screens.ride.station.details;

import com.dormeria.api.models.ApiStation;
import com.dormeria.ui.formatters.address.AddressFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultStationDetailsViewModel_Factory implements Factory<DefaultStationDetailsViewModel> {
  private final Provider<AddressFormatter> addressFormatterProvider;

  private final Provider<ApiStation> stationProvider;

  public DefaultStationDetailsViewModel_Factory(
      Provider<AddressFormatter> addressFormatterProvider, Provider<ApiStation> stationProvider) {
    this.addressFormatterProvider = addressFormatterProvider;
    this.stationProvider = stationProvider;
  }

  @Override
  public DefaultStationDetailsViewModel get() {
    return newInstance(addressFormatterProvider.get(), stationProvider.get());
  }

  public static DefaultStationDetailsViewModel_Factory create(
      Provider<AddressFormatter> addressFormatterProvider, Provider<ApiStation> stationProvider) {
    return new DefaultStationDetailsViewModel_Factory(addressFormatterProvider, stationProvider);
  }

  /**
   * Passes already-resolved values straight to the view model's constructor, with no null checks
   * of its own.
   */
  public static DefaultStationDetailsViewModel newInstance(AddressFormatter addressFormatter,
      ApiStation station) {
    return new DefaultStationDetailsViewModel(addressFormatter, station);
  }
}
