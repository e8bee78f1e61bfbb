/*
 * Changes that feed state updates: load and redeem outcomes with data or an optional error text,
 * plus text edits.
 */
package com.dormeria.feature.promo

import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.textref.TextRef

internal sealed class Change {
    /**
     * Success and Failure are nested only for naming; they extend Change directly, not Load.
     */
    object Load : Change() {
        data class Success(val redeemed: List<ApiRedeemedPromoCode>) : Change()
        data class Failure(val text: TextRef?) : Change()
    }

    data class TextChanged(val text: String) : Change()

    object Redeem : Change() {
        data class Success(val result: ApiRedeemedPromoCode) : Change()
        data class Failure(val text: TextRef?) : Change()
    }
}
