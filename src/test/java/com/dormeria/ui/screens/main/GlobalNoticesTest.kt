/*
 * One test walks through three app-wide notices, in order, on a single signed-up session. First,
 * an incident opened at the backend's status page is shown after the activity is paused and
 * resumed. Second, an update dialog appears once the backend's minimum version is above the app's.
 * Third, the app returns to the phone-number screen after the account is deleted at the backend.
 * The version requirement is cleared, and its dialog dismissed, before the last step.
 */
package com.dormeria.ui.screens.main

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.feature.user.login.phonenumber.PhoneNumberFragment
import com.dormeria.passFirstRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** App-wide notices over any screen: an open incident, an outdated app version, an expired session (back to the login). */
@RunWith(AppTestRunner::class)
class GlobalNoticesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun anIncidentAnOutdatedVersionAndAnExpiredSessionAreShown() {
        val controller = AppStart.launch()
        val activity = AppStart.signUp(controller).also { passFirstRun(it) }
        AppStart.backend.statusPage.open(mapOf("name" to "Shuttles delayed", "body" to "Snow slows the shuttles down."))
        // The activity is taken through stop and back to resume after the incident opens, and the
        // test then waits for the incident's title and body in the window.
        controller.pause().stop()
        controller.start().resume()
        AppStart.idleUntil { AppStart.texts(activity.window.decorView).containsAll(listOf("Shuttles delayed", "Snow slows the shuttles down.")) }
        assertTrue(AppStart.texts(activity.window.decorView).containsAll(listOf("Shuttles delayed", "Snow slows the shuttles down.")))

        // "99.0" is above this app's version, so the next screen change must show the update
        // dialog with exactly its title, message and button, in that order.
        AppStart.backend.minimumClientVersion = "99.0"
        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_booked_rides)
        AppStart.idleUntil { ShadowDialog.getLatestDialog()?.let { AppStart.texts(it.window!!.decorView).firstOrNull() } == "Update required" }
        val update = AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals(listOf("Update required", "Version 3.12.0 of this app is no longer supported. Please update it.", "Update"), update)
        // Cleared before the dismissal, so the following steps run without a version requirement.
        AppStart.backend.minimumClientVersion = null
        ShadowDialog.getLatestDialog().dismiss()

        // single relies on this sign-up being the only account in this class's backend. The
        // Finished tab's next request then finds no account, and the app falls back to login.
        AppStart.backend.accounts.delete(AppStart.backend.accounts.byId.values.single())
        MainScreenSteps.click(AppStart.topFragment(activity)!!.requireView(), "Finished")
        AppStart.idleUntil { AppStart.topFragment(activity) is PhoneNumberFragment }
        // The session-expired message is left to UserUnauthorizedViewModelTest: its snackbar races with the list's own error.
        assertTrue(AppStart.topFragment(activity) is PhoneNumberFragment)
    }
}
