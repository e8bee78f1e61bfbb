/*
 * Drives the main screen's navigation drawer end to end against a backend started once for the
 * whole class. The first test reads the drawer's texts in order and follows the imprint link. It
 * then opens the account item and finally logs out to the phone number screen. The second test
 * adds a product to the backend's catalog, switches to it in the product picker and checks that a
 * ride booked afterwards carries that product's id. Both tests share one catalog, so the second
 * removes its extra product in a finally block.
 */
package com.dormeria.ui.screens.main

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.feature.ride.creation.RideCreationRun
import com.dormeria.feature.user.login.phonenumber.PhoneNumberFragment
import com.dormeria.ui.screens.account.manage.ManageAccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The drawer of a signed-up user: name, items to their screens, imprint, log out. */
@RunWith(AppTestRunner::class)
class NavigationDrawerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theDrawerShowsTheUserAndLeadsToTheScreensTheImprintAndTheLogOut() {
        val activity = MainScreenSteps.start()
        MainScreenSteps.openDrawer(activity)
        val drawer = activity.findViewById<View>(R.id.navigationView)!!
        val items = listOf("Account", "Messages", "My rides", "Payment", "Promotions", "Invite friends", "Support", "Anna Muster", "Imprint", "Log out", "3.12.0")
        // idleUntil's result is not used here, so the assertion below restates the expected list
        // and reports the actual texts if the drawer never matched.
        AppStart.idleUntil { AppStart.texts(drawer) == items }
        assertEquals(items, AppStart.texts(drawer))
        // Both labels must be hidden for this user. The second test adds a second product to the
        // catalog and then expects the product label to show the current product's name.
        assertFalse(activity.findViewById<View>(R.id.environmentTextView)!!.isShown)
        assertFalse(activity.findViewById<View>(R.id.productTextView)!!.isShown)

        MainScreenSteps.click(drawer, "Imprint")
        // Robolectric only records the started activity. nextStartedActivity takes that record,
        // whose data must be the catalog's imprint URL.
        assertEquals(AppStart.backend.catalog.client.imprintUrl, shadowOf(activity).nextStartedActivity.dataString)

        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_account)
        AppStart.idleUntil { AppStart.topFragment(activity) is ManageAccountFragment }
        assertTrue(AppStart.topFragment(activity) is ManageAccountFragment)

        // Returns from the account screen and lets the main screen settle before the drawer is
        // opened again, because the log out item lives in that drawer.
        activity.onBackPressed()
        MainScreenSteps.settle(activity)
        MainScreenSteps.openDrawer(activity)
        MainScreenSteps.click(drawer, "Log out")
        MainScreenSteps.settle(activity)
        AppStart.idleUntil { AppStart.topFragment(activity) is PhoneNumberFragment }
        assertTrue(AppStart.topFragment(activity) is PhoneNumberFragment)
    }

    @Test
    fun theProductPickerSwitchesRideCreationToTheChosenProduct() {
        val catalog = AppStart.backend.catalog
        // The new product is a copy of the catalog's main product with its own id, name and
        // description. The picker texts and the final productId check below depend on these three
        // values.
        catalog.otherProducts += catalog.product.copy(id = "night-shuttle", name = "Night shuttle", description = "Rides at night")
        try {
            // A phone number is passed here, while the first test starts with the default.
            val activity = MainScreenSteps.start("+41791234570")
            MainScreenSteps.openDrawer(activity)
            val product = activity.findViewById<TextView>(R.id.productTextView)!!
            AppStart.idleUntil { product.text == "City shuttle" }
            assertEquals("City shuttle", product.text)
            // The dialog that was shown before the click is remembered, so the wait below accepts
            // only a different AlertDialog that is showing.
            val before = ShadowDialog.getLatestDialog()
            product.performClick()
            val picker = AppStart.await({ "no product picker" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing } }
            // The picker shows a title, then each product's name followed by its description, then
            // the Select button, in that order.
            val choices = listOf("Choose your area", "City shuttle", "On-demand rides between the city's stops", "Night shuttle", "Rides at night", "Select")
            AppStart.idleUntil { AppStart.texts(picker.window!!.decorView) == choices }
            assertEquals(choices, AppStart.texts(picker.window!!.decorView))
            MainScreenSteps.click(picker.window!!.decorView, "Night shuttle")
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waits for both the label change and the confirmation text anywhere in the activity's
            // view tree, because they may arrive at different times.
            AppStart.idleUntil { product.text == "Night shuttle" && AppStart.textsInTree(activity.window.decorView).contains("Switched to Night shuttle") }
            assertEquals("Night shuttle", product.text)
            assertTrue(AppStart.textsInTree(activity.window.decorView).contains("Switched to Night shuttle"))

            // Leaves the drawer and books a ride between two stops.
            activity.onBackPressed()
            MainScreenSteps.settle(activity)
            RideCreationRun.toBooking(activity, "Main Station", "Hospital")
            // currentRide() throws until a ride exists, so runCatching turns it into a condition
            // that can be polled.
            AppStart.idleUntil { runCatching { RideCreationRun.currentRide() }.isSuccess }
            assertEquals("night-shuttle", RideCreationRun.currentRide().productId)
        } finally {
            // The extra product is removed even when an assertion above fails, because the catalog
            // outlives this test.
            catalog.otherProducts.clear()
        }
    }
}
