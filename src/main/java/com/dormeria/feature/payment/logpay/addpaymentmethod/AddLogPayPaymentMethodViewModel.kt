/*
 * Defines the screen contract for adding a LogPay payment method and builds the Knot state machine
 * behind it. Changes are reduced into State plus Actions. A load request calls GetLogPayUrlAction,
 * and its result comes back as a Change that either pushes the URL onto urlQueue or raises an
 * error signal. Back presses, errors and completion leave as Signal values on the shared signaler
 * subject, and progress is the only value kept in State.
 */
package com.dormeria.feature.payment.logpay.addpaymentmethod

import com.dormeria.lib.event.Consumable
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single
import com.dormeria.domain.payment.actions.RefreshPaymentMethodsAction
import com.dormeria.feature.payment.logpay.R
import com.dormeria.feature.payment.logpay.actions.GetLogPayUrlAction
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.enableLogging
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.subjects.PublishSubject

abstract class AddLogPayPaymentMethodViewModel : AutoDisposingViewModel() {
    abstract val loadingProgress: Observable<Int>
    abstract val logPayUrl: Single<Consumable<String>>
    abstract val actionContentBack: Observable<Unit>
    abstract val actionComplete: Single<Unit>
    abstract val actionNavigateBack: Single<Unit>
    abstract val actionShowErrorMessage: Observable<TextRef>
    abstract fun isLoading(): Observable<Boolean>

    abstract fun onStart(type: AddLogPayPaymentMethodType)
    abstract fun onProgress(progressPercent: Int)
    abstract fun onBackPressed(webViewCanGoBack: Boolean)
    abstract fun onLogPayComplete()
}

/**
 * The caller passes in signaler and urlQueue and reads the knot's output from them; the knot only
 * writes to them.
 */
internal fun createKnot(
    signaler: PublishSubject<Signal>,
    urlQueue: EventQueue<String>,
    getLogPayUrlAction: GetLogPayUrlAction,
    refreshPaymentMethodsAction: RefreshPaymentMethodsAction,
): Knot<State, Change> = knot<State, Change, Action> {
    enableLogging(TAG)

    state {
        initial = State()
    }

    changes {
        // In Knot, this.only keeps the state and emits no action, while this + action adds one;
        // only LoadingProgress changes state, so progress 40 yields State(progressPercent = 40).
        reduce { change ->
            when (change) {
                is Change.LoadLogPayUrl -> this.only + Action.LoadLogPayUrl(change.type)
                is Change.OpenLogPayUrl -> this.only + Action.OpenLogPayUrl(change.url)
                is Change.LoadingProgress -> copy(progressPercent = change.progress).only
                // Let the web view navigate back first, leave the screen otherwise
                is Change.BackPressed -> this + Action.SendSignal(
                    signal = if (change.webViewCanGoBack) Signal.ContentGoBack else Signal.NavigateBack
                )
                is Change.Error -> this.only + Action.SendSignal(signal = Signal.Error(message = change.message))
                // Completion both refreshes the stored payment methods and signals Complete,
                // without touching state.
                Change.Complete -> this + Action.ReloadPaymentMethods + Action.SendSignal(signal = Signal.Complete)
            }
        }
    }

    actions {
        watch<Action.ReloadPaymentMethods> {
            refreshPaymentMethodsAction.invoke()
        }
        // PublishSubject does not replay, so a signal sent while nothing is subscribed is lost.
        watch<Action.SendSignal> { action ->
            signaler.onNext(action.signal)
        }
        watch<Action.OpenLogPayUrl> {
            urlQueue.accept(it.url)
        }
        perform<Action.LoadLogPayUrl> {
            // flatMapSingle runs each request independently, so two load actions in quick
            // succession both call GetLogPayUrlAction and can resolve in either order.
            flatMapSingle { loadLogPayUrl ->
                getLogPayUrlAction.invoke(type = loadLogPayUrl.type)
                    .map { result ->
                        when (result) {
                            is GetLogPayUrlAction.Result.Success -> Change.OpenLogPayUrl(url = result.url)
                            GetLogPayUrlAction.Result.Failure.Generic -> Change.Error(
                                message = TextRef.stringRes(R.string.common_error_generic)
                            )
                            GetLogPayUrlAction.Result.Failure.NoConnection -> Change.Error(
                                message = TextRef.stringRes(R.string.common_no_connection)
                            )
                        }
                    }
            }
        }
    }
}

/**
 * Only the subtype decides the result and the carried url is ignored, so Card(url = null) maps to
 * CARD.
 */
internal fun AddLogPayPaymentMethodType.toGetLogPayUrlActionType(): GetLogPayUrlAction.Type =
    when (this) {
        is AddLogPayPaymentMethodType.Card -> GetLogPayUrlAction.Type.CARD
        is AddLogPayPaymentMethodType.SepaDebit -> GetLogPayUrlAction.Type.SEPA_DEBIT
    }

private const val TAG = "AddLogPayPaymentMethodViewModel"
private const val MAX_PROGRESS = 100
