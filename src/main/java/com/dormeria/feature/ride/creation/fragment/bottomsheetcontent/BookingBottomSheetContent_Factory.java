/*
 * Constructs BookingBottomSheetContent around a BookingViewModel obtained from a Provider, so the
 * dependency graph decides where that view model comes from.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent;

import com.dormeria.feature.ride.creation.viewmodel.BookingViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingBottomSheetContent_Factory implements Factory<BookingBottomSheetContent> {
  private final Provider<BookingViewModel> viewModelProvider;

  public BookingBottomSheetContent_Factory(Provider<BookingViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public BookingBottomSheetContent get() {
    // Creates a new content object per call; whether the view model is shared depends on how the
    // passed provider is scoped.
    return newInstance(viewModelProvider.get());
  }

  public static BookingBottomSheetContent_Factory create(
      Provider<BookingViewModel> viewModelProvider) {
    return new BookingBottomSheetContent_Factory(viewModelProvider);
  }

  public static BookingBottomSheetContent newInstance(BookingViewModel viewModel) {
    return new BookingBottomSheetContent(viewModel);
  }
}
