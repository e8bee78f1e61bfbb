/*
 * Sealed set of add-PayPal flow steps. Only the Parcelable ones, Idle, RunningPaypalFlow and
 * Success, get saved across process death.
 */
package com.dormeria.lib.paypal

import android.os.Parcelable

import com.dormeria.textref.TextRef

import kotlinx.parcelize.Parcelize

internal sealed interface State {
    /**
     * Both default to null; only the states that carry a token or method data override them.
     */
    val clientToken: String? get() = null
    val addPaypalMethodData: AddPaypalMethodData? get() = null

    object GettingClientToken : State

    @Parcelize
    data class Idle(
        val errorMessage: TextRef?,
        override val clientToken: String?,
        override val addPaypalMethodData: AddPaypalMethodData?,
    ) : State, Parcelable

    @Parcelize
    data class RunningPaypalFlow(override val clientToken: String) : State, Parcelable
    /**
     * Not Parcelable, so this step is never saved.
     */
    data class CompletingPaypalFlow(override val clientToken: String) : State
    data class AddingPaypalMethod(
        override val clientToken: String,
        override val addPaypalMethodData: AddPaypalMethodData,
    ) : State

    @Parcelize
    object Success : State, Parcelable
}
