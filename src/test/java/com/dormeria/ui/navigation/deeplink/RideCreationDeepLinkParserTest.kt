package com.dormeria.ui.navigation.deeplink

import android.content.Intent
import android.net.Uri
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.feature.ride.creation.RideCreationRun
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RideCreationDeepLinkParserTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aLinkOpensRideCreationWithItsTimeTakenAndItsPlacesLookedUp() {
        RideCreationRun.start("+41791110008")
        val link = "dormeria://app/createRide?origin_lat=46.9489&origin_lng=7.4393&destination_lat=46.9466&destination_lng=7.4237"
        val activity = AppStart.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
        AppStart.idleUntil {
            AppStart.topFragment(activity) is RideCreationFragment &&
                AppStart.texts(activity.window.decorView).takeLast(3) == listOf("Pick-up location", "Looking up the address…", "Confirm")
        }

        assertTrue(AppStart.topFragment(activity) is RideCreationFragment)
        // The device's geocoder (stubs/geocoder) names both points; the product takes a station as the destination
        // of a pick-up that is none, so the app asks for one and the user picks the stop at the link's destination.
        RideCreationRun.pickStation(activity, "Hospital")
        assertTrue(AppStart.idleUntil { AppStart.texts(activity.window.decorView).containsAll(listOf("Bahnhofplatz 10", "Hospital", "Now", "Continue")) })
    }
}
