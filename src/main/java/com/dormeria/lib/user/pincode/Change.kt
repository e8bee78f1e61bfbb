/*
 * State changes in the pin code flow: pin text edits, support being requested or enabled, and the
 * outcomes of authentication and support calls.
 */
package com.dormeria.lib.user.pincode

import com.dormeria.textref.TextRef

internal sealed class Change {
    data class PinText(val text: String) : Change()
    object RequestSupport : Change()
    object EnableSupport : Change()

    /**
     * Authenticate, Success and Support serve only as namespaces, because their members extend
     * Change itself, so a when over Change must list every leaf.
     */
    sealed class Authenticate {
        sealed class Success {
            object AllClear : Change()
            object NotRegistered : Change()
        }
        data class Failure(val error: TextRef) : Change()
        object ConnectivityFailure : Change()
        object PhoneNumberTaken : Change()
    }

    sealed class Support {
        data class Success(val email: String) : Change()
        data class Failure(val error: TextRef) : Change()
        object ConnectivityFailure : Change()
    }
}
