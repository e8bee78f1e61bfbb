/*
 * Loads the outstanding amount once and exposes it as a title text that the screen can show. A
 * knot state machine starts in State.Initialization. A suspend source fetches the outstanding
 * money and maps the result to an InitialLoad.Success change. The reducer turns that change into
 * State.Ready, which holds the text. paymentAmount reads the knot's state stream and takes the
 * text from the first Ready state.
 */
package com.dormeria.feature.failedpayment.primer

import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.feature.failedpayment.R
import com.dormeria.feature.failedpayment.action.GetOutstandingMoneyAmountAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.knot.suspendSource
import com.dormeria.textref.TextRef
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

internal class DefaultFailedPaymentPrimingViewModel @Inject constructor(
    getOutstandingMoneyAmountAction: GetOutstandingMoneyAmountAction,
    formatMoneyAction: FormatMoneyAction
) : FailedPaymentPrimingViewModel() {
    private val knot: Knot<State, Change> = knot<State, Change, Nothing> {

        enableLogging("FailedPaymentPrimingViewModel")

        state {
            initial = State.Initialization
        }

        events {

            // The value returned from the `when` branches becomes the change fed to the reducer
            // below.
            suspendSource {
                when (val result = getOutstandingMoneyAmountAction()) {
                    is GetOutstandingMoneyAmountAction.Result.Success -> {
                        val outstandingAmount = formatMoneyAction(result.outstandingMoney, false)
                        val paymentAmount = TextRef.stringRes(R.string.failed_payment_priming_title, outstandingAmount)
                        Change.InitialLoad.Success(paymentAmount)
                    }
                    // A failed lookup still yields Success, with a fallback title that has no
                    // amount, so the screen still reaches the Ready state.
                    GetOutstandingMoneyAmountAction.Result.Failure -> {
                        Change.InitialLoad.Success(TextRef.stringRes(R.string.failed_payment_priming_fallback_title))
                    }
                }
            }
        }

        changes {
            reduce { change ->
                when (change) {
                    is Change.InitialLoad.Success -> State.Ready(change.paymentAmount).only
                }
            }
        }
    }

    /**
     * Registers the knot with the disposables inherited from AutoDisposingViewModel.
     */
    init {
        disposables += knot
    }

    /**
     * Emits the text of the first Ready state and then completes; it errors if the state stream
     * ends before any Ready state appears.
     */
    override val paymentAmount: Single<TextRef> =
        knot.state
            .ofType<State.Ready>()
            .map { it.paymentAmount }
            .distinctUntilChanged()
            .firstOrError()
}
