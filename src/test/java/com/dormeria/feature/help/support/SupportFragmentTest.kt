/*
 * Opens help and support from the drawer and checks the exact list of entries. Three entries are
 * then tapped, and the started intent of each is compared with the client info in the backend's
 * catalog.
 */
package com.dormeria.feature.help.support

import android.content.Intent
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.ui.screens.main.MainScreenSteps
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Help and support from the drawer: the ways to reach support that the client info names. */
@RunWith(AppTestRunner::class)
class SupportFragmentTest {

    /**
     * Starts the backend once for the class, before the test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theClientsSupportChannelsAreListedAndOpen() {
        val activity = MainScreenSteps.start()
        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_support)
        // Waits until the last entry, "Support website", is shown, so the full list below is
        // compared and not a partly built one.
        AppStart.idleUntil { (AppStart.topFragment(activity) as? SupportFragment)?.view?.let(AppStart::texts)?.contains("Support website") == true }
        val screen = (AppStart.topFragment(activity) as SupportFragment).requireView()
        // The order matters: the screen must list the title and the five ways exactly like this.
        assertEquals(
            listOf("Support", "Questions and answers", "Write to support", "Call the hotline", "Send an SMS", "Support website"),
            AppStart.texts(screen)
        )
        val client = AppStart.backend.catalog.client
        MainScreenSteps.click(screen, "Call the hotline")
        // nextStartedActivity takes the next intent off the activity's queue. Each tap is checked
        // right after it, so the intents match in order: a dial intent with a tel: URI of the
        // client's phone number.
        shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL to "tel:${client.phoneNumber}", it.action to it.dataString) }
        MainScreenSteps.click(screen, "Send an SMS")
        // The SMS entry opens a URI with the "sms" scheme whose rest is the client's SMS number.
        shadowOf(activity).nextStartedActivity.data!!.let { assertEquals("sms" to client.smsPhoneNumber, it.scheme to it.schemeSpecificPart) }
        MainScreenSteps.click(screen, "Questions and answers")
        // The questions-and-answers entry opens the client's help URL.
        assertEquals(client.helpUrl, shadowOf(activity).nextStartedActivity.dataString)
    }
}
