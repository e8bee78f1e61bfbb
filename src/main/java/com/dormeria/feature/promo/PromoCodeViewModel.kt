package com.dormeria.feature.promo

import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

/**
 * The observables are what the screen binds to; the two functions feed user input back.
 */
abstract class PromoCodeViewModel : AutoDisposingViewModel() {
    abstract val promoCodeText: Observable<String>
    abstract val redeemButtonEnabled: Observable<Boolean>
    abstract val redeemButtonText: Observable<TextRef>
    /**
     * An empty Optional means no error should be shown.
     */
    abstract val error: Observable<Optional<TextRef>>
    abstract val loading: Observable<Boolean>
    abstract val redeemedPromos: Observable<Set<ApiRedeemedPromoCode>>
    /**
     * Fires once per successful redeem rather than holding state.
     */
    abstract val redeemedSuccessfully: Observable<Unit>

    abstract fun onRedeemButtonClicked()
    abstract fun onTextChanged(text: String)
}
