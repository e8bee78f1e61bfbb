package com.dormeria.ui.screens.payment.personaldiscounts

import androidx.annotation.StringRes
import com.dormeria.domain.payment.actions.GetPaymentMethodTypesAction
import com.dormeria.domain.payment.actions.PurchasePersonalDiscountAction
import com.dormeria.domain.payment.actions.StreamPaymentMethodsAction
import com.dormeria.ui.screens.payment.actions.GetAddPaymentMethodScreenAction
import de.halfbit.knot.knot
import io.reactivex.functions.Consumer

private const val TAG = "PersonalDiscounts"

internal class PersonalDiscountsViewModel(
    private val getAvailablePersonalDiscountsAction: GetAvailablePersonalDiscountTypesAction,
    private val getPaymentMethodTypes: GetPaymentMethodTypesAction,
    private val streamPaymentMethods: StreamPaymentMethodsAction,
    private val purchasePersonalDiscountAction: PurchasePersonalDiscountAction,
    private val getAddPaymentMethodScreenAction: GetAddPaymentMethodScreenAction,
    private val signals: Consumer<Signal>
) {

    /**
     * Keep this the last property. `this` is passed to the knot here, and any property declared
     * below would still be unset during setup.
     */
    private val knot = knot<State, Change, Action>(
        PersonalDiscountsKnot(viewModel = this,
            getPaymentMethodTypesAction = getPaymentMethodTypes,
            streamPaymentMethodsAction = streamPaymentMethods,
            purchasePersonalDiscountAction = purchasePersonalDiscountAction,
            getAvailablePersonalDiscountsAction = getAvailablePersonalDiscountsAction,
            getAddPaymentMethodScreenAction = getAddPaymentMethodScreenAction,
            signals = signals)
    )

    /**
     * Each call returns a new mapper. The mappers hold no state, so sharing or recreating them
     * behaves the same.
     */
    fun personalDiscountsMapper() = PersonalDiscountsMapper()

    fun loadingMapper() = LoadingMapper()

    fun notLoadingMapper() = NotLoadingMapper()

    fun buttonTextMapper() = ButtonTextMapper()

    sealed class Action {
        data class FetchPersonalDiscounts(val paymentMethods: List<PurchasablePaymentMethodType>) : Action()
        object ConfirmPurchase : Action()
        object OpenCreditCardScreen : Action()
        data class DispatchSignal(val signal: Signal) : Action()
    }

    sealed class Change {
        sealed class FetchPersonalDiscountTypes : Change() {
            data class Success(val personalDiscounts: List<TexRef>) : FetchPersonalDiscountTypes()
        }

        sealed class ConfirmPurchase : Change() {
            object InProgress : ConfirmPurchase()
            data class Success(val receipt: PurchaseReceipt) : ConfirmPurchase()
            object Interrupted : ConfirmPurchase()
            data class Failure(val errorMessage: String?) : ConfirmPurchase()
        }

        sealed class FetchCreditCardScreen : Change() {
            data class Success(val screen: Destination) : FetchCreditCardScreen()
        }

        /**
         * Unlike ConfirmPurchase.Failure, which carries a plain String, this one takes a TexRef
         * and may leave it out.
         */
        data class Failure(val errorMessage: TexRef? = null) : Change()
    }

    /**
     * The defaults describe the screen before any change: no button label, no discounts, and
     * loading shown.
     */
    data class State(
        val buttonText: StringTexRef? = null,
        val personalDiscounts: List<TexRef> = emptyList(),
        val loading: Boolean = true
    )

    sealed class Signal {
        sealed class Warning : Signal() {
            /**
             * Data-class equality compares the callback by reference, so two dialogs built with
             * separately created lambdas are never equal.
             */
            data class ShowEnforceChallengeDialog(
                val onChallengeEnforceApproved: () -> Unit,
            ) : Warning()

            /**
             * Title and message are string resource ids, resolved by whoever shows the dialog.
             */
            data class ShowInterruptedRetryOptionsDialog(
                @StringRes val title: Int,
                @StringRes val message: Int,
            ) : Warning()
            data class ShowChallengeOrContinueDialog(val type: ChallengeOrContinueDialog) : Warning()
            object AbortPurchaseFlow : Warning()
        }

        sealed class Information : Signal() {
            data class ShowPurchaseProductSuccessMessage(@StringRes val message: Int) : Information()
            object ShowPurchaseProductSuccessMessageWithPriceId : Information()
            data class ShowPurchaseProductFailureMessage(@StringRes val message: Int) : Information()
        }
    }
}
