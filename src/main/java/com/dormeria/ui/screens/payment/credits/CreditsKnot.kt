/*
 * Drives the credits purchase screen as a Knot state machine: reducers turn each Change into a new
 * State plus an optional Action, and actions run the injected use cases on Rx Singles whose
 * results come back as further Changes. Startup begins with an Init change from the event source,
 * which marks packages and payment methods as loading and starts the data load. The primary button
 * either offers payment options for the selected package or, when no payment method exists,
 * fetches the add-card destination. Purchases move the purchase state to Loading, then to
 * Completed or back to None, and user-facing messages leave through the sideEffects consumer.
 */
package com.dormeria.ui.screens.payment.credits

import com.dormeria.R
import com.dormeria.domain.payment.actions.PurchaseResult
import com.dormeria.domain.payment.actions.PurchaseServiceCreditsAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.logInfo
import com.dormeria.lib.logger.Severity
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import com.dormeria.ui.screens.payment.credits.actions.LoadInitialCreditDataAction
import de.halfbit.knot.Effect
import de.halfbit.knot.Knot
import de.halfbit.knot.KnotBuilder
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer

/**
 * Log tag handed to enableLogging for this knot.
 */
private const val TAG = "CreditsKnot"

fun buildCreditsKnot(
    purchaseServiceCreditsAction: PurchaseServiceCreditsAction,
    loadInitialCreditDataAction: LoadInitialCreditDataAction,
    getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
    sideEffects: Consumer<SideEffect>
): Knot<State, Change> = knot<State, Change, Action> {

    enableLogging(TAG)

    state { initial = State() }

    changes {
        // Each branch delegates to a reducer that returns the next State with at most one Action
        // for the actions block below.
        reduce { change ->
            when (change) {
                // Change.Init is matched by equality as a single value, while its Success and
                // Error subtypes are matched by type.
                Change.Init ->
                    reduceInit(this)
                is Change.Init.Success ->
                    reduceInitSuccess(this, change)
                is Change.Init.Error ->
                    reduceInitError(change)
                is Change.ChangeSelection ->
                    reduceChangeSelection(this, change)
                Change.PrimaryAction -> reducePrimaryAction(this)
                is Change.BuyPackage ->
                    reduceBuyPackage(this, change)
                Change.BuyPackage.Success ->
                    reduceBuyPackageSuccess(this)
                is Change.BuyPackage.Error ->
                    reduceBuyPackageError(this, change)
                is Change.SetupPayment.Navigate ->
                    reduceSetupPaymentNavigation(this, change)
                Change.SetupPayment.Error ->
                    reduceSetupPaymentError(this)
                Change.SetupPayment.NoConenction ->
                    reduceSetupPaymentNoConnection(this)
            }
        }
    }

    actions {
        // Loads packages and payment methods; the mapped result re-enters the reducers as
        // Init.Success or Init.Error.
        perform<Action.Init> {
            flatMapSingle {
                loadInitialCreditDataAction.performInit()
            }
        }

        // flatMapSingle subscribes to the purchase Single and feeds its mapped Change back into
        // the reducers.
        perform<Action.BuyPackage> {
            flatMapSingle { action ->
                purchaseServiceCreditsAction.purchase(action)
            }
        }

        // watch only observes: the side effect goes to the consumer and no Change is produced.
        watch<Action.DispatchSideEffect> {
            sideEffects.accept(it.sideEffect)
        }

        // Only the credit card type is requested; success becomes a Navigate change and failure
        // becomes SetupPayment.Error.
        perform<Action.SetupPayment> {
            flatMapSingle {
                getAddPaymentMethodScreenAction(GetAddPaymentMethodScreenAction.Type.CreditCard)
                    .map { result ->
                        addPaymentMethodChange(result)
                    }
            }
        }
    }

    events {
        // Emits Init once when the knot starts, which starts the loading cycle through reduceInit.
        source { Observable.just(Change.Init) }
    }
}

/**
 * Passes the fragment, the package cost amount, the package value amount and the payment method,
 * in that order.
 */
private fun PurchaseServiceCreditsAction.purchase(action: Action.BuyPackage): Single<Change> =
    this(
        action.fragment,
        action.selectedPackage.cost.amount,
        action.selectedPackage.value.amount,
        action.paymentMethod
    ).map {
        // An unknown error without a message falls back to the generic error text; a connectivity
        // error always maps to the no-connection text.
        when (it) {
            is PurchaseResult.Success -> Change.BuyPackage.Success
            is PurchaseResult.UnknownError ->
                it.message?.let { Change.BuyPackage.Error(it) }
                    ?: Change.BuyPackage.Error(TextRef.stringRes(R.string.common_error_generic))
            PurchaseResult.ConnectivityError ->
                Change.BuyPackage.Error(TextRef.stringRes(R.string.common_no_connection))
        }
    }

/**
 * Failure discards any detail and reports the generic error text.
 */
private fun LoadInitialCreditDataAction.performInit(): Single<Change> = invoke().map {
    when (it) {
        is LoadInitialCreditDataAction.Result.Success ->
            Change.Init.Success(it.paymentMethods, it.creditPackages)
        is LoadInitialCreditDataAction.Result.Failure ->
            Change.Init.Error(TextRef.stringRes(R.string.common_error_generic))
    }
}

private fun addPaymentMethodChange(result: GetAddPaymentMethodScreenAction.Result): Change =
    when (result) {
        is GetAddPaymentMethodScreenAction.Result.Success -> Change.SetupPayment.Navigate(result.destination)
        GetAddPaymentMethodScreenAction.Result.Failure -> Change.SetupPayment.Error
    }

private fun KnotBuilder.ChangesBuilder<State, Change, Action>.reduceInit(state: State):
        Effect<State, Action> {
    // Both lists switch to Loading before the Init action is dispatched, so the state shows
    // progress while the load runs.
    return state.copy(
        packages = Packages.Loading,
        paymentMethods = PaymentMethods.Loading
    ) + Action.Init
}

private fun KnotBuilder.ChangesBuilder<State, Change, Action>.reduceInitSuccess(
    state: State,
    success: Change.Init.Success
): Effect<State, Action> {
    // Sorting is ascending by cost, and the cheapest package becomes the initial selection;
    // packages costing 10, 5 and 20 become 5, 10, 20 with the 5 preselected.
    val creditPackages = success.packages.sortedBy { it.cost.amount }
    val paymentMethods = when {
        // An empty list is stored as Empty rather than NonEmpty, which later makes the primary
        // action request payment setup.
        success.paymentTypes.isEmpty() -> PaymentMethods.Empty
        else -> PaymentMethods.NonEmpty(success.paymentTypes)
    }
    return when {
        // With no packages, the state records Empty, purchase resets to None and an error side
        // effect is dispatched.
        creditPackages.isEmpty() -> {
            state.logInfo {
                "Empty list of credit packages loaded"
            }
            state.copy(
                packages = Packages.Empty,
                paymentMethods = paymentMethods,
                purchase = Purchase.None
            ) + Action.DispatchSideEffect(
                SideEffect.Error(TextRef.stringRes(R.string.credits_none_available))
            )
        }
        else -> state.copy(
            packages = Packages.Loaded(
                creditPackages,
                creditPackages.first()
            ), paymentMethods = paymentMethods
        ).only
    }
}

private fun KnotBuilder.ChangesBuilder<State, Change, Action>.reduceInitError(
    e: Change.Init.Error
): Effect<State, Action> {
    // Resets to a fresh State, dropping the loading markers; an error side effect is dispatched
    // only when the message is non-null.
    return State() + e.message?.let { Action.DispatchSideEffect(SideEffect.Error(it)) }
}

private fun KnotBuilder.ChangesBuilder<State, Change, Action>.reduceChangeSelection(
    state: State,
    selection: Change.ChangeSelection
): Effect<State, Action> {
    val packages = state.packages
    // A selection is applied only while packages are Loaded; in any other state the change is
    // passed to state.unexpected.
    return when (packages) {
        is Packages.Loaded ->
            state.copy(packages = packages.copy(selected = selection.newSelection)).only
        else -> state.unexpected(selection)
    }
}

private fun KnotBuilder.ChangesBuilder<State, Change, Action>.reducePrimaryAction(
    state: State
): Effect<State, Action> {
    return when {
        // With loaded packages and at least one method, payment options for the selected package
        // are shown and the state is left unchanged.
        state.packages is Packages.Loaded && state.paymentMethods is PaymentMethods.NonEmpty ->
            state + Action.DispatchSideEffect(
                SideEffect.ShowPaymentOptions(
                    state.packages.selected,
                    state.paymentMethods.methods
                )
            )
        // With no method, payment methods return to Loading and setup is requested; all other
        // combinations, such as methods still Loading, leave the state as is.
        state.paymentMethods is PaymentMethods.Empty ->
            state.copy(paymentMethods = PaymentMethods.Loading) + Action.SetupPayment
        else -> state.only
    }
}

private fun KnotBuilder.ChangesBuilder<State, Change, Action>.reduceBuyPackage(
    state: State,
    bp: Change.BuyPackage
): Effect<State, Action> {
    // Marks the purchase Loading and forwards the fragment, package and method from the change
    // unchanged to the purchase action.
    return state.copy(purchase = Purchase.Loading) +
        Action.BuyPackage(bp.fragment, bp.selectedPackage, bp.paymentMethod)
}

private fun KnotBuilder.ChangesBuilder<State, Change, Action>.reduceBuyPackageSuccess(state: State): Effect<State, Action> {
    // Completed ends the purchase flow; no side effect is dispatched here.
    return state.copy(purchase = Purchase.Completed).only
}

private fun KnotBuilder.ChangesBuilder<State, Change, Action>.reduceBuyPackageError(
    state: State,
    e: Change.BuyPackage.Error
): Effect<State, Action> {
    // Purchase returns to None and the error message is shown through a side effect.
    return state.copy(
        purchase = Purchase.None
    ) + Action.DispatchSideEffect(SideEffect.Error(e.message))
}

private fun KnotBuilder.ChangesBuilder<State, Change, Action>.reduceSetupPaymentNavigation(
    state: State,
    navigate: Change.SetupPayment.Navigate
): Effect<State, Action> {
    // State passes through unchanged; the destination from the setup action goes to the add-card
    // screen side effect.
    return state + Action.DispatchSideEffect(SideEffect.OpenAddCreditCardScreen(navigate.destination))
}

private fun KnotBuilder.ChangesBuilder<State, Change, Action>.reduceSetupPaymentError(
    state: State
): Effect<State, Action> {
    // Payment methods go back to Empty, so a later primary action requests setup again.
    return state.copy(paymentMethods = PaymentMethods.Empty) +
        Action.DispatchSideEffect(SideEffect.Error(TextRef.stringRes(R.string.common_error_generic)))
}

private fun KnotBuilder.ChangesBuilder<State, Change, Action>.reduceSetupPaymentNoConnection(
    state: State
): Effect<State, Action> {
    // Same reset as the setup error, but with the no-connection text.
    return state.copy(paymentMethods = PaymentMethods.Empty) +
        Action.DispatchSideEffect(SideEffect.Error(TextRef.stringRes(R.string.common_no_connection)))
}
