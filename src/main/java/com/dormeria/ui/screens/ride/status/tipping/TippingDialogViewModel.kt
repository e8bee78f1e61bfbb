/*
 * The contract the tipping dialog codes against. Its Observable outputs are bound one-to-one to
 * views, and its on-methods are called from view listeners. onStart takes the ride id on first
 * creation, before the user can act. tippingDone is a Single, so it ends the flow with a single
 * result.
 */
package com.dormeria.ui.screens.ride.status.tipping

import androidx.fragment.app.Fragment
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.ui.utils.CallableTextItem
import io.reactivex.Observable
import io.reactivex.Single

abstract class TippingDialogViewModel : AutoDisposingViewModel() {
    abstract val customTipValue: Observable<TextRef>
    abstract val customMinValue: Observable<TextRef>
    abstract val firstButtonValue: Observable<TextRef>
    abstract val secondButtonValue: Observable<TextRef>
    abstract val thirdButtonValue: Observable<TextRef>
    abstract val fixedTipValue: Observable<FixedTipValueButton>
    abstract val tipButtonEnabled: Observable<Boolean>

    abstract val chosenPaymentMethod: Observable<TextRef>
    abstract val showPaymentMethodChooser: Observable<List<CallableTextItem>>
    abstract val error: Observable<TextRef>

    abstract val isCustomInputErrorVisible: Observable<Boolean>
    abstract val customInputClear: Observable<Boolean>

    abstract val isLoading: Observable<Boolean>
    /**
     * Delivers one result, and the dialog dismisses itself when it arrives.
     */
    abstract val tippingDone: Single<Boolean>
    abstract val tipButtonText: Observable<TextRef>

    abstract fun onStart(rideId: String)

    abstract fun onCustomInputFocused()
    /**
     * Receives the raw text of the custom field, which is empty when the field has been cleared.
     */
    abstract fun onCustomTipValueChanged(input: String)

    /**
     * Called with First, Second or Third from the three fixed-amount buttons.
     */
    abstract fun onFixedTipValueChosen(which: FixedTipValueButton)

    abstract fun onPaymentMethodClicked()
    abstract fun onChosenPaymentMethodChanged(chosen: PaymentMethod)

    abstract fun onSendTipButtonClicked(hostFragment: Fragment)
}
