/*
 * Sealed set of registration-form state updates: field edits, checkbox toggles, sign-up outcomes
 * and a URL to show.
 */
package com.dormeria.feature.user.registration

import com.dormeria.textref.TextRef

internal sealed class Change {
    data class FirstName(val firstName: String) : Change()
    data class LastName(val lastName: String) : Change()

    data class Email(val email: String) : Change()

    data class Newsletter(val value: Boolean) : Change()
    data class Receipts(val value: Boolean) : Change()

    data class MinimumAgeConfirmation(val value: Boolean) : Change()
    data class Terms(val value: Boolean) : Change()

    /**
     * The nested outcomes extend Change, not SignUp, so SignUp only groups them by name and is
     * itself a distinct Change.
     */
    object SignUp : Change() {
        object Success : Change()
        data class Failure(val error: TextRef) : Change()
        object Interrupted : Change()
    }

    data class ShowUrl(val selection: UrlType) : Change()
}
