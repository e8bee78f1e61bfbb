/*
 * State updates for the phone number screen: the outcome of loading the legal-page URLs, edits to
 * the number, sending and its results, and requests to show the terms, privacy policy or imprint.
 */
package com.dormeria.feature.user.login.phonenumber

import com.dormeria.textref.TextRef

internal sealed class Change {
    /**
     * The outcome of loading the initial data: Success or Failure.
     */
    sealed class InitialLoading : Change() {
        data class Success(
            val privacyPolicyUrl: String,
            val termsOfServiceUrl: String,
            val imprintUrl: String
        ) : InitialLoading()

        object Failure : InitialLoading()
    }

    data class UpdateNumber(val number: String) : Change()

    data class SendNumber(val usDataTransfer: UsDataTransfer) : Change() {
        /**
         * Invalid, Success and Error sit inside SendNumber only for naming, since they extend
         * Change directly; a match on SendNumber therefore does not catch them.
         */
        object Invalid : Change()

        data class Success(val registeredNumber: String) : Change()

        data class Error(val message: TextRef? = null) : Change()
    }

    object ShowTermsOfService : Change()

    object ShowPrivacyPolicy : Change()

    object ShowImprint : Change()
}
