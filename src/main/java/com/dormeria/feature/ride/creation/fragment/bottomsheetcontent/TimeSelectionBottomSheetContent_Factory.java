/*
 * Constructs TimeSelectionBottomSheetContent around a TimeSelectionDelegate taken from a Provider,
 * either through this factory object from create() or directly through newInstance().
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent;

import com.dormeria.feature.ride.creation.viewmodel.delegates.TimeSelectionDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeSelectionBottomSheetContent_Factory implements Factory<TimeSelectionBottomSheetContent> {
  private final Provider<TimeSelectionDelegate> viewModelProvider;

  public TimeSelectionBottomSheetContent_Factory(
      Provider<TimeSelectionDelegate> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public TimeSelectionBottomSheetContent get() {
    // Each call resolves the delegate again and builds a new content object; sharing of the
    // delegate depends entirely on how its provider is scoped.
    return newInstance(viewModelProvider.get());
  }

  public static TimeSelectionBottomSheetContent_Factory create(
      Provider<TimeSelectionDelegate> viewModelProvider) {
    return new TimeSelectionBottomSheetContent_Factory(viewModelProvider);
  }

  public static TimeSelectionBottomSheetContent newInstance(TimeSelectionDelegate viewModel) {
    return new TimeSelectionBottomSheetContent(viewModel);
  }
}
