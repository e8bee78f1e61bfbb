/*
 * Sealed set of form inputs and step outcomes for adding a SEPA method: loaded data, field edits,
 * prepare and save steps, and errors.
 */
package com.dormeria.feature.payment.stripe.addsepa

import android.content.Intent

import com.dormeria.textref.TextRef

sealed class Change {
    data class Loaded(val result: LoadingResult.Success) : Change()

    data class Name(val name: String) : Change()

    data class Email(val email: String) : Change()

    data class Iban(val iban: String) : Change()

    /**
     * The nested Success extends Change directly, not PrepareSepa, so it is matched as its own
     * case.
     */
    object PrepareSepa : Change() {
        data class Success(val result: SepaPrepareResult.Success) : Change()
    }

    data class SaveSepa(val requestCode: Int, val data: Intent?) : Change() {
        object Success : Change()
    }

    data class Error(val message: TextRef?) : Change()
}
