/*
 * Constructs OptionsBottomSheetContent around an OptionsDelegate taken from a Provider, available
 * as a factory object via create() or directly via newInstance().
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent;

import com.dormeria.feature.ride.creation.viewmodel.delegates.OptionsDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionsBottomSheetContent_Factory implements Factory<OptionsBottomSheetContent> {
  private final Provider<OptionsDelegate> viewModelProvider;

  public OptionsBottomSheetContent_Factory(Provider<OptionsDelegate> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public OptionsBottomSheetContent get() {
    // Each call resolves the delegate again and returns a new content object; no caching happens
    // in this factory.
    return newInstance(viewModelProvider.get());
  }

  public static OptionsBottomSheetContent_Factory create(
      Provider<OptionsDelegate> viewModelProvider) {
    return new OptionsBottomSheetContent_Factory(viewModelProvider);
  }

  public static OptionsBottomSheetContent newInstance(OptionsDelegate viewModel) {
    return new OptionsBottomSheetContent(viewModel);
  }
}
