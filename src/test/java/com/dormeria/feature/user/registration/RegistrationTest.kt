/*
 * Signs in a new phone number through the app and fills the registration form. It switches on the
 * newsletter and the terms, then taps sign up without an e-mail. The form must show the e-mail
 * error and the backend account must stay unregistered. After an address is entered, a second tap
 * must register the user and open the marketing primer.
 */
package com.dormeria.feature.user.registration

import android.view.View
import android.widget.EditText
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.launchToLogin
import com.dormeria.R
import com.dormeria.marketing.primer.MarketingPrimerFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Registering a new user on the form that follows the first log-in. */
@RunWith(AppTestRunner::class)
class RegistrationTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theFormSignsUpAndTheNewsletterNeedsAnEmail() {
        val activity = AppStart.signIn(launchToLogin(), "+41791110003")
        AppStart.view<EditText>(activity, R.id.firstNameTextField).setText("Berta")
        AppStart.view<EditText>(activity, R.id.lastNameTextField).setText("Beispiel")
        // Each toggle id is a container whose inner toggle view is clicked. Switching on the
        // newsletter is what makes the e-mail necessary here.
        listOf(R.id.newsletterToggle, R.id.tosToggle).forEach { activity.findViewById<View>(it)!!.findViewById<View>(R.id.toggle)!!.performClick() }
        AppStart.idle()
        activity.findViewById<View>(R.id.signUpButton)!!.performClick()
        // The error is set only after the click is handled, so the test waits until it is
        // non-null.
        AppStart.idleUntil { activity.findViewById<TextInputLayout>(R.id.emailTextInputLayout)!!.error != null }
        assertEquals("Please enter your e-mail address.", activity.findViewById<TextInputLayout>(R.id.emailTextInputLayout)!!.error)
        val account = AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == "+41791110003" }
        // The blocked tap must not have registered the account.
        assertFalse(account.user.registered)

        activity.findViewById<EditText>(R.id.emailTextField)!!.setText("berta@example.org")
        AppStart.idle()
        activity.findViewById<View>(R.id.signUpButton)!!.performClick()
        AppStart.idleUntil { AppStart.topFragment(activity) is MarketingPrimerFragment }
        assertTrue(AppStart.topFragment(activity) is MarketingPrimerFragment)
        // The account was looked up before the second tap, and its user is read again afterwards
        // for the stored fields.
        val user = account.user
        assertTrue(user.registered)
        // All five fields are compared as one list. The receipt stays false because only the
        // newsletter and terms toggles were clicked.
        assertEquals(listOf("Berta", "Beispiel", "berta@example.org", true, false), listOf(user.firstName, user.lastName, user.email?.emailAddress, user.email?.newsletter, user.email?.receipt))
    }
}
