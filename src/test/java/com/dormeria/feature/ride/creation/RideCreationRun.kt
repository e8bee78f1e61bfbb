package com.dormeria.feature.ride.creation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dormeria.AppStart
import com.dormeria.R
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.passFirstRun
import com.dormeria.ui.screens.main.MainActivity
import com.dormeria.ui.screens.splash.SplashFragment
import com.shawnlin.numberpicker.NumberPicker
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Takes ride creation from the app's start as a user does, for the ride-creation tests. */
object RideCreationRun {

    /** A new user signs up and passes the first-run screens: the app shows ride creation's time step. */
    fun start(phoneNumber: String): MainActivity {
        val controller = AppStart.launch()
        return AppStart.signUp(controller, phoneNumber).also { passFirstRun(it) }
    }

    /** Taps the visible text (or the nearest parent that takes taps) and lets the app come to rest. */
    fun click(activity: MainActivity, text: String) {
        var view: View = AppStart.await({ "no \"$text\" on the screen: " + AppStart.texts(activity.window.decorView) }) {
            views(activity.window.decorView).firstOrNull { it is TextView && it !is EditText && it.isShown && it.text.toString() == text }
        }
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        AppStart.settle()
    }

    /** On the origin or destination step: opens the search, types [query] and picks [result]. */
    fun search(activity: MainActivity, query: String, result: String) {
        AppStart.view<View>(activity, R.id.locationTextView).performClick()
        AppStart.view<EditText>(activity, R.id.searchEditText).setText(query)
        AppStart.settle()
        click(activity, result)
    }

    /**
     * On the "Choose a station" sheet: turns the station wheel to [station] and confirms it. The wheel turns in
     * animation frames, so the clock moves on and the picker scrolls, as a device's frames do.
     */
    fun pickStation(activity: MainActivity, station: String) {
        check(AppStart.idleUntil { AppStart.texts(activity.window.decorView).contains("Choose a station") }) { "no station sheet: " + AppStart.texts(activity.window.decorView) }
        val picker = activity.findViewById<NumberPicker>(R.id.stationPicker)!!
        val index = picker.displayedValues.indexOf(station)
        picker.smoothScrollToPosition(index)
        check(AppStart.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); picker.computeScroll(); picker.value == index }) { "the wheel stays at " + picker.value }
        click(activity, "Confirm")
    }

    /** Time now, the origin and destination from the search, on to the booking step. */
    fun toBooking(activity: MainActivity, origin: String, destination: String) {
        click(activity, "Now")
        search(activity, origin, origin)
        click(activity, "Confirm")
        search(activity, destination, destination)
        click(activity, "Confirm")
        click(activity, "Continue")
    }

    /** The signed-up user's newest ride that the backend stand-in holds. */
    fun currentRide(): ApiRideResponse = AppStart.backend.rides.current(AppStart.backend.accounts.byId.values.last())

    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
