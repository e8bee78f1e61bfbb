/*
 * Constructs FixedStationBottomSheetContent around a LocationSelectionDelegate supplied by a
 * Provider, either through this factory object from create() or directly through newInstance()
 * when the delegate is already at hand.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent;

import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FixedStationBottomSheetContent_Factory implements Factory<FixedStationBottomSheetContent> {
  private final Provider<LocationSelectionDelegate> viewModelProvider;

  public FixedStationBottomSheetContent_Factory(
      Provider<LocationSelectionDelegate> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public FixedStationBottomSheetContent get() {
    // Each call resolves the delegate again and returns a new content instance; nothing is cached
    // here, so sharing depends on the provider's scoping.
    return newInstance(viewModelProvider.get());
  }

  public static FixedStationBottomSheetContent_Factory create(
      Provider<LocationSelectionDelegate> viewModelProvider) {
    return new FixedStationBottomSheetContent_Factory(viewModelProvider);
  }

  public static FixedStationBottomSheetContent newInstance(LocationSelectionDelegate viewModel) {
    return new FixedStationBottomSheetContent(viewModel);
  }
}
