package com.dormeria.ui.screens.bookings

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.api.models.ApiCancellationReason
import com.dormeria.api.models.ApiRatingRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.feature.ride.creation.RideCreationRun
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.ui.screens.main.MainActivity
import com.dormeria.ui.screens.main.MainScreenSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/**
 * The user's rides from the drawer: tabs, a finished ride's options (book again, book the return ride), the
 * failed-payments tab, paging, pull to refresh, an operator's cancellation without a fee.
 */
@RunWith(AppTestRunner::class)
class BookingsFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aFinishedRideOffersItsOptionsIsBookedAgainAndBackAndAFailedPaymentGetsItsTab() {
        val activity = MainScreenSteps.start()
        val rideId = MainScreenSteps.bookRide()
        finish(rideId, 3)
        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_booked_rides)
        val screen = AppStart.topFragment(activity)!!.requireView()
        AppStart.idleUntil { AppStart.texts(screen).containsAll(listOf("My rides", "Active", "Finished", "No rides yet")) }
        assertTrue(AppStart.texts(screen).containsAll(listOf("My rides", "Active", "Finished", "No rides yet")))

        MainScreenSteps.click(screen, "Finished")
        MainScreenSteps.settle(activity)
        AppStart.idleUntil { AppStart.texts(screen).containsAll(listOf("From Main Station", "To Market Square", "CHF3.90 by Cash")) }
        val finished = AppStart.texts(screen)
        assertTrue(finished.toString(), finished.containsAll(listOf("From Main Station", "To Market Square", "CHF3.90 by Cash")))
        visibleList(activity).getChildAt(0).findViewById<View>(R.id.moreButton)!!.performClick()
        AppStart.idleUntil { "Book again" in AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        val options = AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(options.toString(), options.containsAll(listOf("Book again", "Book return ride", "Ticket", "Ride receipt", "Support")))
        MainScreenSteps.click(ShadowDialog.getLatestDialog().window!!.decorView, "Book again")
        MainScreenSteps.settle(activity)
        AppStart.idleUntil { AppStart.topFragment(activity) is RideCreationFragment }
        assertTrue(AppStart.topFragment(activity) is RideCreationFragment)
        // The ride's points are looked up on the device (stubs/geocoder); the pick-up is no station then, so the
        // product asks for a station as the destination, and the user picks the ride's.
        val again = bookNow(activity, "Market Square")
        assertEquals(listOf(46.9489 to 7.4393, 46.9480 to 7.4474), listOf(again.origin, again.destination).map { it.lat to it.lng })
        assertEquals(listOf("Bahnhofplatz 10", "Market Square"), listOf(again.origin, again.destination).map { it.locationName })

        // While a ride is current, the finished ones offer no options: the new ride ends first.
        finish(again.id, 4)
        val back = bookFromFinished(activity, "Book return ride", "Main Station")
        assertEquals(listOf(46.9480 to 7.4474, 46.9489 to 7.4393), listOf(back.origin, back.destination).map { it.lat to it.lng })
        assertEquals(listOf("Bern", "Main Station"), listOf(back.origin, back.destination).map { it.locationName })

        // Each stop is named on the device: a finished ride to the Stadium is booked back, one from the University again.
        finish(back.id, 4)
        finish(MainScreenSteps.bookRide(stops = "main-station" to "stadium"), 3)
        val back2 = bookFromFinished(activity, "Book return ride", "Main Station")
        assertEquals(listOf(46.9630 to 7.4650, 46.9489 to 7.4393), listOf(back2.origin, back2.destination).map { it.lat to it.lng })
        assertEquals(listOf("Papiermühlestrasse 71", "Main Station"), listOf(back2.origin, back2.destination).map { it.locationName })
        finish(back2.id, 4)
        finish(MainScreenSteps.bookRide(stops = "university" to "market-square"), 3)
        val again2 = bookFromFinished(activity, "Book again", "Market Square")
        assertEquals(listOf(46.9530 to 7.4380, 46.9480 to 7.4474), listOf(again2.origin, again2.destination).map { it.lat to it.lng })
        assertEquals(listOf("Hochschulstrasse 4", "Market Square"), listOf(again2.origin, again2.destination).map { it.locationName })

        AppStart.backend.rides.failPayment(AppStart.backend.rides.record(rideId))
        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_booked_rides)
        AppStart.idleUntil { AppStart.texts(AppStart.topFragment(activity)!!.requireView()).contains("Failed payments") }
        assertTrue(AppStart.texts(AppStart.topFragment(activity)!!.requireView()).contains("Failed payments"))
    }

    @Test
    fun finishedRidesLoadPageByPageAndANewRideShowsAfterPullToRefresh() {
        val activity = MainScreenSteps.start("+41791234568")
        repeat(11) { AppStart.backend.cancel(MainScreenSteps.bookRide("+41791234568"), ApiCancellationReason.DRIVER_CANCELLED) }
        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_booked_rides)
        MainScreenSteps.click(AppStart.topFragment(activity)!!.requireView(), "Finished")
        MainScreenSteps.settle(activity)
        val list = AppStart.await({ "no list" }) { runCatching { visibleList(activity) }.getOrNull()?.takeIf { it.adapter!!.itemCount == 10 } }
        assertEquals(10, list.adapter!!.itemCount)
        list.scrollBy(0, 100_000)
        AppStart.idleUntil { list.adapter!!.itemCount == 11 }
        assertEquals(11, list.adapter!!.itemCount)
        assertTrue(AppStart.texts(list.getChildAt(0)).contains("CANCELLED"))

        finish(MainScreenSteps.bookRide("+41791234568"), 3)
        list.scrollBy(0, -100_000)
        pullToRefresh(list.parent.parent as SwipeRefreshLayout)
        AppStart.idleUntil { list.adapter!!.itemCount == 10 && AppStart.texts(list.getChildAt(0)).drop(1) == listOf("From Main Station", "To Market Square", "CHF3.90 by Cash") }
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals(listOf("From Main Station", "To Market Square", "CHF3.90 by Cash"), AppStart.texts(list.getChildAt(0)).drop(1))
        // An operator's cancellation charges nothing: the list and the ride's status screen say so.
        assertEquals(listOf("From Main Station", "To Market Square", "CHF0.00 by Cash", "CANCELLED"), AppStart.texts(list.getChildAt(1)).drop(1))
        list.getChildAt(1).performClick()
        assertTrue(AppStart.idleUntil { AppStart.texts(activity.window.decorView).containsAll(listOf("Details", "Done")) })
        assertFalse(AppStart.texts(activity.window.decorView).toString(), AppStart.texts(activity.window.decorView).any { it.contains("a fee is charged") })
    }

    /** Moves the ride on [advances] times at the backend and rates it: it is finished. */
    private fun finish(rideId: String, advances: Int) {
        repeat(advances) { AppStart.backend.advance(rideId) }
        val record = AppStart.backend.rides.record(rideId)
        AppStart.backend.rides.rate(record, ApiRatingRequest(record.ride.version, 5, null, null, null, null, null, null))
    }

    /** In My rides, Finished: [option] of the newest ride, then booked now to [station] (no ride is current). */
    private fun bookFromFinished(activity: MainActivity, option: String, station: String): ApiRideResponse {
        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_booked_rides)
        MainScreenSteps.click(AppStart.topFragment(activity)!!.requireView(), "Finished")
        MainScreenSteps.settle(activity)
        visibleList(activity).getChildAt(0).findViewById<View>(R.id.moreButton)!!.performClick()
        AppStart.idleUntil { option in AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        MainScreenSteps.click(ShadowDialog.getLatestDialog().window!!.decorView, option)
        MainScreenSteps.settle(activity)
        return bookNow(activity, station)
    }

    /** On ride creation's time step: now, [station] as the destination, on through the options, and books; returns the ride the backend stand-in booked. */
    private fun bookNow(activity: MainActivity, station: String): ApiRideResponse {
        val account = AppStart.backend.accounts.byId.values.first { it.user.phoneNumber == "+41791234567" }
        fun booked() = runCatching { synchronized(AppStart.backend) { AppStart.backend.rides.current(account) } }.getOrNull()?.takeIf { it.booking != null }
        val before = booked()?.id
        fun tap(text: String) {
            assertTrue(text, AppStart.idleUntil { AppStart.texts(activity.window.decorView).contains(text) })
            RideCreationRun.click(activity, text)
        }
        tap("Now")
        RideCreationRun.pickStation(activity, station)
        assertTrue(AppStart.idleUntil { AppStart.texts(activity.window.decorView).contains("Continue") })
        // The options step asks once whether the user has a public transport ticket.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { MainScreenSteps.click(it.window!!.decorView, "No") }
        tap("Continue")
        tap("Book")
        assertTrue(AppStart.idleUntil { booked().let { it != null && it.id != before } })
        return booked()!!
    }

    /**
     * Pulls the list down with a finger. The layout calls its refresh listener when its spinner's view animation
     * ends, which happens in drawn frames that Robolectric doesn't draw: the test calls the listener then.
     */
    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)
            .forEach { (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, layout.width / 2f, y, 0)) }
        assertTrue(layout.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppStart.idle()
    }

    private fun visibleList(activity: MainActivity): RecyclerView =
        activity.findViewById<View>(R.id.workflow)!!.let { root ->
            fun lists(view: View): List<RecyclerView> = when (view) {
                is android.view.ViewGroup -> listOfNotNull(view as? RecyclerView) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
                else -> emptyList()
            }
            lists(root).first { it.isShown && it.id == R.id.recyclerView && it.childCount > 0 }
        }
}
