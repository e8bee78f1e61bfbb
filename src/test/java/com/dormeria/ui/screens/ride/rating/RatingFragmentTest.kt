/*
 * Rates a ride that the backend has moved to its end, then follows the app to the referrals
 * prompt. The ride is booked and advanced four times, then opened on its status screen. Done leads
 * to the rating screen, where every bar is set to five stars and a comment is typed before
 * sending. The test then checks that the prompt shows the user's referral code, that sharing puts
 * the code into the chooser's text, and that the backend stored the ratings.
 */
package com.dormeria.ui.screens.ride.rating

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.feature.user.referrals.prompt.ReferralsPromptFragment
import com.dormeria.ui.screens.ride.status.BookedRide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Job: rate a finished ride from its status screen; the referrals prompt that follows shows the own code to share. */
@RunWith(AppTestRunner::class)
class RatingFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aFinishedRideIsRated() {
        val phone = "+41791110003"
        val activity = BookedRide.signUp(phone)
        // Four advances bring the ride to the state where the status screen offers Done.
        val rideId = BookedRide.book(phone, advances = 4)
        BookedRide.open(activity, rideId)
        AppStart.view<View>(activity, R.id.doneButton).performClick()
        AppStart.idleUntil { AppStart.topFragment(activity) is RatingFragment && AppStart.texts(activity.window.decorView).containsAll(listOf("How was your driver?", "How was the vehicle?", "Rate now")) }
        assertTrue(AppStart.topFragment(activity) is RatingFragment)
        assertTrue(AppStart.texts(activity.window.decorView).containsAll(listOf("How was your driver?", "How was the vehicle?", "Rate now")))
        val bars = activity.findViewById<RecyclerView>(R.id.ratings)!!
        (0 until bars.childCount).forEach { bars.getChildAt(it).findViewById<RatingBar>(R.id.ratingBar)!!.rating = 5f }
        activity.findViewById<EditText>(R.id.commentTextInput)!!.setText("Friendly driver")
        activity.findViewById<View>(R.id.rateNowButton)!!.performClick()
        // The code is read from the backend account with this phone number; single fails if no
        // account, or several, match.
        val code = AppStart.backend.accounts.byId.values.single { it.user.phoneNumber == phone }.user.referralCode!!
        AppStart.idleUntil { AppStart.topFragment(activity) is ReferralsPromptFragment && activity.findViewById<TextView>(R.id.codeTextView)?.text?.toString() == code }
        assertTrue(AppStart.topFragment(activity) is ReferralsPromptFragment)
        assertEquals(code, activity.findViewById<TextView>(R.id.codeTextView)!!.text.toString())
        activity.findViewById<View>(R.id.shareButton)!!.performClick()
        // Share starts a chooser whose wrapped intent, under EXTRA_INTENT, carries the text, and
        // that text must contain the code.
        assertTrue(shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
        val rating = AppStart.backend.rides.record(rideId).ride.rating!!
        // All three stored ratings must be 5, matching the bars set above.
        assertEquals(listOf(5, 5, 5), listOf(rating.rideRating, rating.driverRating, rating.vehicleRating))
    }
}
