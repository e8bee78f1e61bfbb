/*
 * Referrals screen states: initial, loading, failed, or ready with product, URL, invite and redeem
 * sections.
 */
package com.dormeria.feature.user.referrals

sealed class State {
    object Initial : State()
    object Loading : State()
    data class Ready(
        val productName: String,
        val appUrl: String,
        val refer: Refer,
        val redeem: Redeem
    ) : State()

    object Failure : State()
}
