package com.dormeria.ui.screens.main

import android.app.Application
import android.app.Service
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.drawerlayout.widget.DrawerLayout
import com.dormeria.AppStart
import com.dormeria.R
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiPassengerSelectionRequest
import com.dormeria.api.models.ApiPassengerType
import com.dormeria.domain.payment.actions.util.toApiPaymentMethod
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.api.models.ApiRideRequest
import com.dormeria.api.models.ApiStation
import com.dormeria.api.models.ApiBookingRequest
import com.dormeria.composeTexts
import com.dormeria.passFirstRun
import com.dormeria.standin.Account
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.Instant

/** Steps of a signed-up user on the main screen: the drawer and what the user has booked. */
object MainScreenSteps {

    /** Launches the app and signs a new user up through the first-run screens, to ride creation. */
    fun start(phoneNumber: String = "+41791234567"): MainActivity =
        AppStart.signUp(AppStart.launch(), phoneNumber).also { passFirstRun(it) }

    /**
     * Runs the services the app has started since the last call, as the system does on a device
     * (Robolectric only records the start); returns their class names.
     */
    fun runStartedServices(): List<String> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val ran = mutableListOf<String>()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            val service = Class.forName(intent.component!!.className) as Class<Service>
            Robolectric.buildService(service, intent).create().startCommand(0, ran.size + 1)
            ran += service.simpleName
            AppStart.idle()
        }
        return ran
    }

    /** Lets animations run: the clock moves on and the drawer's slide goes on, as a device's frames do. */
    fun settle(activity: MainActivity) {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)!!
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            drawer.computeScroll()
        }
        AppStart.idle()
    }

    /** Opens the drawer with the screen's menu button and taps the item with the text [item]. */
    fun openDrawerItem(activity: MainActivity, @StringRes item: Int) {
        val before = AppStart.topFragment(activity)
        openDrawer(activity)
        click(activity.findViewById(R.id.navigationView)!!, activity.getString(item))
        settle(activity)
        AppStart.idleUntil { AppStart.topFragment(activity).let { it != null && it !== before } }
        AppStart.settle()
    }

    fun openDrawer(activity: MainActivity) {
        val menu = activity.findViewById<View>(R.id.menuButton)?.takeIf { it.isShown }
        (menu ?: activity.findViewById<View>(R.id.ioki_toolbar)!!.let { toolbar ->
            (toolbar as androidx.appcompat.widget.Toolbar).getChildAt(0)
        }).performClick()
        settle(activity)
    }

    /** Taps the shown view with [text] (or its nearest clickable parent). */
    fun click(root: View, text: String) {
        val view = AppStart.await({ "no \"$text\" in ${AppStart.texts(root)}" }) { find(root, text) }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        AppStart.settle()
    }

    fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Performs [action] (e.g. SemanticsActions.OnClick) on the Compose node under [root] that shows
     * the text (in any case, as buttons may show it in capitals) or content description [label], or on its nearest parent that has the action.
     */
    fun composeAction(root: View, label: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) {
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        val node = AppStart.await({ "no \"$label\" in " + composeTexts(root) }) {
            roots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals(label, ignoreCase = true) } == true ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
            }
        }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(action) != null }.config[action].action!!.invoke()
        AppStart.settle()
    }

    /**
     * Books a ride between two stops (by id) for the user of [phoneNumber] at the backend, paid in cash, and
     * lets a driver accept it; returns its id.
     */
    fun bookRide(phoneNumber: String = "+41791234567", stops: Pair<String, String> = "main-station" to "market-square"): String = synchronized(AppStart.backend) {
        val backend = AppStart.backend
        val account: Account = backend.accounts.byId.values.first { it.user.phoneNumber == phoneNumber }
        val (from, to) = backend.catalog.stations.let { all -> all.first { it.id == stops.first } to all.first { it.id == stops.second } }
        fun location(stop: ApiStation, time: Instant?) = with(stop) {
            ApiLocation(lat, lng, locationName, streetName, streetNumber, postalCode, city, county, country, null, time, null, id, null, null, null, emptyList())
        }
        val passenger = ApiPassengerSelectionRequest(ApiPassengerType.ADULT, false, false, false, false, false, null, null)
        val ride = backend.rides.create(account, ApiRideRequest(backend.catalog.product.id, listOf(passenger), 0,
            location(from, Instant.now().plusSeconds(300)), location(to, null)))
        backend.rides.book(backend.rides.record(ride.id), account,
            ApiBookingRequest(ride.version, PaymentMethod.Cash.toApiPaymentMethod(), null))
        backend.advance(ride.id)
        ride.id
    }
}
