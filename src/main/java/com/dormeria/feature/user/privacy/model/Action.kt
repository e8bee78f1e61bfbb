/*
 * Closed set of commands: three carry a user version, SetReceipt and SetNewsletter also an email,
 * and SendSignal wraps a Signal rather than changing a setting.
 */
package com.dormeria.feature.user.privacy.model

public sealed class Action {
    public data class SetReceipt(
        val version: Int,
        val email: String,
        val on: Boolean
    ) : Action()

    public data class SetNewsletter(
        val version: Int,
        val email: String,
        val on: Boolean
    ) : Action()

    public data class SetTracking(
        val version: Int,
        val on: Boolean
    ) : Action()

    public data class SetMarketing(
        val enabled: Boolean
    ) : Action()

    public data class SendSignal(
        val signal: Signal
    ) : Action()
}
