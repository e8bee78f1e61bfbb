/*
 * Events fed into the knot: load results, text edits, and verification requests with their
 * outcomes.
 */
package com.dormeria.feature.user.edit.phonenumber

import com.dormeria.textref.TextRef

sealed class Change {

    data class Init(val phoneNumber: String) : Change()

    object InitFailure : Change()

    data class PhoneNumberUpdate(val phoneNumber: String) : Change()

    /**
     * The nested outcomes extend Change, not Verify, so matching on Verify never catches them.
     */
    object Verify : Change() {

        object PhoneNumberInvalid : Change()

        data class Error(val text: TextRef? = null) : Change()

        data class Success(val phoneNumber: String) : Change()
    }
}
