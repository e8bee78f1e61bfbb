/*
 * Creates a friend account directly on the backend, then signs up a second user through the app
 * and opens "Invite friends" from the drawer. The screen must show the user's own referral code
 * and "5 invitations left". The share button must pass a text containing that code. An unknown
 * code must be rejected with an error on the input, and the friend's code must be accepted. The
 * final checks read the backend state: the user is marked as referred and the friend has 4
 * referrals left.
 */
package com.dormeria.feature.user.referrals

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.api.models.ApiEmail
import com.dormeria.api.models.ApiRequestTokenRequest
import com.dormeria.api.models.ApiSignUpRequest
import com.dormeria.api.models.ApiVerification
import com.dormeria.launchToLogin
import com.dormeria.openDrawerItem
import com.dormeria.passFirstRun
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Referrals from the drawer: the own code shared, and a friend's code redeemed. */
@RunWith(AppTestRunner::class)
class ReferralsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theOwnCodeIsSharedAndAFriendsCodeRedeemed() {
        // A friend who signed up on another phone.
        val accounts = AppStart.backend.accounts
        val friendPhone = "+41791110020"
        accounts.verify(ApiVerification(friendPhone, null))
        // The token request uses the code the backend recorded for this phone during verify;
        // getValue throws if none was stored. The returned userId then selects the account.
        val friend = accounts.byId.getValue(accounts.token(ApiRequestTokenRequest(friendPhone, accounts.codes.getValue(friendPhone))).userId)
        // The friend is signed up with the account's current version, which is the last argument.
        accounts.signUp(friend, ApiSignUpRequest("Fritz", "Freund", true, null, ApiEmail("fritz@example.org", null, null, null), friend.user.version))

        val activity = AppStart.signUp(launchToLogin(), "+41791110009")
        passFirstRun(activity)
        openDrawerItem(activity, "Invite friends")
        // A local function, so each call reads the fragment that is on top at that moment rather
        // than a view captured once.
        fun screen() = AppStart.topFragment(activity)!!.requireView()
        val own = AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == "+41791110009" }
        // The code and the remaining count arrive separately, so the test waits until both are
        // shown.
        AppStart.idleUntil {
            screen().findViewById<TextView>(R.id.referralCodeTextView)?.text?.toString() == own.user.referralCode &&
                screen().findViewById<TextView>(R.id.descriptionTextView)?.text?.contains("5 invitations left") == true
        }
        assertEquals(own.user.referralCode, screen().findViewById<TextView>(R.id.referralCodeTextView)!!.text.toString())
        assertTrue(screen().findViewById<TextView>(R.id.descriptionTextView)!!.text.contains("5 invitations left"))
        screen().findViewById<View>(R.id.referralShareButton)!!.performClick()
        // The share click starts a chooser, and the intent it wraps sits under EXTRA_INTENT. Its
        // text must contain the user's own code.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(own.user.referralCode!!))

        // The backend never issued this code, so the redeem must fail with the input error.
        screen().findViewById<EditText>(R.id.redeemEditText)!!.setText("NOPE0000")
        AppStart.idle()
        screen().findViewById<View>(R.id.redeemButton)!!.performClick()
        // The redeem card and the snackbar show once frames run; what the screen set on them is checked.
        assertTrue(AppStart.idleUntil { screen().findViewById<TextInputLayout>(R.id.redeemTextInputLayout)!!.error == "This code is not valid." })
        screen().findViewById<EditText>(R.id.redeemEditText)!!.setText(friend.user.referralCode)
        AppStart.idle()
        screen().findViewById<View>(R.id.redeemButton)!!.performClick()
        assertTrue(AppStart.idleUntil { AppStart.textsInTree(activity.window.decorView).contains("The code was redeemed.") })
        // The own and friend objects were taken from the backend before redeeming; their user
        // state is read afterwards.
        assertTrue(own.user.referringUserSet)
        assertEquals(4, friend.user.remainingReferrals)
    }
}
