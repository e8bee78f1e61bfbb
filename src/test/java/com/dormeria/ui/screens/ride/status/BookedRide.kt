package com.dormeria.ui.screens.ride.status

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.AppStart
import com.dormeria.R
import com.dormeria.passFirstRun
import com.dormeria.api.models.ApiBookingRequest
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiPassengerSelectionRequest
import com.dormeria.api.models.ApiPassengerType
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.api.models.ApiRideRequest
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.screens.main.MainActivity

/** Test helper of the ride jobs: a ride booked at the backend stand-in, opened as the bookings list opens it. */
object BookedRide {

    /** A new user signed up from the app's start and through the first-run screens, at ride creation. */
    fun signUp(phoneNumber: String): MainActivity = AppStart.signUp(AppStart.launch(), phoneNumber).also { passFirstRun(it) }

    /** Books a cash ride Main Station -> Stadium for the user of [phoneNumber], moved on [advances] times. */
    fun book(phoneNumber: String, advances: Int = 0): String = with(AppStart.backend) {
        synchronized(this) {
            val account = accounts.byId.values.first { it.user.phoneNumber == phoneNumber }
            fun stop(lat: Double, lng: Double) =
                ApiLocation(lat, lng, null, null, null, null, null, null, null, null, null, null, null, null, null, null, emptyList())
            val passenger = ApiPassengerSelectionRequest(ApiPassengerType.ADULT, false, false, false, false, false, null, null)
            val ride = rides.create(account, ApiRideRequest("city-shuttle", listOf(passenger), 0, stop(46.9489, 7.4393), stop(46.9630, 7.4650)))
            rides.book(rides.record(ride.id), account, ApiBookingRequest(ride.version, ApiPaymentMethod(ApiPaymentMethodType.CASH, null, null), null))
            ride.id
        }.also { id -> repeat(advances) { advance(id) } }
    }

    /** A card the user saved earlier, as the backend keeps it once Stripe has set it up. */
    fun saveCard(phoneNumber: String) = with(AppStart.backend) {
        synchronized(this) {
            val account = accounts.byId.values.first { it.user.phoneNumber == phoneNumber }
            account.paymentMethods += ApiPaymentMethod(ApiPaymentMethodType.STRIPE, "pm_card_visa",
                ApiPaymentMethod.Summary(ApiPaymentMethod.Summary.Kind.CREDIT_CARD, "Visa 4242", "2030-12-31", null))
        }
    }

    /** Opens the ride's status screen as the app does after booking (or, [fromBookings], as the bookings list does). */
    fun open(activity: MainActivity, rideId: String, fromBookings: Boolean = false) {
        activity.navigator.navigateTo(Destination.Ride.Status(rideId, fromBookings))
        AppStart.idleUntil { AppStart.topFragment(activity) is RideStatusFragment }
        AppStart.settle()
    }

    /** Opens the first ride of the bookings list as a user does: the drawer's booked rides, then the ride. */
    fun openFromBookings(activity: MainActivity) {
        activity.findViewById<DrawerLayout>(R.id.drawerLayout)!!.openDrawer(GravityCompat.START, false)
        AppStart.idle()
        val items = activity.findViewById<RecyclerView>(R.id.navigationViewItems)!!
        val label = activity.getString(R.string.nav_item_booked_rides)
        AppStart.await({ "no \"$label\" in the drawer" }) {
            (0 until items.childCount).map { items.getChildAt(it) }.firstOrNull { label in AppStart.texts(it) }
        }.performClick()
        AppStart.await({ "no ride in the list: " + AppStart.texts(activity.window.decorView) }) {
            AppStart.topFragment(activity)?.childFragmentManager?.fragments?.firstOrNull { it.isResumed }?.view
                ?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0)
        }.performClick()
        AppStart.idleUntil { AppStart.topFragment(activity) is RideStatusFragment }
        AppStart.settle()
    }

    /** Lets the app work until the screen's texts pass [test]; whether they do. */
    fun shows(activity: MainActivity, test: (List<String>) -> Boolean): Boolean =
        AppStart.idleUntil { test(AppStart.texts(activity.window.decorView)) }
}
