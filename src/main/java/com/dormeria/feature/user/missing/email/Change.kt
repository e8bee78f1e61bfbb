/*
 * State changes: email edits, terms acceptance, and a save with its outcome.
 */
package com.dormeria.feature.user.missing.email

internal sealed class Change {

    data class Email(val email: String) : Change()

    data class CurrentTermsAccepted(val accepted: Boolean?) : Change()

    object Save : Change() {

        /**
         * Nested in Save yet extends Change directly, so it is not a Save instance.
         */
        object Success : Change()

        object Failure : Change()
    }
}
