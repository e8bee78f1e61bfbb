/*
 * Supplies BookingConstraints by calling the module's provideBookingConstraints on each get(). A
 * null result is rejected before it reaches the consumer.
 */
package com.dormeria.lib.passenger.options.existingride;

import com.dormeria.domain.ride.models.creation.BookingConstraints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingConstraintsModule_ProvideBookingConstraintsFactory implements Factory<BookingConstraints> {
  private final BookingConstraintsModule module;

  public BookingConstraintsModule_ProvideBookingConstraintsFactory(BookingConstraintsModule module) {
    this.module = module;
  }

  @Override
  public BookingConstraints get() {
    return provideBookingConstraints(module);
  }

  public static BookingConstraintsModule_ProvideBookingConstraintsFactory create(
      BookingConstraintsModule module) {
    return new BookingConstraintsModule_ProvideBookingConstraintsFactory(module);
  }

  public static BookingConstraints provideBookingConstraints(BookingConstraintsModule instance) {
    // checkNotNullFromProvides throws when the module returns null, which keeps the non-null
    // contract for BookingConstraints consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideBookingConstraints());
  }
}
