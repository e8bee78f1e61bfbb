package com.dormeria.ui.screens.main

import android.view.View
import android.widget.EditText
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

/** App-wide notices over any screen: an open incident, an outdated app version, an expired session. */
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
        controller.pause().stop()
        controller.start().resume()
        AppStart.idle(40)
        assertTrue(AppStart.texts(activity.window.decorView).containsAll(listOf("Shuttles delayed", "Snow slows the shuttles down.")))

        AppStart.backend.minimumClientVersion = "99.0"
        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_booked_rides)
        AppStart.idle(40)
        val update = AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals(listOf("Update required", "Version 3.12.0 of this app is no longer supported. Please update it.", "Update"), update)
        AppStart.backend.minimumClientVersion = null
        ShadowDialog.getLatestDialog().dismiss()

        // A redeem that ends in a 401 shows no error of its own (the bookings list would show one over the message).
        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_referrals)
        AppStart.backend.accounts.delete(AppStart.backend.accounts.byId.values.single())
        AppStart.topFragment(activity)!!.requireView().findViewById<EditText>(R.id.redeemEditText)!!.setText("NOPE0000")
        AppStart.idle()
        AppStart.topFragment(activity)!!.requireView().findViewById<View>(R.id.redeemButton)!!.performClick()
        // The snackbar shows once a frame has laid it out.
        assertTrue(AppStart.idleUntil { AppStart.textsInTree(activity.window.decorView).contains("Your session has expired. Please log in again.") })
        assertTrue(AppStart.topFragment(activity) is PhoneNumberFragment)
    }
}
