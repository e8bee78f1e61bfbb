/*
 * Decodes error response bodies into ApiError lists with Retrofit's converter for ApiErrorBody, so
 * it uses the same Moshi setup as normal responses. parse screens out bodies that cannot hold JSON
 * errors. convert reads the text once, rebuilds a body from it and decodes it; a decoding failure
 * is logged and yields an empty list.
 */
package com.dormeria.api.retrofit

import com.dormeria.api.models.ApiErrorBody
import com.dormeria.api.models.ApiErrorBody.ApiError
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity.ERROR
import java.io.EOFException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit

class RetrofitApiErrorsParser(retrofit: Retrofit) : ApiErrorsParser {
    private val converter =
        retrofit.responseBodyConverter<ApiErrorBody>(ApiErrorBody::class.java, arrayOf())

    override fun parse(errorBody: ResponseBody?): List<ApiError> = when {
        errorBody == null -> emptyList()
        // A length of -1 means unknown, so such bodies still go on to the content-type check; a
        // missing content type never matches and gives an empty list.
        errorBody.contentLength() == 0L -> emptyList()
        // Only the type and subtype are compared, so any charset or other parameter is accepted.
        errorBody.contentType()?.let { "${it.type}/${it.subtype}" } !=
            APPLICATION_JSON.toMediaType().let { "${it.type}/${it.subtype}" } -> emptyList()
        else -> convert(errorBody)
    }

    private fun convert(errorBody: ResponseBody): List<ApiError> {
        // The converter consumes the body, so its text is read once here for the log messages.
        val content = errorBody.string()
        return try {
            // A null result and a body without apiErrors both give an empty list.
            converter.convert(content.toResponseBody(errorBody.contentType()))?.apiErrors.orEmpty()
        } catch (parseError: EOFException) {
            // An EOF on blank text is not logged; only non-blank content is.
            if (content.isNotBlank() && Logger.isLoggable(ERROR)) {
                Logger.logError(errorBody, "Failed to parse error body: $content", parseError)
            }
            listOf()
        } catch (exception: Exception) {
            if (Logger.isLoggable(ERROR)) {
                Logger.logError(errorBody, "Failed to convert error body: $content", exception)
            }
            listOf()
        }
    }
}

private const val APPLICATION_JSON = "application/json; charset=utf-8"
