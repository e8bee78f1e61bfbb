/*
 * Runs a web-based payment-method flow by turning each view callback into a Change for a knot and
 * exposing what comes out as Rx streams. createKnot gets the signal subject and the URL queue, and
 * the public streams filter those into typed outputs. Loading state comes from
 * State.progressPercent, and onCleared disposes the knot.
 */
package com.dormeria.feature.payment.logpay.addpaymentmethod

import com.dormeria.domain.payment.actions.RefreshPaymentMethodsAction
import com.dormeria.feature.payment.logpay.actions.GetLogPayUrlAction
import com.dormeria.lib.event.Consumable
import com.dormeria.lib.event.EventQueue
import com.dormeria.textref.TextRef
import de.halfbit.knot.Knot
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

internal class DefaultAddLogPayPaymentMethodViewModel @Inject constructor(
    getLogPayUrlAction: GetLogPayUrlAction,
    refreshPaymentMethodsAction: RefreshPaymentMethodsAction
) : AddLogPayPaymentMethodViewModel() {

    private val signaler: PublishSubject<Signal> = PublishSubject.create()
    private val urlQueue = EventQueue.create<String>()
    private val knot: Knot<State, Change> = createKnot(
        signaler = signaler,
        urlQueue = urlQueue,
        getLogPayUrlAction = getLogPayUrlAction,
        refreshPaymentMethodsAction = refreshPaymentMethodsAction
    )

    /**
     * firstOrError gives each subscriber only the first queued URL and ignores any later ones.
     */
    override val logPayUrl: Single<Consumable<String>>
        get() = urlQueue.events.map { it }.firstOrError()

    /**
     * Progress below 100 counts as loading, so the initial State (0) reports true; 40 gives true
     * and 100 gives false.
     */
    override fun isLoading(): Observable<Boolean> = knot.state
        .map { it.progressPercent < 100 }
        .distinctUntilChanged()

    /**
     * Zero is filtered out, so nothing is emitted until the page reports some progress.
     */
    override val loadingProgress: Observable<Int>
        get() = knot.state
            .map { it.progressPercent }
            .distinctUntilChanged()
            .filter { it > 0 }

    /**
     * PublishSubject does not replay, so a signal sent before subscribing is missed; each
     * subscriber gets only the first match.
     */
    override val actionComplete: Single<Unit>
        get() = signaler.ofType<Signal.Complete>()
            .map { }
            .firstOrError()

    override val actionNavigateBack: Single<Unit>
        get() = signaler.ofType<Signal.NavigateBack>()
            .map { }
            .firstOrError()

    override val actionContentBack: Observable<Unit>
        get() = signaler.ofType<Signal.ContentGoBack>()
            .map { }

    override val actionShowErrorMessage: Observable<TextRef>
        get() = signaler.ofType<Signal.Error>()
            .map(Signal.Error::message)

    override fun onLogPayComplete() {
        knot.change.accept(Change.Complete)
    }

    override fun onStart(type: AddLogPayPaymentMethodType) {
        // A type with a preset URL opens it directly; otherwise the URL is fetched using the
        // mapped action type.
        val change = when (val url = type.url) {
            null -> Change.LoadLogPayUrl(type.toGetLogPayUrlActionType())
            else -> Change.OpenLogPayUrl(url)
        }

        knot.change.accept(change)
    }

    override fun onBackPressed(webViewCanGoBack: Boolean) {
        knot.change.accept(Change.BackPressed(webViewCanGoBack))
    }

    override fun onProgress(progressPercent: Int) {
        knot.change.accept(Change.LoadingProgress(progressPercent))
    }

    override fun onCleared() {
        // The knot is disposed before the superclass clears.
        knot.dispose()
        super.onCleared()
    }
}
