/*
 * Supplies DefaultBookingItineraryDelegate objects to Dagger from six Providers: the ride-creation
 * state knot, a clock, Android Resources, and formatters for time, time range and address. The
 * factory stores the providers unchanged. get() resolves every provider on each call and hands the
 * values to newInstance(), the only caller of the delegate constructor. create() is the static way
 * to build the factory from the providers.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking;

import android.content.res.Resources;

import com.dormeria.feature.ride.creation.domain.State;
import com.dormeria.ui.formatters.address.AddressFormatter;
import com.dormeria.ui.formatters.time.TimeFormatter;
import com.dormeria.ui.formatters.time.TimeRangeFormatter;
import com.dormeria.utils.datetime.TimeProvider;

import dagger.internal.Factory;

import de.halfbit.knot.CompositeKnot;

import javax.inject.Provider;

public final class DefaultBookingItineraryDelegate_Factory implements Factory<DefaultBookingItineraryDelegate> {
  private final Provider<CompositeKnot<State>> knotProvider;

  /**
   * Unlike its sibling fields, this one is named without the Provider suffix, but it is still a
   * Provider<TimeProvider>. get() calls timeProvider.get() to obtain the TimeProvider itself.
   */
  private final Provider<TimeProvider> timeProvider;

  /**
   * The delegate receives Android Resources directly rather than a Context, fetched fresh from
   * this provider per get() call.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<TimeRangeFormatter> timeRangeFormatterProvider;

  private final Provider<AddressFormatter> addressFormatterProvider;

  public DefaultBookingItineraryDelegate_Factory(Provider<CompositeKnot<State>> knotProvider,
      Provider<TimeProvider> timeProvider, Provider<Resources> resourcesProvider,
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeRangeFormatter> timeRangeFormatterProvider,
      Provider<AddressFormatter> addressFormatterProvider) {
    this.knotProvider = knotProvider;
    this.timeProvider = timeProvider;
    this.resourcesProvider = resourcesProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.timeRangeFormatterProvider = timeRangeFormatterProvider;
    this.addressFormatterProvider = addressFormatterProvider;
  }

  @Override
  public DefaultBookingItineraryDelegate get() {
    // No delegate instance is kept between calls, so every get() returns a new delegate built from
    // whatever the six providers return at that moment.
    return newInstance(knotProvider.get(), timeProvider.get(), resourcesProvider.get(), timeFormatterProvider.get(), timeRangeFormatterProvider.get(), addressFormatterProvider.get());
  }

  public static DefaultBookingItineraryDelegate_Factory create(
      Provider<CompositeKnot<State>> knotProvider, Provider<TimeProvider> timeProvider,
      Provider<Resources> resourcesProvider, Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeRangeFormatter> timeRangeFormatterProvider,
      Provider<AddressFormatter> addressFormatterProvider) {
    return new DefaultBookingItineraryDelegate_Factory(knotProvider, timeProvider, resourcesProvider, timeFormatterProvider, timeRangeFormatterProvider, addressFormatterProvider);
  }

  public static DefaultBookingItineraryDelegate newInstance(CompositeKnot<State> knot,
      TimeProvider timeProvider, Resources resources, TimeFormatter timeFormatter,
      TimeRangeFormatter timeRangeFormatter, AddressFormatter addressFormatter) {
    return new DefaultBookingItineraryDelegate(knot, timeProvider, resources, timeFormatter, timeRangeFormatter, addressFormatter);
  }
}
