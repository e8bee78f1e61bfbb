/*
 * Changes a signed-up user's number from the account screen and confirms it with the code the
 * backend holds for the new number. The test then checks the stored number and the number shown on
 * the account screen.
 */
package com.dormeria.feature.user.edit.phonenumber

import android.view.View
import android.widget.EditText
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.clickComposeText
import com.dormeria.composeTexts
import com.dormeria.launchToLogin
import com.dormeria.openDrawerItem
import com.dormeria.passFirstRun
import com.dormeria.ui.screens.account.manage.ManageAccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Changing the phone number from the account screen (typed with spaces), confirmed with the code sent to the new number. */
@RunWith(AppTestRunner::class)
class EditPhoneNumberTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theNewNumberIsConfirmedWithItsCode() {
        val activity = AppStart.signUp(launchToLogin(), "+41791110010")
        passFirstRun(activity)
        openDrawerItem(activity, "Account")
        // Reads the top fragment's view anew on each call, because the fragment on top changes
        // during the flow.
        fun screen() = AppStart.topFragment(activity)!!.requireView()
        // The current number is Compose text on the account screen, and clicking it opens the
        // number editor.
        clickComposeText(screen(), "+41791110010")
        // Typed with spaces, as a number is often written: the backend takes it in its normal form.
        AppStart.view<EditText>(activity, R.id.numberEditText).setText("+41 79 111 00 11")
        AppStart.idle()
        AppStart.view<View>(activity, R.id.updateButton).performClick()
        // Polls the backend until it holds a code for the number without spaces, the form in which
        // it was sent.
        val code = AppStart.await({ "no code sent" }) { AppStart.backend.verificationCode("+41791110011") }
        // Typing the code is enough to confirm it; there is no button to click.
        AppStart.view<EditText>(activity, R.id.pinCodeEditText).setText(code)
        AppStart.idleUntil { AppStart.topFragment(activity) is ManageAccountFragment && composeTexts(screen()).contains("+41791110011") }
        // single() fails unless exactly one account matches, and it finds the account by first
        // name rather than by the changed number.
        val account = AppStart.backend.accounts.byId.values.single { it.user.firstName == "Anna" }
        // The number is stored without the spaces it was typed with.
        assertEquals("+41791110011", account.user.phoneNumber)
        assertTrue(AppStart.topFragment(activity) is ManageAccountFragment)
        assertTrue(composeTexts(screen()).contains("+41791110011"))
    }
}
