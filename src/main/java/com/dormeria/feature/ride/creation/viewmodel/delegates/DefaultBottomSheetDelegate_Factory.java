/*
 * Supplies DefaultBottomSheetDelegate objects by holding seven providers: one for the
 * CompositeKnot<State> and six for bottom-sheet content objects covering time selection, origin
 * and destination location selection, fixed station, options and booking. get() resolves every
 * provider in declaration order and passes the results by position to newInstance, which calls the
 * delegate constructor. create builds the factory from the same seven providers in the same order.
 * All three entry points depend on parameter position, so the argument lists must stay in step
 * with one another and with the delegate's constructor.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates;

import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.BookingBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.FixedStationBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.LocationSelectionBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.OptionsBottomSheetContent;
import com.dormeria.feature.ride.creation.fragment.bottomsheetcontent.TimeSelectionBottomSheetContent;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultBottomSheetDelegate_Factory implements Factory<DefaultBottomSheetDelegate> {
  /**
   * Stores the state knot that is passed to the delegate first. It is stored as a provider, so it
   * is resolved on each get() and not when the factory is built.
   */
  private final Provider<CompositeKnot<State>> knotProvider;

  private final Provider<TimeSelectionBottomSheetContent> timeSelectionContentProvider;

  /**
   * This field and the next have the same type, LocationSelectionBottomSheetContent. The compiler
   * cannot catch a swap between origin and destination, so only their position in each argument
   * list keeps them apart.
   */
  private final Provider<LocationSelectionBottomSheetContent> originSelectionBottomSheetContentProvider;

  private final Provider<LocationSelectionBottomSheetContent> destinationSelectionBottomSheetContentProvider;

  private final Provider<FixedStationBottomSheetContent> fixedStationBottomSheetContentProvider;

  private final Provider<OptionsBottomSheetContent> optionsBottomSheetContentProvider;

  private final Provider<BookingBottomSheetContent> bookingBottomSheetContentProvider;

  /**
   * Stores each provider without calling it. No dependency is built until get() runs, which lets
   * the factory exist before its dependencies can be created.
   */
  public DefaultBottomSheetDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<TimeSelectionBottomSheetContent> timeSelectionContentProvider,
      Provider<LocationSelectionBottomSheetContent> originSelectionBottomSheetContentProvider,
      Provider<LocationSelectionBottomSheetContent> destinationSelectionBottomSheetContentProvider,
      Provider<FixedStationBottomSheetContent> fixedStationBottomSheetContentProvider,
      Provider<OptionsBottomSheetContent> optionsBottomSheetContentProvider,
      Provider<BookingBottomSheetContent> bookingBottomSheetContentProvider) {
    this.knotProvider = knotProvider;
    this.timeSelectionContentProvider = timeSelectionContentProvider;
    this.originSelectionBottomSheetContentProvider = originSelectionBottomSheetContentProvider;
    this.destinationSelectionBottomSheetContentProvider = destinationSelectionBottomSheetContentProvider;
    this.fixedStationBottomSheetContentProvider = fixedStationBottomSheetContentProvider;
    this.optionsBottomSheetContentProvider = optionsBottomSheetContentProvider;
    this.bookingBottomSheetContentProvider = bookingBottomSheetContentProvider;
  }

  @Override
  public DefaultBottomSheetDelegate get() {
    // Calls each provider once, left to right, so one get() makes seven provider requests and
    // returns a new delegate. The origin provider's value goes in third position and the
    // destination provider's in fourth, matching the constructor.
    return newInstance(knotProvider.get(), timeSelectionContentProvider.get(), originSelectionBottomSheetContentProvider.get(), destinationSelectionBottomSheetContentProvider.get(), fixedStationBottomSheetContentProvider.get(), optionsBottomSheetContentProvider.get(), bookingBottomSheetContentProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor. Keep the two origin and
   * destination providers in third and fourth position here as well.
   */
  public static DefaultBottomSheetDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider,
      Provider<TimeSelectionBottomSheetContent> timeSelectionContentProvider,
      Provider<LocationSelectionBottomSheetContent> originSelectionBottomSheetContentProvider,
      Provider<LocationSelectionBottomSheetContent> destinationSelectionBottomSheetContentProvider,
      Provider<FixedStationBottomSheetContent> fixedStationBottomSheetContentProvider,
      Provider<OptionsBottomSheetContent> optionsBottomSheetContentProvider,
      Provider<BookingBottomSheetContent> bookingBottomSheetContentProvider) {
    return new DefaultBottomSheetDelegate_Factory(knotProvider, timeSelectionContentProvider, originSelectionBottomSheetContentProvider, destinationSelectionBottomSheetContentProvider, fixedStationBottomSheetContentProvider, optionsBottomSheetContentProvider, bookingBottomSheetContentProvider);
  }

  /**
   * Builds the delegate directly from ready instances. Tests or other callers can use it to skip
   * providers, but the two LocationSelectionBottomSheetContent arguments are still told apart only
   * by position.
   */
  public static DefaultBottomSheetDelegate newInstance(CompositeKnot<State> knot,
      TimeSelectionBottomSheetContent timeSelectionBottomSheetContent,
      LocationSelectionBottomSheetContent originSelectionBottomSheetContent,
      LocationSelectionBottomSheetContent destinationSelectionBottomSheetContent,
      FixedStationBottomSheetContent fixedStationBottomSheetContent,
      OptionsBottomSheetContent optionsBottomSheetContent,
      BookingBottomSheetContent bookingBottomSheetContent) {
    return new DefaultBottomSheetDelegate(knot, timeSelectionBottomSheetContent, originSelectionBottomSheetContent, destinationSelectionBottomSheetContent, fixedStationBottomSheetContent, optionsBottomSheetContent, bookingBottomSheetContent);
  }
}
