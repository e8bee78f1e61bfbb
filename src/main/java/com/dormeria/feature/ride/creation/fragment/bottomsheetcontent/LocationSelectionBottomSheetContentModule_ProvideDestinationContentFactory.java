/*
 * Obtains the destination-selection bottom sheet content by calling
 * LocationSelectionBottomSheetContentModule.provideDestinationContent with a
 * LocationSelectionDelegate from a Provider. The module instance is held for the factory's
 * lifetime, while the delegate is resolved again on each get(). A null result from the module is
 * rejected instead of being passed on to the caller.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent;

import com.dormeria.feature.ride.creation.viewmodel.delegates.LocationSelectionDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationSelectionBottomSheetContentModule_ProvideDestinationContentFactory implements Factory<LocationSelectionBottomSheetContent> {
  private final LocationSelectionBottomSheetContentModule module;

  private final Provider<LocationSelectionDelegate> viewModelProvider;

  public LocationSelectionBottomSheetContentModule_ProvideDestinationContentFactory(
      LocationSelectionBottomSheetContentModule module,
      Provider<LocationSelectionDelegate> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public LocationSelectionBottomSheetContent get() {
    return provideDestinationContent(module, viewModelProvider.get());
  }

  public static LocationSelectionBottomSheetContentModule_ProvideDestinationContentFactory create(
      LocationSelectionBottomSheetContentModule module,
      Provider<LocationSelectionDelegate> viewModelProvider) {
    return new LocationSelectionBottomSheetContentModule_ProvideDestinationContentFactory(module, viewModelProvider);
  }

  public static LocationSelectionBottomSheetContent provideDestinationContent(
      LocationSelectionBottomSheetContentModule instance, LocationSelectionDelegate viewModel) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // every caller of this method receives non-null content or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideDestinationContent(viewModel));
  }
}
