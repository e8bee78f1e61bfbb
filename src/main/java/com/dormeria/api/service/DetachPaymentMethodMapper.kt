/*
 * Maps the response of detaching a payment method to Result<Unit>. Any 2xx status gives
 * Success(Unit), and other statuses are delegated to mapApiError with the service's error parser
 * and interceptors. Because the response type is Void, success depends only on the status, not on
 * body content.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiBody
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import okhttp3.ResponseBody

import retrofit2.Response

internal class DetachPaymentMethodMapper<T: Any, R>(private val service: DefaultIokiService) :
    io.reactivex.functions.Function<Response<Void?>, Result<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Response<Void?>): Result<T> {
        return if (it.isSuccessful) {
            if (Logger.isLoggable(Severity.DEBUG)) {
                Logger.logDebug(Logger, "Successful: ${it.raw().request.url}")
            }
            // With a Void response the body is null, so content becomes Unit and meta is null.
            val body: Any? = it.body()
            val meta = (body as? ApiBody<*>)?.meta
            val returnType: Class<*> = Unit::class.java
            // Unwrap the body into the expected type, or null if it can't be converted
            val content: Any? = when (body) {
                null ->
                    Unit
                is Unit ->
                    body
                is ApiBody<*> ->
                    when {
                        body.data is Unit -> body.data
                        returnType == String::class.java -> body.data.toString() as Unit
                        else -> null
                    }
                is ResponseBody ->
                    when {
                        returnType == String::class.java -> body.string() as Unit
                        returnType == ByteArray::class.java -> body.bytes() as Unit
                        else -> null
                    }
                else ->
                    null
            }
            // This throw is reached only for a non-null body of an unexpected shape, and the
            // exception propagates to the caller's onErrorReturn.
            if (content == null) {
                throw IllegalArgumentException("Failed to convert body '$body' to type $returnType")
            }
            Result.Success(content as T, meta)
        } else {
            mapApiError(it, service.apiErrorsParser, service.interceptors)
        }
    }
}
