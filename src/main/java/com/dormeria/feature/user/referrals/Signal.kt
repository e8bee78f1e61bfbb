/*
 * One-off redeem outcomes that the knot sends out through its sendSignal consumer.
 */
package com.dormeria.feature.user.referrals

sealed class Signal {
    object RedeemedCode : Signal()
    object RedeemError : Signal()
}
