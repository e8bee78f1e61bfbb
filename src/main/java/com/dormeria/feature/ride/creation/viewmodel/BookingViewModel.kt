/*
 * Bundles the booking, payment selection, itinerary and ride cancellation behaviour into one
 * injectable object through Kotlin interface delegation. Each call on one of the four interfaces
 * goes straight to the delegate injected for that interface, and this class adds no state or logic
 * of its own.
 */
package com.dormeria.feature.ride.creation.viewmodel

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingItineraryDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.CancelRideDelegate
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.PaymentSelectionDelegate
import javax.inject.Inject

/**
 * The scope annotation means one instance per ride creation component, so every consumer in that
 * component talks to the same four delegates.
 */
@RideCreationScope
internal class BookingViewModel @Inject constructor(
    bookingDelegate: BookingDelegate,
    paymentSelectionDelegate: PaymentSelectionDelegate,
    bookingItineraryDelegate: BookingItineraryDelegate,
    cancelRideDelegate: CancelRideDelegate,
) : BookingDelegate by bookingDelegate,
    PaymentSelectionDelegate by paymentSelectionDelegate,
    BookingItineraryDelegate by bookingItineraryDelegate,
    CancelRideDelegate by cancelRideDelegate
