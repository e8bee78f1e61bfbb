/*
 * Maps the bodiless retrofit response of a referral-code redemption to a Result. A successful
 * status becomes Result.Success of Unit. Any other status is handed to mapApiError with the
 * service's apiErrorsParser and interceptors. The unwrapping steps follow the same order as the
 * typed mappers, but the target type is Unit.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

internal class RedeemReferralCodeResponseMapper(private val service: DefaultIokiService) : Function<Response<Void>, Result<Unit>> {

    override fun apply(it: Response<Void>): Result<Unit> = if (it.isSuccessful) {
        // Inside takeIf, it is the Logger. The message is built only when DEBUG is loggable.
        Logger.takeIf { it.isLoggable(Severity.DEBUG) }?.logDebug(Logger, "Successful: ${it.raw().request.url}")

        (it.body() as Any?).let { result ->
            val isApiBody = result is ApiBody<*>
            // A Void body is never an ApiBody, so meta is always null here.
            val meta = (if (isApiBody) result as ApiBody<*> else null)?.meta
            val parsedResult = when {
                // Void has no instances, so body() returns null and this branch yields Unit. A
                // successful response therefore becomes Success(Unit, null) instead of reaching
                // the exception.
                result == null -> Unit
                result is Unit -> result
                isApiBody -> (result as ApiBody<*>).data.let {
                    when {
                        it is Unit -> it as Unit?
                        Unit::class == String::class -> it.toString()
                        else -> null
                    }
                }
                // Unreachable for a Void body. With a Unit target it would yield null anyway.
                result is ResponseBody -> when (Unit::class) {
                    String::class -> result.string()
                    ByteArray::class -> result.bytes()
                    else -> null
                }
                else -> null
            } ?: throw IllegalArgumentException("Failed to convert body '$result' to type ${Unit::class.java}")
            Result.Success(parsedResult as Unit, meta)
        }
    } else mapApiError(it, service.apiErrorsParser, service.interceptors)
}
