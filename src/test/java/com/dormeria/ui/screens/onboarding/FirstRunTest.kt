package com.dormeria.ui.screens.onboarding

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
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
        val seen = passFirstRun(AppStart.signUp(AppStart.launch(), "+41791110001")).distinct()
        assertEquals(
            listOf("MarketingPrimerFragment", "OnboardingFragment", "TrackingPrimerFragment", "PermissionRationaleFragment", "RideCreationFragment"),
            seen
        )
        val user = AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == "+41791110001" }.user
        assertEquals(true, user.allowMarketing)
        assertEquals(true, user.analyticsTracking)
    }
}
