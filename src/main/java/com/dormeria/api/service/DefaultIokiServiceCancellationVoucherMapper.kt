/*
 * Turns a Retrofit response into a Result for a cancellation voucher. A 2xx reply is unwrapped to
 * the voucher plus the ApiBody meta, and any other status goes to mapApiError with the service's
 * apiErrorsParser and interceptors. A body that yields no voucher throws IllegalArgumentException,
 * which in the chain built by getCancellationVoucherCallable reaches onErrorReturn(ErrorToResult).
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiCancellationVoucher
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.Response

internal fun DefaultIokiService.getCancellationVoucherMapper() =
    Function<Response<ApiBody<ApiCancellationVoucher>>, Result<ApiCancellationVoucher>> {
        // isSuccessful holds for status codes 200 to 299, so a 404 goes to the else branch.
        if (it.isSuccessful) {
            with(Logger) {
                if (isLoggable(Severity.DEBUG)) {
                    logDebug(Logger, "Successful: ${it.raw().request.url}")
                }
            }
            // Widened to Any? so the type tests below can run; apiBody and meta stay null for any
            // body that is not an ApiBody.
            val body: Any? = it.body()
            val apiBody = if (body is ApiBody<*>) body else null
            val meta = apiBody?.meta
            // The value is taken from the body itself, the data of an ApiBody or a raw ResponseBody
            val bodyValue =
                when (body) {
                    // A null body, as Retrofit returns for a 204, gives null here unless the
                    // target type is Unit, so it ends in the exception.
                    null ->
                        Unit as? ApiCancellationVoucher
                    is ApiCancellationVoucher ->
                        body
                    else ->
                        when {
                            // An ApiBody whose data is a voucher yields that data; for example, a
                            // 200 with a filled data field gives Success(data, meta).
                            apiBody != null ->
                                when (val data = apiBody.data) {
                                    is ApiCancellationVoucher ->
                                        data
                                    else ->
                                        if (ApiCancellationVoucher::class.java == String::class.java) {
                                            data.toString() as ApiCancellationVoucher
                                        } else {
                                            null
                                        }
                                }
                            body is ResponseBody ->
                                when {
                                    ApiCancellationVoucher::class.java == String::class.java ->
                                        body.string() as ApiCancellationVoucher
                                    ApiCancellationVoucher::class.java == ByteArray::class.java ->
                                        body.bytes() as ApiCancellationVoucher
                                    else ->
                                        null
                                }
                            else ->
                                null
                        }
                }
                    ?: throw IllegalArgumentException("Failed to convert body '$body' to type ${ApiCancellationVoucher::class.java}")
            Result.Success(bodyValue, meta)
        } else {
            mapApiError(
                failedResponse = it,
                errorsParser = apiErrorsParser,
                interceptors = interceptors,
            )
        }
    }
