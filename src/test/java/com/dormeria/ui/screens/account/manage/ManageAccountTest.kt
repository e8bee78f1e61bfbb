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
        fun screen() = AppStart.topFragment(activity)!!.requireView()
        assertTrue(composeTexts(screen()).containsAll(listOf("Anna Muster", "+41791110005", "anna@example.org", "Please confirm your e-mail address")))
        val account = AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == "+41791110005" }

        clickComposeText(screen(), "Anna Muster")
        AppStart.idle(40)
        screen().findViewById<EditText>(R.id.firstNameTextField)!!.setText("Annette")
        AppStart.idle()
        screen().findViewById<View>(R.id.updateButton)!!.performClick()
        AppStart.idle(40)
        assertEquals("Annette", account.user.firstName)
        assertTrue(composeTexts(screen()).contains("Annette Muster"))

        clickComposeText(screen(), "anna@example.org")
        AppStart.idle(40)
        screen().findViewById<EditText>(R.id.emailTextField)!!.setText("annette@example.org")
        AppStart.idle()
        screen().findViewById<View>(R.id.updateButton)!!.performClick()
        AppStart.idle(40)
        assertEquals("annette@example.org", account.user.email?.emailAddress)
        assertTrue(composeTexts(screen()).contains("annette@example.org"))

        clickComposeText(screen(), "Apply for a concessionary fare")
        AppStart.idle(40)
        screen().findViewById<View>(R.id.applyNow)!!.performClick()
        AppStart.idle()
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("support@dormeria.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        activity.onBackPressed()
        AppStart.idle(40)

        clickComposeText(screen(), "Delete account")
        AppStart.idle()
        val confirmation = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
        assertTrue(composeTexts(confirmation).contains("Delete account"))
        clickComposeText(confirmation, "Delete")
        AppStart.idle(40)
        assertTrue(AppStart.backend.accounts.byId.values.none { it.user.phoneNumber == "+41791110005" })
        assertTrue(AppStart.topFragment(activity) is PhoneNumberFragment)
    }

    @Test
    fun theSubscriptionsAreTurnedOnInThePrivacySettings() {
        val activity = AppStart.signUp(launchToLogin(), "+41791110012")
        passFirstRun(activity)
        openDrawerItem(activity, "Account")
        clickComposeText(AppStart.topFragment(activity)!!.requireView(), "Privacy settings")
        AppStart.idle(40)
        val screen = AppStart.topFragment(activity)!!.requireView()
        assertTrue(AppStart.texts(screen).containsAll(listOf("Privacy settings", "Newsletter", "Payment receipts", "Usage analysis")))
        val account = AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == "+41791110012" }

        listOf(R.id.newsletterSwitch, R.id.receiptSwitch).forEach {
            screen.findViewById<View>(it)!!.performClick()
            AppStart.idle(40)
        }
        assertEquals(true to true, account.user.email?.let { it.newsletter to it.receipt })
        assertTrue(listOf(R.id.newsletterSwitch, R.id.receiptSwitch).all { screen.findViewById<View>(it)!!.findViewById<CompoundButton>(R.id.switchView)!!.isChecked })
    }
}
