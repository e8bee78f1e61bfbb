/*
 * Unit-tests the rating view model with two fakes: a criteria action that offers three unrated
 * criteria, and a submit action that records what is sent. The rate helper sets two of the three
 * ratings, sends them and returns the single navigation destination. The test checks that
 * destination's review-prompt flag on both sides of the threshold.
 */
package com.dormeria.ui.screens.ride.rating

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Play Store review prompt follows a rating only when the given stars average four or more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultRatingViewModelTest {

    private val submitted = mutableListOf<List<RatingBarData>>()

    /**
     * Subscribes to navigation and ratings before rating, so the criteria load and the destination
     * is captured; single fails if sending navigates more or less than once.
     */
    private fun rate(driver: Float, ride: Float): RatingViewModel.Destination {
        val viewModel = DefaultRatingViewModel(
            object : GetRatingCriteriaAction {
                override suspend fun invoke(rideId: String) = GetRatingCriteriaAction.Result.Success(
                    listOf(
                        RatingBarData(RatingCriteria.DRIVER_RATING, 0, true),
                        RatingBarData(RatingCriteria.RIDE_RATING, 0, true),
                        RatingBarData(RatingCriteria.SERVICE_RATING, 0, true)
                    )
                )
            },
            SubmitRatingAction { _, _, ratings, _ ->
                submitted += ratings
                // The referral prompt is kept off, so between calls only the review-prompt flag
                // varies.
                SubmitRatingAction.Result.Success(showReferralPrompt = false)
            },
            RatingArgs("ride-1", 3)
        )
        val navigation = viewModel.actionNavigate.test()
        viewModel.ratings.test()

        viewModel.updateRating(RatingCriteria.DRIVER_RATING, driver)
        viewModel.updateRating(RatingCriteria.RIDE_RATING, ride)
        viewModel.sendRating()

        return navigation.values().single()
    }

    @Test
    fun aRatingBelowTheThresholdClosesWithoutTheReviewPrompt() {
        // 3 and 4 average 3.5, which is under four, so the result is Back without the prompt.
        val below = rate(3f, 4f)
        assertTrue(below is RatingViewModel.Destination.Back)
        assertEquals(false, below.showPlayStoreReviewPrompt)
        // The unrated service criterion is sent as 0 and left out of the average.
        assertEquals(listOf(3, 4, 0), submitted.single().map { it.rating })

        // 4 and 4 average exactly 4, which meets the threshold.
        assertEquals(true, rate(4f, 4f).showPlayStoreReviewPrompt)
    }
}
