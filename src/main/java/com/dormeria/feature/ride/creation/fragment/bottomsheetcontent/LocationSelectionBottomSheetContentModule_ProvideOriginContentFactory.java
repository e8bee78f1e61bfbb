/*
 * Obtains the origin-selection bottom sheet content by calling
 * LocationSelectionBottomSheetContentModule.provideOriginContent with a LocationSelectionDelegate
 * from a Provider. The module instance stays fixed for the factory's lifetime, while the delegate
 * is looked up again on every get(). A null result from the module is turned into an exception.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent;

import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationSelectionBottomSheetContentModule_ProvideOriginContentFactory implements Factory<LocationSelectionBottomSheetContent> {
  private final LocationSelectionBottomSheetContentModule module;

  private final Provider<LocationSelectionDelegate> viewModelProvider;

  public LocationSelectionBottomSheetContentModule_ProvideOriginContentFactory(
      LocationSelectionBottomSheetContentModule module,
      Provider<LocationSelectionDelegate> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public LocationSelectionBottomSheetContent get() {
    return provideOriginContent(module, viewModelProvider.get());
  }

  public static LocationSelectionBottomSheetContentModule_ProvideOriginContentFactory create(
      LocationSelectionBottomSheetContentModule module,
      Provider<LocationSelectionDelegate> viewModelProvider) {
    return new LocationSelectionBottomSheetContentModule_ProvideOriginContentFactory(module, viewModelProvider);
  }

  public static LocationSelectionBottomSheetContent provideOriginContent(
      LocationSelectionBottomSheetContentModule instance, LocationSelectionDelegate viewModel) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing content fails here and not later in the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideOriginContent(viewModel));
  }
}
