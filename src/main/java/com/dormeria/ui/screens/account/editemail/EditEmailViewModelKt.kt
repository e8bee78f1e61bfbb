/*
 * Derives the email field hint from the loaded state.
 */
@file:JvmName("EditEmailViewModelKt")

package com.dormeria.ui.screens.account.editemail

import com.dormeria.R
import com.dormeria.textref.TextRef

private const val TAG = "EditEmailViewModel"

internal val State.WithUserData.hint: TextRef
    get() {
        fun emailString() = TextRef.stringRes(R.string.profile_email)
        fun starRequired() = TextRef.stringRes(R.string.common_star_required)

        // When blank is not allowed, the label and the required star are joined with a space
        // through "%s %s".
        return if (allowBlank) emailString()
        else TextRef.string("%s %s", emailString(), starRequired())
    }
