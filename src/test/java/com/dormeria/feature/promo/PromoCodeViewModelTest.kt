/*
 * Checks how DefaultPromoCodeViewModel handles a redemption that fails. The redeemer's error text
 * reaches the error stream, the redeem button is enabled again and no success is emitted.
 */
package com.dormeria.feature.promo

import com.dormeria.api.models.ApiPromoCodeType
import com.dormeria.textref.TextRef
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import se.gustavkarlsson.koptional.Present

class PromoCodeViewModelTest {

    @Test
    fun `a rejected code shows the server's reason and can be tried again`() {
        // Collects every code handed to the redeemer, so the test can prove that the typed text
        // reached it exactly once and unchanged.
        val redeemed = mutableListOf<String>()
        val redeemer = object : PromoCodeRedeemer {
            override fun redeem(code: String, promoType: ApiPromoCodeType): Single<PromoCodeRedeemer.RedeemResult> {
                redeemed += code
                return Single.just(PromoCodeRedeemer.RedeemResult.Error.UnknownError(TextRef.rawString("This code has expired.")))
            }

            override fun load(): Single<PromoCodeRedeemer.LoadingResult> =
                Single.just(PromoCodeRedeemer.LoadingResult.Success(emptyList()))
        }
        val viewModel = DefaultPromoCodeViewModel(ApiPromoCodeType.PROMO, redeemer)
        // Each test() subscribes before any action, so the values emitted by the click are
        // captured; the assertions read last() to see the state after the failure.
        val errors = viewModel.error.test()
        val enabled = viewModel.redeemButtonEnabled.test()
        val successes = viewModel.redeemedSuccessfully.test()

        viewModel.onTextChanged("SUMMER")
        viewModel.onRedeemButtonClicked()

        assertEquals(listOf("SUMMER"), redeemed)
        assertEquals(Present(TextRef.rawString("This code has expired.")), errors.values().last())
        // The button ends enabled, so the user can redeem the same or another code again.
        assertEquals(true, enabled.values().last())
        successes.assertNoValues()
    }
}
