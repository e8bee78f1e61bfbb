/*
 * Drives the account screen against the backend that AppStart starts once for the class. Each test
 * signs a user up, passes the first-run screens and opens Account from the drawer. Each edit is
 * made in the UI, then idleUntil waits for the backend record and the shown texts to agree, and
 * the same condition is asserted again so a timeout fails visibly. The account record is fetched
 * before the edits and read again afterwards, so the checks expect the backend to change that
 * object rather than replace it.
 */
package com.dormeria.ui.screens.account.manage

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.clickComposeText
import com.dormeria.composeTexts
import com.dormeria.feature.user.login.phonenumber.PhoneNumberFragment
import com.dormeria.launchToLogin
import com.dormeria.openDrawerItem
import com.dormeria.passFirstRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account screen from the drawer: the profile, editing the name and e-mail, the concessionary fare, deleting the account, the privacy settings. */
@RunWith(AppTestRunner::class)
class ManageAccountTest {

    /**
     * The backend is shared by both tests, so each test signs up with its own phone number to keep
     * their accounts apart.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theProfileIsEditedAndTheAccountDeleted() {
        val activity = AppStart.signUp(launchToLogin(), "+41791110005")
        passFirstRun(activity)
        openDrawerItem(activity, "Account")
        // This is a local function rather than a value because each call reads the current top
        // fragment's view again, and edit screens and the fare screen replace it.
        fun screen() = AppStart.topFragment(activity)!!.requireView()
        AppStart.idleUntil { composeTexts(screen()).containsAll(listOf("Anna Muster", "+41791110005", "anna@example.org", "Please confirm your e-mail address")) }
        assertTrue(composeTexts(screen()).containsAll(listOf("Anna Muster", "+41791110005", "anna@example.org", "Please confirm your e-mail address")))
        // single throws unless exactly one account has this number, so reusing the number
        // elsewhere in this class would break the lookup.
        val account = AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == "+41791110005" }

        clickComposeText(screen(), "Anna Muster")
        AppStart.view<EditText>(activity, R.id.firstNameTextField).setText("Annette")
        // Lets the main looper process the text change before the update button submits the form.
        AppStart.idle()
        AppStart.view<View>(activity, R.id.updateButton).performClick()
        // The screen shows the first and last name together, so "Annette Muster" shows that only
        // the first name changed.
        AppStart.idleUntil { account.user.firstName == "Annette" && composeTexts(screen()).contains("Annette Muster") }
        assertEquals("Annette", account.user.firstName)
        assertTrue(composeTexts(screen()).contains("Annette Muster"))

        clickComposeText(screen(), "anna@example.org")
        AppStart.view<EditText>(activity, R.id.emailTextField).setText("annette@example.org")
        AppStart.idle()
        AppStart.view<View>(activity, R.id.updateButton).performClick()
        // email is nullable, and the safe call makes the condition false instead of throwing while
        // no address is set.
        AppStart.idleUntil { account.user.email?.emailAddress == "annette@example.org" && composeTexts(screen()).contains("annette@example.org") }
        assertEquals("annette@example.org", account.user.email?.emailAddress)
        assertTrue(composeTexts(screen()).contains("annette@example.org"))

        clickComposeText(screen(), "Apply for a concessionary fare")
        AppStart.view<View>(activity, R.id.applyNow).performClick()
        // await polls until the activity has started another activity. The started intent carries
        // the mail intent in EXTRA_INTENT, as a chooser intent does, and its recipients are then
        // checked.
        val mail = AppStart.await({ "no mail started" }) { shadowOf(activity).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("support@dormeria.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // Going back returns to the account screen, where the next tap needs "Delete account";
        // settle lets the transition finish.
        activity.onBackPressed()
        AppStart.settle()

        clickComposeText(screen(), "Delete account")
        val confirmation = AppStart.await({ "no confirmation" }) {
            // Picks the last dialog that is still showing and whose Compose content has the title,
            // because earlier dialogs can stay in the shown list.
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && composeTexts(it.window!!.decorView).contains("Delete account") }
        }.window!!.decorView
        assertTrue(composeTexts(confirmation).contains("Delete account"))
        clickComposeText(confirmation, "Delete")
        // After deletion the login's phone-number screen becomes the top fragment, and the backend
        // must have no account with this number.
        AppStart.idleUntil { AppStart.topFragment(activity) is PhoneNumberFragment }
        assertTrue(AppStart.backend.accounts.byId.values.none { it.user.phoneNumber == "+41791110005" })
        assertTrue(AppStart.topFragment(activity) is PhoneNumberFragment)
    }

    @Test
    fun theSubscriptionsAreTurnedOnInThePrivacySettings() {
        val activity = AppStart.signUp(launchToLogin(), "+41791110012")
        passFirstRun(activity)
        openDrawerItem(activity, "Account")
        clickComposeText(AppStart.topFragment(activity)!!.requireView(), "Privacy settings")
        // This screen is read with AppStart.texts rather than composeTexts, and its switches are
        // found by view ids.
        AppStart.idleUntil { AppStart.texts(AppStart.topFragment(activity)!!.requireView()).containsAll(listOf("Privacy settings", "Newsletter", "Payment receipts", "Usage analysis")) }
        val screen = AppStart.topFragment(activity)!!.requireView()
        assertTrue(AppStart.texts(screen).containsAll(listOf("Privacy settings", "Newsletter", "Payment receipts", "Usage analysis")))
        val account = AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == "+41791110012" }

        listOf(R.id.newsletterSwitch, R.id.receiptSwitch).forEach {
            // Settling after each click lets the first change be processed before the second
            // switch is tapped.
            screen.findViewById<View>(it)!!.performClick()
            AppStart.settle()
        }
        // Both flags live on the account's e-mail; without one, let yields null and the condition
        // stays false.
        AppStart.idleUntil { account.user.email?.let { it.newsletter to it.receipt } == (true to true) }
        assertEquals(true to true, account.user.email?.let { it.newsletter to it.receipt })
        // Each row id is a container, and its CompoundButton with id switchView must be checked to
        // match the backend.
        assertTrue(listOf(R.id.newsletterSwitch, R.id.receiptSwitch).all { screen.findViewById<View>(it)!!.findViewById<CompoundButton>(R.id.switchView)!!.isChecked })
    }
}
