/*
 * Turns the credits knot's state and its side-effect stream into observables for the screen, and
 * sends user input back as knot changes. Streams derived from state apply distinctUntilChanged, so
 * the view only sees new values. Streams derived from side effects are one-shot events picked out
 * by type. The knot is added to the view model's disposables and lives as long as the view model.
 */
package com.dormeria.ui.screens.payment.credits

import androidx.fragment.app.Fragment
import com.dormeria.R
import com.dormeria.api.models.ApiOfferedCreditPackage
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.domain.payment.actions.FormatPaymentMethodAction
import com.dormeria.domain.payment.models.Money
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import de.halfbit.knot.Knot
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

class CreditsViewModel @Inject constructor(
    formatMoneyAction: FormatMoneyAction,
    formatPaymentMethodAction: FormatPaymentMethodAction,
    private val knot: Knot<State, Change>,
    sideEffects: Observable<SideEffect>
) : AutoDisposingViewModel() {
    val buttonText: Observable<Optional<TextRef>> = knot.state
        .map {
            when {
                // Branch order matters: an empty method list wins over any package state, so
                // Loaded packages with Empty methods show the payment-data label, not a price.
                it.paymentMethods is PaymentMethods.Empty ->
                    TextRef.stringRes(R.string.nav_item_payment_data).toOptional()
                it.packages is Packages.Loaded && it.paymentMethods is PaymentMethods.NonEmpty -> {
                    // The label uses the selected package's cost, not its value, converted into
                    // domain Money before it is formatted.
                    val money = it.packages.selected.cost.let { Money(it.amount, it.currency) }
                    val formattedMoney = formatMoneyAction(money)
                    TextRef.stringRes(R.string.payment_buy_for_price, formattedMoney).toOptional()
                }
                // Absent hides the label only when there are no packages and Purchase is None; any
                // other leftover case, such as Loading packages, falls through to the loading
                // text.
                it.packages is Packages.Empty && it.purchase == Purchase.None -> {
                    Absent
                }
                else -> {
                    TextRef.stringRes(R.string.common_loading).toOptional()
                }
            }
        }
        .distinctUntilChanged()

    val buttonEnabled = knot.state
        .map {
            // True only with Purchase.None and when a press has a target: adding payment data when
            // methods are Empty, or buying when methods exist and packages are Loaded.
            it.purchase == Purchase.None &&
                (it.paymentMethods is PaymentMethods.Empty || (it.paymentMethods is PaymentMethods.NonEmpty && it.packages is Packages.Loaded))
        }
        .distinctUntilChanged()

    val progressBarVisibility = knot.state
        .map { it.isWorking }
        .distinctUntilChanged()

    val creditsItems = knot.state
        .map { it.packagesOrEmpty to it.selectedPackage }
        .distinctUntilChanged()
        .map { (packages, selectedPackage) ->
            packages.map { pkg ->
                CreditsItem(
                    isSelected = pkg == selectedPackage,
                    valueText = pkg.value.let { Money(it.amount, it.currency) }
                        .let { formatMoneyAction(it) },
                    youPayText = TextRef.stringRes(
                        R.string.credits_you_pay_price,
                        pkg.cost.let { Money(it.amount, it.currency) }
                            .let { formatMoneyAction(it) }
                    ),
                    callback = { knot.change.accept(Change.ChangeSelection(pkg)) }
                )
            }
        }

    val actionShowPaymentOptionsDialog = sideEffects
        .ofType(SideEffect.ShowPaymentOptions::class.java)
        .map {
            // Builds one dialog row per method, each carrying the same selected package, so a
            // chosen row supplies all the arguments onBuyPackageClicked needs except the fragment.
            it.paymentMethods.map { method ->
                PaymentMethodDialogData(
                    text = formatPaymentMethodAction(method),
                    selectedPackage = it.selectedPackage,
                    paymentMethod = method
                )
            }
        }

    val actionClose = knot.state
        .filter { it.purchase == Purchase.Completed }
        .map {}
        .distinctUntilChanged()

    val actionShowErrorMessage = sideEffects
        .ofType(SideEffect.Error::class.java)
        .map { it.message }

    val actionSetupPayment = sideEffects
        .ofType(SideEffect.OpenAddCreditCardScreen::class.java)
        .map { it.destination }

    init {
        // Disposing the knot together with the view model stops its state and side-effect
        // processing when the screen goes away.
        disposables += knot
    }

    fun onButtonClicked() {
        // Sends the same PrimaryAction whatever the current state; this method does not branch on
        // state.
        knot.change.accept(Change.PrimaryAction)
    }

    fun onBuyPackageClicked(
        selectedPackage: ApiOfferedCreditPackage,
        paymentMethod: PaymentMethod,
        fragment: Fragment
    ) {
        // The fragment travels inside the change, so whatever consumes BuyPackage receives it
        // along with the package and the method.
        knot.change.accept(Change.BuyPackage(selectedPackage, paymentMethod, fragment))
    }
}
