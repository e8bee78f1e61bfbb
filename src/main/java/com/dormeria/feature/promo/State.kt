/*
 * Immutable promo-code state whose defaults give a fresh start: empty input, the standard redeem
 * label, no error, not loading and no redeemed codes.
 */
package com.dormeria.feature.promo

import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.textref.TextRef
import se.gustavkarlsson.koptional.Absent
import se.gustavkarlsson.koptional.Optional

/**
 * Redeemed codes are held in a Set, so an equal code added twice is kept once.
 */
internal data class State(
    val promoCodeText: String = "",
    val redeemButtonText: TextRef = TextRef.stringRes(R.string.promo_redeem),
    val error: Optional<TextRef> = Absent,
    val loading: Boolean = false,
    val redeemedCodes: Set<ApiRedeemedPromoCode> = setOf(),
)
