/*
 * Immutable snapshot of a phone number, a PIN and three boolean flags.
 */
package com.dormeria.lib.user.pincode

internal data class State(
    val phoneNumber: String,
    val pin: String,
    val supportEnabled: Boolean,
    val isAuthenticating: Boolean,
    val isRequestingSupport: Boolean
)
