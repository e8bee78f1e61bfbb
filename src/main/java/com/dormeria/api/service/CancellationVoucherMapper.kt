/*
 * Converts a response carrying a cancellation voucher into a Result. A successful response yields
 * the ApiCancellationVoucher, taken either directly from the body or from the ApiBody envelope's
 * data together with its meta. An unsuccessful response goes to mapApiError. When no voucher can
 * be extracted, the mapper throws IllegalArgumentException, which inside an RxJava map surfaces as
 * a stream error.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiCancellationVoucher
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import okhttp3.ResponseBody

import retrofit2.Response

internal class CancellationVoucherMapper<T: Any, R>(private val service: DefaultIokiService) :
    io.reactivex.functions.Function<Response<ApiBody<ApiCancellationVoucher?>?>, Result<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Response<ApiBody<ApiCancellationVoucher?>?>): Result<T> {
        return if (it.isSuccessful) {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(Logger, "Successful: ${it.raw().request.url}")
            }
            // The body is typed as Any? so the when below can test shapes other than the declared
            // ApiBody.
            val body: Any? = it.body()
            val meta = (body as? ApiBody<*>)?.meta
            val returnType: Class<*> = ApiCancellationVoucher::class.java
            // Unwrap the body into the expected type, or null if it can't be converted
            val content: Any? = when (body) {
                null ->
                    Unit as? ApiCancellationVoucher
                is ApiCancellationVoucher ->
                    body
                is ApiBody<*> ->
                    when {
                        // Example: an envelope whose data is a voucher gives Success(voucher,
                        // meta). An envelope whose data is null skips both branches and yields
                        // null.
                        body.data is ApiCancellationVoucher -> body.data
                        returnType == String::class.java -> body.data.toString() as ApiCancellationVoucher
                        else -> null
                    }
                is ResponseBody ->
                    when {
                        returnType == String::class.java -> body.string() as ApiCancellationVoucher
                        returnType == ByteArray::class.java -> body.bytes() as ApiCancellationVoucher
                        else -> null
                    }
                else ->
                    null
            }
            // Any branch that produced null, including an absent body, ends here.
            if (content == null) {
                throw IllegalArgumentException("Failed to convert body '$body' to type $returnType")
            }
            Result.Success(content as T, meta)
        } else {
            mapApiError(it, service.apiErrorsParser, service.interceptors)
        }
    }
}
