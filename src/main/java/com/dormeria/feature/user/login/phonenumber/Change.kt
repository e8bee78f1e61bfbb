package com.dormeria.feature.user.login.phonenumber

import com.dormeria.textref.TextRef

internal sealed class Change {
    /**
     * Only a namespace: Success and Failure below are the Changes, not this object.
     */
    object InitialLoading {
        data class Success(
            val privacyPolicyUrl: String,
            val termsOfServiceUrl: String,
            val imprintUrl: String
        ) : Change()

        object Failure : Change()
    }

    data class UpdateNumber(val number: String) : Change()

    /**
     * Nested types are separate Changes, not subtypes of SendNumber.
     */
    data class SendNumber(val usDataTransfer: UsDataTransfer) : Change() {
        object Invalid : Change()

        data class Success(val registeredNumber: String) : Change()

        /**
         * A null message means there is no text to show, as for an interrupted request.
         */
        data class Error(val message: TextRef? = null) : Change()
    }

    object ShowTermsOfService : Change()

    object ShowPrivacyPolicy : Change()

    object ShowImprint : Change()
}
