/*
 * Configures a Knot builder for the personal discounts screen with logging, an initial state, an
 * event source, a changes reducer and action handlers. The event source turns payment method types
 * and the payment method stream into changes. The reducer can emit actions, and the handlers below
 * turn those actions back into changes. Fetch and screen lookups map every error or Failure result
 * to a change, so the action streams keep running. DispatchSignal actions are only passed on to
 * the signals consumer.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.actions.PurchasePersonalDiscountAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import com.dormeria.lib.knot.enableLogging
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.Action
import com.dormeria.ui.screens.payment.personaldiscounts.PersonalDiscountsViewModel.Change
import com.dormeria.utils.extensions.messageText
import de.halfbit.knot.KnotBuilder
import io.reactivex.functions.Consumer

/**
 * Works as a builder block: invoking it with a builder applies each setup step below to that
 * builder.
 */
internal class PersonalDiscountsKnot(
    private val viewModel: PersonalDiscountsViewModel,
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
    private val streamPaymentMethodsAction: StreamPaymentMethodsAction,
    private val purchasePersonalDiscountAction: PurchasePersonalDiscountAction,
    private val getAvailablePersonalDiscountsAction: GetAvailablePersonalDiscountTypesAction,
    private val getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
    private val signals: Consumer<PersonalDiscountsViewModel.Signal>,
) : (KnotBuilder<PersonalDiscountsViewModel.State, PersonalDiscountsViewModel.Change, PersonalDiscountsViewModel.Action>) -> Unit {

    override fun invoke(knotBuilder: KnotBuilder<PersonalDiscountsViewModel.State, PersonalDiscountsViewModel.Change, PersonalDiscountsViewModel.Action>) {
        knotBuilder.enableLogging("PersonalDiscounts")

        knotBuilder.state(InitialStateReducer)

        knotBuilder.events(
            EventsSource(
                getPaymentMethodTypesAction,
                streamPaymentMethodsAction
            )
        )

        knotBuilder.changes(ChangesReducer(viewModel))

        knotBuilder.actions {
            // Every ConfirmPurchase action goes to a handler built around the purchase action.
            performAll<Action.ConfirmPurchase>(ConfirmPurchaseHandler(purchasePersonalDiscountAction))
            performAll<Action.FetchPersonalDiscounts> {
                // flatMapSingle does not cancel an earlier lookup, so results of overlapping
                // fetches may arrive in any order.
                flatMapSingle {
                    getAvailablePersonalDiscountsAction()
                        .map<Change> {
                            Change.FetchPersonalDiscountTypes.Success(
                                it
                            )
                        }
                        .onErrorReturn {
                            // Errors never end the stream: an AvailablePaymentsTypeException
                            // supplies its own text, and any other error supplies its message
                            // text.
                            when (it) {
                                is InterruptedException -> Change.ConfirmPurchase.Interrupted
                                is AvailablePaymentsTypeException -> Change.Failure(it.texRef)
                                else -> Change.Failure(it.messageText())
                            }
                        }
                }
            }
            performAll<Action.OpenCreditCardScreen> {
                flatMapSingle {
                    // Always asks for the credit card screen. A Failure result becomes a Failure
                    // change that carries the default generic message.
                    getAddPaymentMethodScreenAction(GetAddPaymentMethodScreenAction.Type.CreditCard)
                        .map {
                            when (it) {
                                is GetAddPaymentMethodScreenAction.Result.Success ->
                                    Change.FetchCreditCardScreen.Success(
                                        screen = it.destination
                                    )
                                GetAddPaymentMethodScreenAction.Result.Failure -> Change.Failure()
                            }
                        }
                }
            }
            // watchAll only observes: the signal goes to the consumer and no change flows back.
            watchAll<Action.DispatchSignal> { signals.accept(it.signal) }
        }
    }
}
