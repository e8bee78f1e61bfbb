package com.dormeria.ui.navigation.deeplink

import android.content.Intent
import android.net.Uri
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.feature.ride.creation.RideCreationRun
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import org.junit.Assert.assertEquals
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
    fun aLinkOpensRideCreationWithItsTimeTakenAndItsPickUpBeingLookedUp() {
        RideCreationRun.start("+41791110008")
        val link = "dormeria://app/createRide?origin_lat=46.9489&origin_lng=7.4393&destination_lat=46.9466&destination_lng=7.4237"
        val activity = AppStart.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
        AppStart.idleUntil {
            AppStart.topFragment(activity) is RideCreationFragment &&
                AppStart.texts(activity.window.decorView).takeLast(3) == listOf("Pick-up location", "Looking up the address…", "Confirm")
        }

        assertTrue(AppStart.topFragment(activity) is RideCreationFragment)
        // Robolectric's geocoder knows no addresses, so the link's pick-up point stays at its look-up.
        assertEquals(listOf("Pick-up location", "Looking up the address…", "Confirm"), AppStart.texts(activity.window.decorView).takeLast(3))
    }
}
