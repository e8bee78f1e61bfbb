/*
 * Contract for the screen's data work: loading the legal-page URLs and submitting a phone number.
 */
package com.dormeria.feature.user.login.phonenumber

import io.reactivex.Single

internal interface PhoneNumberActions {
    val initialData: Single<InitialDataResult>
    fun sendNumber(number: String, usDataTransfer: UsDataTransfer): Single<SendNumberResult>
}
