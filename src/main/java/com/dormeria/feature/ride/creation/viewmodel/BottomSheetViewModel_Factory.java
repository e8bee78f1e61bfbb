/*
 * Supplies BottomSheetViewModel instances by asking the single BottomSheetDelegate provider for a
 * delegate on every get and handing it to newInstance, which wraps the view model constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel;

import com.dormeria.feature.ride.creation.viewmodel.delegates.BottomSheetDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomSheetViewModel_Factory implements Factory<BottomSheetViewModel> {
  private final Provider<BottomSheetDelegate> bottomSheetDelegateProvider;

  public BottomSheetViewModel_Factory(
      Provider<BottomSheetDelegate> bottomSheetDelegateProvider) {
    this.bottomSheetDelegateProvider = bottomSheetDelegateProvider;
  }

  @Override
  public BottomSheetViewModel get() {
    return newInstance(bottomSheetDelegateProvider.get());
  }

  public static BottomSheetViewModel_Factory create(
      Provider<BottomSheetDelegate> bottomSheetDelegateProvider) {
    return new BottomSheetViewModel_Factory(bottomSheetDelegateProvider);
  }

  /**
   * Builds directly from a delegate the caller already holds, skipping the provider; the argument
   * is passed on unchecked.
   */
  public static BottomSheetViewModel newInstance(BottomSheetDelegate bottomSheetDelegate) {
    return new BottomSheetViewModel(bottomSheetDelegate);
  }
}
