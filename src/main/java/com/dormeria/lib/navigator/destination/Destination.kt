package com.dormeria.lib.navigator.destination

import android.os.Parcelable
import com.dormeria.domain.map.models.Point
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.creation.Setting
import com.dormeria.lib.ticketing.model.Ticket
import kotlinx.parcelize.Parcelize

/**
 * A screen the navigator can show. The FragmentFactory turns each destination into its Fragment;
 * destinations are kept in saved state, so every one is Parcelable.
 */
sealed class Destination : Parcelable {

    sealed class Generic : Destination() {
        @Parcelize data object Splash : Generic()
        @Parcelize data object TrackingPrimer : Generic()
        @Parcelize data object PermissionRationale : Generic()
        @Parcelize data object Support : Generic()
        @Parcelize data object ProductPickerPrimer : Generic()
        @Parcelize data object MarketingPrimer : Generic()
        @Parcelize data object FailedPaymentPrimer : Generic()
        @Parcelize data object MissingEmail : Generic()
    }

    sealed class User : Destination() {
        @Parcelize data object Account : User()
        @Parcelize data object Authentication : User()
        @Parcelize data object Discounts : User()
        @Parcelize data object Registration : User()
        @Parcelize data object Onboarding : User()
        @Parcelize data object Referrals : User()

        /** The message list; [Message] opens one message of it. */
        @Parcelize data object MessageCenter : User() {
            @Parcelize data class Message(val id: String) : User()
        }
    }

    @Parcelize
    data class Bookings(val navigateToFailedPayments: Boolean) : Destination()

    sealed class Ride : Destination() {
        @Parcelize
        data class Creation(
            val productId: String? = null,
            val origin: Setting<Point>? = null,
            val destination: Setting<Point>? = null,
            val bookingTime: Setting<BookingTime>? = null,
        ) : Ride()

        @Parcelize data class Booking(val rideId: String) : Ride()

        @Parcelize data class Status(val rideId: String, val fromBookings: Boolean) : Ride()

        @Parcelize data class Ticketing(val ticket: Ticket) : Ride()
    }

    sealed class Payment : Destination() {
        @Parcelize data object Overview : Payment()

        sealed class CreditCards : Payment() {
            @Parcelize data object List : CreditCards()
            @Parcelize data object CreateWithStripe : CreditCards()
            @Parcelize data class CreateWithLogPay(val url: String? = null) : CreditCards()
        }

        sealed class Sepa : Payment() {
            @Parcelize data object List : Sepa()
            @Parcelize data object CreateWithStripe : Sepa()
            @Parcelize data class CreateWithLogPay(val url: String? = null) : Sepa()
        }

        sealed class Paypal : Payment() {
            @Parcelize data object List : Paypal()
            @Parcelize data object CreateWithBraintree : Paypal()
        }

        /** The LogPay account screen, and where to go once the account is set up. */
        @Parcelize
        data class LogPayAccount(val redirection: Redirection) : Payment() {
            enum class Redirection { BACK, CARD, SEPA_DEBIT, PAYPAL }
        }
    }
}
