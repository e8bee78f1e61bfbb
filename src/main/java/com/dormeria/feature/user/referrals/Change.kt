/*
 * Lists the changes the referrals knot reduces: load results, typed code, and redemption results.
 */
package com.dormeria.feature.user.referrals

sealed class Change {
    /**
     * Nested outcomes extend Change directly, so LoadInitialData.Success is its own change, not a
     * LoadInitialData subtype.
     */
    object LoadInitialData : Change() {
        data class Success(
            val productName: String,
            val description: String,
            val invitesLeft: Int,
            val code: String,
            val appUrl: String,
            val canRedeem: Boolean
        ) : Change()

        object Error : Change()
    }

    data class EnteredCode(val code: String) : Change()

    object Redeem : Change() {
        object Success : Change()
        object InvalidCode : Change()
        object Error : Change()
        object Interrupted : Change()
    }
}
