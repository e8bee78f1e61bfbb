/*
 * Three state shapes: the Initial singleton, Ready with user version, email and each setting as a
 * nullable Switch, and Completed with an optional TextRef error.
 */
package com.dormeria.feature.user.privacy.model

import com.dormeria.textref.TextRef

public sealed class State {
    public object Initial : State()
    public data class Ready(
        val privacyPolicyUrl: String?,
        val userVersion: Int,
        val userEmail: String?,
        val receipt: Switch?,
        val newsletter: Switch?,
        val marketing: Switch?,
        val marketingNotificationsDisabledInfoVisible: Boolean,
        val tracking: Switch?
    ) : State()
    public data class Completed(val errorMessage: TextRef? = null) : State()
}
