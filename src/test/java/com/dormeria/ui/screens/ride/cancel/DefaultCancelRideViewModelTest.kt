/*
 * Unit-tests the cancel screen's view model with both of its actions replaced by inline objects.
 * The data action returns a fixed token and one reason, and the cancel action only records the
 * reason it receives. The tests check which string resource and fee the info text and button show
 * for a token. They also check that cancelling passes the selected reason through and emits once
 * on completed.
 */
package com.dormeria.ui.screens.ride.cancel

import android.app.Application
import com.dormeria.R
import com.dormeria.domain.payment.actions.DefaultFormatMoneyAction
import com.dormeria.domain.payment.models.Money
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.cancel.actions.CancelRideAction
import com.dormeria.ui.screens.ride.cancel.actions.GetInitialCancelRideDataAction
import com.dormeria.ui.screens.ride.cancel.model.CancellationReason
import com.dormeria.ui.screens.ride.cancel.model.CancellationToken
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cancel screen names the fee of a voucher, and cancels for free when no fee is due.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultCancelRideViewModelTest {

    /**
     * The same formatter builds both the expected texts and the view model's, so the expectations
     * follow its German-locale output.
     */
    private val formatMoney = DefaultFormatMoneyAction(Locale.GERMANY)
    /**
     * JUnit makes a fresh instance for each test, so this list starts empty in each one.
     */
    private val cancelled = mutableListOf<CancellationReason?>()

    /**
     * Builds a view model for ride-1 whose initial data always carry the given token and the
     * single late reason.
     */
    private fun viewModel(token: CancellationToken) = DefaultCancelRideViewModel(
        "ride-1",
        object : GetInitialCancelRideDataAction {
            override fun invoke(rideId: String) = Single.just(
                GetInitialCancelRideDataAction.CancelRideData(token, listOf(CancellationReason("late", "I am late")))
            )
        },
        object : CancelRideAction {
            // The reason is recorded only when the returned Completable is subscribed, so an entry
            // shows that the view model subscribed to it.
            override fun invoke(rideId: String, token: CancellationToken, reason: CancellationReason?): Completable =
                Completable.fromAction { cancelled += reason }
        },
        formatMoney
    )

    @Test
    fun aVoucherWithAFeeNamesTheFee() {
        // A non-zero fee selects the fee variants of both strings, each taking the formatted
        // amount as its argument.
        val fee = Money(350, "CHF")
        val viewModel = viewModel(CancellationToken.Voucher("voucher-1", fee))

        assertEquals(
            TextRef.stringRes(R.string.ride_cancel_ongoing_description_fee, formatMoney(fee)),
            viewModel.infoMessageText.blockingFirst().value
        )
        assertEquals(
            TextRef.stringRes(R.string.ride_cancel_ongoing_ride_fee, formatMoney(fee)),
            viewModel.cancelButtonText.blockingFirst()
        )
    }

    @Test
    fun noFeeIsNamedWhenNoVoucherIsNeededOrItsFeeIsZero() {
        // A token that needs no voucher and a voucher of 0 must both fall back to the plain
        // strings, so a zero fee is never named.
        for (token in listOf(CancellationToken.NotNeeded, CancellationToken.Voucher("voucher-1", Money(0, "CHF")))) {
            val viewModel = viewModel(token)

            assertEquals(TextRef.stringRes(R.string.ride_cancel_ongoing_description), viewModel.infoMessageText.blockingFirst().value)
            assertEquals(TextRef.stringRes(R.string.ride_cancel_ongoing_ride), viewModel.cancelButtonText.blockingFirst())
        }
    }

    @Test
    fun cancellingSendsTheSelectedReason() {
        val viewModel = viewModel(CancellationToken.NotNeeded)
        // Subscribed before cancelRide, so the completion event cannot be missed.
        val completed = viewModel.completed.test()

        // Waits for the reasons to load, because selecting by index needs the list to be there
        // first.
        viewModel.cancellationReasons.blockingFirst()
        // Index 0 is the only reason offered, the late one.
        viewModel.cancellationReasonSelected(0)
        viewModel.cancelRide()

        assertEquals(listOf(CancellationReason("late", "I am late")), cancelled)
        // completed must emit exactly once after a single cancel.
        completed.assertValueCount(1)
    }
}
