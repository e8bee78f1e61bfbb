/*
 * Runs the app against a test backend that is started once for the class. A user is registered
 * with a phone number, names and accepted terms but no e-mail, and then logs out. The backend
 * catalog's userEmailRequired flag is then switched on and the same number signs in again. The
 * e-mail prompt must appear, and confirming an address must store it on the backend account and
 * lead to ride creation.
 */
package com.dormeria.feature.user.missing.email

import android.view.View
import android.widget.EditText
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.launchToLogin
import com.dormeria.R
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import com.dormeria.passFirstRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** A user who registered without an e-mail logs in again after the operator requires one. */
@RunWith(AppTestRunner::class)
class MissingEmailTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aReturningUserWithoutEmailIsAskedForIt() {
        val controller = launchToLogin()
        val activity = AppStart.signIn(controller, "+41791110004")
        AppStart.view<EditText>(activity, R.id.firstNameTextField).setText("Carl")
        AppStart.view<EditText>(activity, R.id.lastNameTextField).setText("Customer")
        // The tosToggle id is a container whose inner toggle view takes the click that accepts the
        // terms.
        AppStart.view<View>(activity, R.id.tosToggle).findViewById<View>(R.id.toggle)!!.performClick()
        AppStart.idle()
        AppStart.view<View>(activity, R.id.signUpButton).performClick()
        AppStart.settle()
        passFirstRun(activity)
        activity.findViewById<View>(R.id.logoutTextView)!!.performClick()
        AppStart.settle()

        // The requirement is switched on only after the first registration, so that sign-up went
        // through without an e-mail.
        AppStart.backend.catalog.userEmailRequired = true
        AppStart.signIn(controller, "+41791110004")
        // The prompt shows only after the sign-in is handled asynchronously, so the test waits for
        // it before asserting.
        AppStart.idleUntil { AppStart.texts(activity.window.decorView).contains("Please add your e-mail address") }
        assertTrue(AppStart.texts(activity.window.decorView).contains("Please add your e-mail address"))
        AppStart.view<EditText>(activity, R.id.emailInput).setText("carl@example.org")
        AppStart.idle()
        // A second tap while the first is saving is passed over.
        repeat(2) { AppStart.view<View>(activity, R.id.confirmButton).performClick() }
        AppStart.idleUntil { AppStart.topFragment(activity) is RideCreationFragment }
        // single fails if no account or more than one account has this phone number.
        val account = AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == "+41791110004" }
        assertEquals("carl@example.org", account.user.email?.emailAddress)
        assertTrue(AppStart.topFragment(activity) is RideCreationFragment)
    }
}
