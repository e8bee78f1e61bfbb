/*
 * Runs the add-PayPal screen on a knot state machine built by createKnot from the four actions and
 * a starting state. The starting state is the last saved state, if there is one. Every Parcelable
 * state the knot emits is written back to saved state. The screen's outputs are all derived by
 * mapping knot.state. refresh() is the only input, and it sends a Refresh change into the knot.
 * The knot and the save subscription are both added to disposables.
 */
package com.dormeria.lib.paypal

import android.os.Parcelable

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle

import com.dormeria.domain.payment.actions.AddPaypalPaymentMethodAction
import com.dormeria.domain.payment.actions.CompletePaypalFlowAction
import com.dormeria.domain.payment.actions.CreatePaypalClientTokenAction
import com.dormeria.domain.payment.actions.StartPaypalFlowAction
import com.dormeria.textref.TextRef

import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

internal class DefaultAddPaypalViewModel(
    createPaypalClientTokenAction: CreatePaypalClientTokenAction,
    startPaypalFlowAction: StartPaypalFlowAction,
    completePaypalFlowAction: CompletePaypalFlowAction,
    addPaypalPaymentMethodAction: AddPaypalPaymentMethodAction,
    getSavedState: () -> State?,
    setSavedState: (State) -> Unit,
) : AddPaypalViewModel() {
    /**
     * Injected constructor that binds the getter and setter to the "state" key of the
     * SavedStateHandle; the primary constructor takes the two lambdas directly.
     */
    @Inject
    constructor(
        createPaypalClientTokenAction: CreatePaypalClientTokenAction,
        startPaypalFlowAction: StartPaypalFlowAction,
        completePaypalFlowAction: CompletePaypalFlowAction,
        addPaypalPaymentMethodAction: AddPaypalPaymentMethodAction,
        savedStateHandle: SavedStateHandle,
    ) : this(
        createPaypalClientTokenAction = createPaypalClientTokenAction,
        startPaypalFlowAction = startPaypalFlowAction,
        completePaypalFlowAction = completePaypalFlowAction,
        addPaypalPaymentMethodAction = addPaypalPaymentMethodAction,
        getSavedState = { savedStateHandle["state"] },
        setSavedState = { state -> savedStateHandle["state"] = state },
    )

    /**
     * Falls back to Idle with no error, token or method data when nothing was saved.
     */
    private val knot = createKnot(
        initialState = getSavedState() ?: State.Idle(errorMessage = null, clientToken = null, addPaypalMethodData = null),
        createPaypalClientTokenAction = createPaypalClientTokenAction,
        startPaypalFlowAction = startPaypalFlowAction,
        completePaypalFlowAction = completePaypalFlowAction,
        addPaypalPaymentMethodAction = addPaypalPaymentMethodAction,
    ).also { disposables += it }

    /**
     * GettingClientToken, CompletingPaypalFlow and AddingPaypalMethod are never stored, so after a
     * restore the screen resumes from the most recent Idle, RunningPaypalFlow or Success.
     */
    init {
        // Only parcelable states can be stored in the saved state
        knot.state
            .subscribe { state -> if (state is Parcelable) setSavedState(state) }
            .also { disposables += it }
    }

    /**
     * Completes on the first Success and then stops listening; if the state stream completes
     * before any Success, it errors instead.
     */
    override val navigateBack = knot.state.ofType<State.Success>().firstOrError().ignoreElement()

    /**
     * True while any step is running; distinctUntilChanged drops repeats, so moving from
     * RunningPaypalFlow to CompletingPaypalFlow emits nothing new.
     */
    override val loadingVisible = knot.state.map { state ->
        when (state) {
            State.GettingClientToken,
            is State.RunningPaypalFlow,
            is State.CompletingPaypalFlow,
            is State.AddingPaypalMethod,
            -> true
            State.Success,
            is State.Idle,
            -> false
        }
    }.distinctUntilChanged()

    /**
     * Only an Idle state that carries an error shows retry; the initial Idle has a null error, so
     * retry stays hidden at first.
     */
    override val retryVisible = knot.state.map { state ->
        when (state) {
            is State.Idle -> state.errorMessage != null
            State.GettingClientToken,
            is State.RunningPaypalFlow,
            is State.CompletingPaypalFlow,
            is State.AddingPaypalMethod,
            State.Success,
            -> false
        }
    }.distinctUntilChanged()

    /**
     * Moves cancel beside retry whenever retry is shown, otherwise centers it.
     */
    override val cancelPosition = retryVisible.map { visible ->
        if (visible) Position.BeforeRetry else Position.Center
    }

    /**
     * Fetching the token and running the flow share the setup text, the two later steps share the
     * registering text, and Idle shows its error or nothing.
     */
    override val mainText = knot.state.distinctUntilChanged().map { state ->
        when (state) {
            is State.Idle -> state.errorMessage ?: TextRef.EMPTY
            State.GettingClientToken,
            is State.RunningPaypalFlow,
            -> TextRef.stringRes(R.string.paypal_setup_loading)
            is State.CompletingPaypalFlow,
            is State.AddingPaypalMethod,
            -> TextRef.stringRes(R.string.paypal_registering_account)
            State.Success -> TextRef.EMPTY
        }
    }

    /**
     * The host activity travels inside the change; what Refresh starts is decided by the knot.
     */
    override fun refresh(hostActivity: FragmentActivity) {
        knot.change.accept(Change.Refresh(hostActivity))
    }
}
