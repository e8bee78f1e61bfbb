/*
 * Screen states of the tracking primer; only the last three carry a privacy policy URL, while the
 * others inherit null.
 */
package com.dormeria.lib.tracking.primer

internal sealed class State {
    open val privacyPolicyUrl: String? = null

    object Initial : State()
    object Initializing : State()
    object InitializingFailed : State()
    data class AwaitingUserChoice(override val privacyPolicyUrl: String?) : State()
    data class SavingChoice(override val privacyPolicyUrl: String?) : State()
    data class Finished(override val privacyPolicyUrl: String?) : State()
}
