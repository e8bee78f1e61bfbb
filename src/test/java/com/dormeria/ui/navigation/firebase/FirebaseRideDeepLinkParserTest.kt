/*
 * Signs a user up, books two rides, and launches the app's start intent carrying the older ride's
 * id as the Firebase ride extra. It then waits until the ride status screen shows the arrival
 * text. Afterwards it asserts the screen and the text separately, so a failure shows which of the
 * two was missed.
 */
package com.dormeria.ui.navigation.firebase

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.IokiApp
import com.dormeria.ui.screens.main.MainActivity
import com.dormeria.ui.screens.ride.status.BookedRide
import com.dormeria.ui.screens.ride.status.RideStatusFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job: a tap on a ride notification opens that ride. */
@RunWith(AppTestRunner::class)
class FirebaseRideDeepLinkParserTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aRideNotificationOpensTheRide() {
        val phone = "+41791110007"
        BookedRide.signUp(phone).finish()
        // The notification is about the older of two rides; the app on its own opens the newer, current one.
        val rideId = BookedRide.book(phone, advances = 2)
        BookedRide.book(phone, advances = 1)
        val app = ApplicationProvider.getApplicationContext<IokiApp>()
        // The launcher intent carries the ride id under FIREBASE_RIDE_ID, as a tapped notification
        // would.
        val activity = AppStart.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra(FIREBASE_RIDE_ID, rideId)).get()
        AppStart.idleUntil { AppStart.topFragment(activity) is RideStatusFragment && AppStart.texts(activity.window.decorView).contains("Your shuttle has arrived") }
        assertTrue(AppStart.topFragment(activity) is RideStatusFragment)
        assertTrue(AppStart.texts(activity.window.decorView).contains("Your shuttle has arrived"))
    }
}
