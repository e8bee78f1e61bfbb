package com.dormeria.feature.user.referrals

/**
 * Only Available carries the typed code and the redeem progress.
 */
sealed class Redeem {
    object Unavailable : Redeem()
    /**
     * @property enteredCode The code entered by the user.
     */
    data class Available(
        val enteredCode: String = "",
        val status: Status = Status.Idle
    ) : Redeem()

    enum class Status {
        Idle,
        Redeeming,
        InvalidCode
    }
}
