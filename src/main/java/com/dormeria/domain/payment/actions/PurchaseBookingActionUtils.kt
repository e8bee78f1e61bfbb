/*
 * Helpers for the purchase actions: one turns an API 409 Conflict error into a thrown
 * Http409ConflictException, and the other looks up a ride's current version. The JvmName
 * annotation fixes the Java class name to PurchaseBookingActionKt.
 */
@file:JvmName("PurchaseBookingActionKt")

package com.dormeria.domain.payment.actions

import com.dormeria.api.service.Http409ConflictException
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result
import com.dormeria.api.service.userErrorMessage
import com.dormeria.api.service.mapResultOrError
import com.dormeria.libraries.R
import com.dormeria.textref.TextRef
import io.reactivex.Single

/**
 * Returns normally for any status other than 409. For 409 it throws, using the server's user
 * message, or the generic error string when that message is null.
 */
internal fun Result.Error.Api.throwIfConflict() {
    if (httpStatusCode == 409) {
        val errorMessage = userErrorMessage ?: TextRef.stringRes(R.string.common_error_generic)
        throw Http409ConflictException(errorMessage)
    }
}

/**
 * Fetches the ride by id, unwraps it with mapResultOrError and emits only its version field.
 */
internal fun IokiService.fetchRideVersion(rideId: String): Single<Int> = getRide(rideId)
    .mapResultOrError()
    .map { it.version }
