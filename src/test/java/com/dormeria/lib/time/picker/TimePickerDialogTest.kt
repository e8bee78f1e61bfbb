/*
 * Books a ride for the next day through the time picker dialog, with the app's clock replaced so
 * that the picker's current time can be pinned. BaseComponent.instance is swapped for a reflective
 * proxy. The proxy answers timeProvider with the test clock and forwards every other call to the
 * original component, so all other dependencies stay real. After picking the next day and
 * confirming, the test searches origin and destination, checks that the offer shows a departure
 * time, continues, and asserts that the booked pickup lies more than 23 hours ahead.
 */
package com.dormeria.lib.time.picker

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.BaseComponent
import com.dormeria.R
import com.dormeria.feature.ride.creation.RideCreationRun
import com.dormeria.utils.datetime.TimeProvider
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertFalse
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

    /** The picker opens at the current time of the "Now"-bookable product, here 20 s into a 5-minute step, without a warning. */
    @Test
    fun aDepartureOnTheNextDayIsPickedAndTheOfferIsMadeForIt() {
        // The device's clock as the app reads it (BaseComponent's TimeProvider); it stands still once pinned.
        var pinned: Instant? = null
        val clock = object : TimeProvider {
            override fun now(): Instant = pinned ?: Instant.now()
            override fun nowLocal(): LocalDateTime = LocalDateTime.ofInstant(now(), getDeviceTimezone())
            override fun getDeviceTimezone(): ZoneId = ZoneId.systemDefault()
        }
        val app = BaseComponent.instance
        // args is null for methods without parameters, hence orEmpty before spreading.
        BaseComponent.instance = Proxy.newProxyInstance(BaseComponent::class.java.classLoader, arrayOf(BaseComponent::class.java)) { _, method, args ->
            if (method.name == "timeProvider") clock else method.invoke(app, *args.orEmpty())
        } as BaseComponent
        val activity = RideCreationRun.start("+41791110003")
        val step = Duration.ofMinutes(5).toMillis()
        // Rounds now down to a 5-minute step, adds one step and then 20 s; a real time of 10:02:13
        // pins the clock to 10:05:20. Until this line the clock returned real time, so the sign-up
        // and start ran unpinned.
        pinned = Instant.ofEpochMilli((Instant.now().toEpochMilli() / step + 1) * step + 20_000)
        RideCreationRun.click(activity, "Later")
        // Only a showing AlertDialog that contains the next-day button counts as the time picker,
        // so other dialogs are skipped while waiting.
        val dialog = AppStart.await({ "no time picker" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.findViewById<View>(R.id.nextDayButton) != null } }
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        // The pinned time must be accepted as bookable: the confirm button is enabled and the
        // too-soon warning is absent.
        assertFalse("This time is too soon to book ahead." in AppStart.textsInTree(dialog.window!!.decorView))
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
        // Instant.now() here is the real clock, not the pinned one. A pickup on the next day lies
        // well beyond 23 hours from it.
        assertTrue(Duration.between(Instant.now(), pickup) > Duration.ofHours(23))
    }
}
