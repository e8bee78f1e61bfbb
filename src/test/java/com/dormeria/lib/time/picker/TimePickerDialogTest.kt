package com.dormeria.lib.time.picker

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.feature.ride.creation.RideCreationRun
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class TimePickerDialogTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aDepartureOnTheNextDayIsPickedAndTheOfferIsMadeForIt() {
        val activity = RideCreationRun.start("+41791110003")
        RideCreationRun.click(activity, "Later")
        val dialog = AppStart.await({ "no time picker" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.findViewById<View>(R.id.nextDayButton) != null } }
        dialog.findViewById<View>(R.id.nextDayButton)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle()
        RideCreationRun.search(activity, "Main Station", "Main Station")
        RideCreationRun.click(activity, "Confirm")
        RideCreationRun.search(activity, "Hospital", "Hospital")
        RideCreationRun.click(activity, "Confirm")
        AppStart.idleUntil { AppStart.texts(activity.window.decorView).any { it.startsWith("Depart at ") } }
        assertTrue(AppStart.texts(activity.window.decorView).any { it.startsWith("Depart at ") })

        RideCreationRun.click(activity, "Continue")
        AppStart.idleUntil { runCatching { RideCreationRun.currentRide() }.isSuccess }
        val pickup = RideCreationRun.currentRide().pickup!!.time!!
        assertTrue(Duration.between(Instant.now(), pickup) > Duration.ofHours(23))
    }
}
