/*
 * Defines the view model contract for the promo code screen and builds the knot state machine
 * behind it. UI events and a startup load enter as Change values. The reducer updates State and
 * may emit an Action. That action either calls PromoCodeRedeemer and turns its result into a
 * follow-up Change, or passes a Signal to the caller's consumer. A redeem thus runs Redeem, then
 * Redeem.Success or Redeem.Failure. The initial load runs Load, then Load.Success or Load.Failure.
 * Each pair sets loading and then clears it.
 */
package com.dormeria.feature.promo

import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional
import com.dormeria.api.models.ApiPromoCodeType
import com.dormeria.api.service.ApiErrorException
import com.dormeria.lib.knot.enableLogging
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.functions.Consumer
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.toOptional

abstract class PromoCodeViewModel : AutoDisposingViewModel() {
    abstract val promoCodeText: Observable<String>
    abstract val redeemButtonEnabled: Observable<Boolean>
    abstract val redeemButtonText: Observable<TextRef>
    abstract val error: Observable<Optional<TextRef>>
    abstract val loading: Observable<Boolean>
    abstract val redeemedPromos: Observable<Set<ApiRedeemedPromoCode>>
    abstract val redeemedSuccessfully: Observable<Unit>

    abstract fun onRedeemButtonClicked()
    abstract fun onTextChanged(text: String)
}

private const val TAG = "PromoCode"

internal fun createKnot(
    signalConsumer: Consumer<Signal>,
    promoType: ApiPromoCodeType,
    redeemer: PromoCodeRedeemer
): Knot<State, Change> = knot<State, Change, Action> {
    enableLogging(TAG)
    state {
        initial = State()
    }
    changes {
        // Editing the text clears any shown error but leaves a running request untouched.
        reduce { change ->
            when (change) {
                is Change.TextChanged -> copy(
                    promoCodeText = change.text,
                    error = Absent
                ).only
                // Sends the text as it stands when the button is pressed, so later edits do not
                // change the code in flight. On success the returned code is added to
                // redeemedCodes: redeeming B with {A} gives {A, B}, a repeat of A leaves {A}. A
                // RedeemedSuccess signal is then dispatched.
                Change.Redeem -> copy(
                    redeemButtonText = TextRef.stringRes(R.string.promo_redeeming),
                    error = Absent,
                    loading = true
                ) + Action.Redeem(code = promoCodeText)
                is Change.Redeem.Success -> copy(
                    redeemButtonText = TextRef.stringRes(R.string.promo_redeem),
                    loading = false,
                    redeemedCodes = redeemedCodes + change.result
                ) + Action.DispatchSignal(Signal.RedeemedSuccess)
                is Change.Redeem.Failure -> copy(
                    redeemButtonText = TextRef.stringRes(R.string.promo_redeem),
                    error = change.text.toOptional(),
                    loading = false
                ).only
                // Unlike a redeem success, Load.Success replaces redeemedCodes outright with the
                // loaded list as a set, which drops duplicates.
                Change.Load -> copy(
                    error = Absent,
                    loading = true
                ) + Action.Load
                is Change.Load.Success -> copy(
                    loading = false,
                    redeemedCodes = change.redeemed.toSet()
                ).only
                is Change.Load.Failure -> copy(
                    error = change.text.toOptional(),
                    loading = false
                ).only
            }
        }
    }
    actions {
        perform<Action.Redeem> {
            // flatMapSingle subscribes to each redeem as it arrives, so several may run at once
            // and their changes come back in completion order.
            flatMapSingle { action ->
                redeemer.redeem(action.code, promoType).map { result ->
                    when (result) {
                        // Connectivity errors get a fixed no-connection text. An UnknownError
                        // passes its message through, and a null message becomes Absent through
                        // toOptional, so no error text is shown.
                        PromoCodeRedeemer.RedeemResult.Error.ConnectivityError -> Change.Redeem.Failure(
                            TextRef.stringRes(R.string.common_no_connection)
                        )
                        is PromoCodeRedeemer.RedeemResult.Success -> Change.Redeem.Success(
                            result.redeemedPromoCode
                        )
                        is PromoCodeRedeemer.RedeemResult.Error.UnknownError -> Change.Redeem.Failure(
                            result.message
                        )
                    }
                }
            }
        }
        perform<Action.Load> {
            flatMapSingle {
                redeemer.load().map { result ->
                    when (result) {
                        // Same mapping as for redeem: no-connection text for connectivity errors,
                        // and the server message, possibly null, for unknown errors.
                        PromoCodeRedeemer.LoadingResult.Error.ConnectivityError -> Change.Load.Failure(
                            TextRef.stringRes(R.string.common_no_connection)
                        )
                        is PromoCodeRedeemer.LoadingResult.Success -> Change.Load.Success(
                            result.redeemedPromoCodes
                        )
                        is PromoCodeRedeemer.LoadingResult.Error.UnknownError -> Change.Load.Failure(
                            result.message
                        )
                    }
                }
            }
        }
        // watch only observes. The signal goes to signalConsumer without producing a Change or
        // touching State.
        watch<Action.DispatchSignal> {
            signalConsumer.accept(it.signal)
        }
    }
    events {
        // Emits a single Change.Load when the knot starts, which triggers the initial fetch of
        // redeemed codes.
        source {
            Observable.just(
                Change.Load
            )
        }
    }
}

private val Throwable.errorText: TextRef
    get() = if (this is ApiErrorException) {
        userFacingMessage
    } else {
        TextRef.stringRes(R.string.common_error_generic)
    }
