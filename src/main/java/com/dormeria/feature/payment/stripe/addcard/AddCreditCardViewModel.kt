package com.dormeria.feature.payment.stripe.addcard

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dormeria.lib.event.Consumable
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.stripe.android.model.CardParams
import io.reactivex.Observable
import io.reactivex.Single

abstract class AddCreditCardViewModel : AutoDisposingViewModel() {
    abstract val stripeInit: Single<Consumable<Unit>>

    abstract val loadingVisible: Observable<Boolean>
    abstract val inputsEnabled: Observable<Boolean>
    abstract val processFinished: Observable<Unit>
    abstract val error: Observable<TextRef>

    /**
     * Each emission is a suspending step that needs a Fragment to run. It must be invoked from a
     * coroutine.
     */
    abstract val stripeConfirmSetup: Observable<suspend (fragment: Fragment) -> Unit>

    abstract fun onSaveClicked(cardParams: CardParams)
    /**
     * Takes the same arguments that Action.Save carries.
     */
    abstract fun onStripeResult(requestCode: Int, data: Intent?)
}
