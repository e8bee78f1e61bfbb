/*
 * Covers the login screen step by step. It opens the terms link, rejects a malformed number
 * without sending a code, and shows the error for a wrong code. It then moves on to registration
 * with the sent code.
 */
package com.dormeria.feature.user.login.phonenumber

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.launchToLogin
import com.dormeria.R
import com.dormeria.feature.user.registration.RegistrationFragment
import com.dormeria.lib.user.pincode.PinCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Logging in by phone number: the number, the code that the backend sent, then the session. */
@RunWith(AppTestRunner::class)
class LoginTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theSentCodeLogsInAndAWrongCodeShowsTheError() {
        val activity = launchToLogin().get()
        // The terms link starts a VIEW intent; Robolectric records it, and await polls until it
        // appears.
        activity.findViewById<View>(R.id.termsOfServiceTextView)!!.performClick()
        val link = AppStart.await({ "no link opened" }) { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!.endsWith("/pages/terms"))

        val number = activity.findViewById<EditText>(R.id.numberEditText)!!
        // "+41 79" is too short, so the field shows an error and no code is sent.
        number.setText("+41 79")
        AppStart.idle()
        activity.findViewById<View>(R.id.sendNumberButton)!!.performClick()
        AppStart.idleUntil { number.error != null }
        assertEquals("This phone number is not valid.", number.error?.toString())
        // A null code shows that the backend never got a request for this number.
        assertNull(AppStart.backend.verificationCode("+41 79"))

        number.setText("+41791110002")
        AppStart.idle()
        activity.findViewById<View>(R.id.sendNumberButton)!!.performClick()
        val code = AppStart.await({ "no code sent" }) { AppStart.backend.verificationCode("+41791110002") }
        val pin = AppStart.view<EditText>(activity, R.id.pinCodeEditText)
        // Picks whichever of two six-digit values differs from the sent code, so the typed code is
        // wrong whatever the backend sent.
        pin.setText(if (code == "000000") "111111" else "000000")
        AppStart.idleUntil { AppStart.texts(activity.window.decorView).contains("The verification code is wrong.") }
        // A wrong code keeps the user on PinCodeFragment with the error text shown.
        assertTrue(AppStart.topFragment(activity) is PinCodeFragment)
        assertTrue(AppStart.texts(activity.window.decorView).contains("The verification code is wrong."))

        // Typing the right code into the same field moves the app on to RegistrationFragment.
        pin.setText(code)
        AppStart.idleUntil { AppStart.topFragment(activity) is RegistrationFragment }
        assertTrue(AppStart.topFragment(activity) is RegistrationFragment)
    }
}
