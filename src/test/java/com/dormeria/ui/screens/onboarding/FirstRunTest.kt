/*
 * Signs up a new user and walks the first-run screens, then checks the order of the distinct
 * screens seen. It also checks that the backend account recorded the user's consent to marketing
 * and analytics tracking.
 */
package com.dormeria.ui.screens.onboarding

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.launchToLogin
import com.dormeria.passFirstRun
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The first-run screens that a new user passes after signing up, up to ride creation. */
@RunWith(AppTestRunner::class)
class FirstRunTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aNewUserPassesTheFirstRunScreensToRideCreation() {
        // The expected screen sequence, product picker primer included, is for a catalog that
        // holds this second product.
        AppStart.backend.catalog.otherProducts += AppStart.backend.catalog.product.copy(id = "night-shuttle", name = "Night shuttle")
        // distinct() keeps each screen once, at its first appearance, so a screen reported several
        // times still counts once.
        val seen = passFirstRun(AppStart.signUp(launchToLogin(), "+41791110001")).distinct()
        assertEquals(
            listOf("MarketingPrimerFragment", "OnboardingFragment", "TrackingPrimerFragment", "PermissionRationaleFragment",
                "ProductPickerPrimerFragment", "RideCreationFragment"),
            seen
        )
        // single fails if no account, or more than one, has this phone number.
        val account = AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == "+41791110001" }
        // The consent may reach the backend after the last screen shows, so the test waits for
        // both flags before reading them.
        AppStart.idleUntil { account.user.allowMarketing == true && account.user.analyticsTracking == true }
        val user = account.user
        assertEquals(true, user.allowMarketing)
        assertEquals(true, user.analyticsTracking)
    }
}
