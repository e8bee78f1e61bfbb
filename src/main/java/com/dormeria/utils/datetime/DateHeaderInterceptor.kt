package com.dormeria.utils.datetime

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

import okhttp3.Interceptor
import okhttp3.Response

private const val HTTP_DATE_HEADER_NAME = "Date"

/**
 * An implementation of [Interceptor] which tries to extract the response date and gives it to the [TimeOffsetProvider]
 */
class DateHeaderInterceptor(
    private val timeOffsetProvider: TimeOffsetProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // A response without a Date header, or with one that is not in RFC 1123 format, leaves
        // the offset unchanged.
        response.header(HTTP_DATE_HEADER_NAME)?.let { headerValue ->
            try {
                val httpTime = ZonedDateTime.parse(headerValue, DateTimeFormatter.RFC_1123_DATE_TIME)
                timeOffsetProvider.setReferenceTime(httpTime)
            } catch (e: DateTimeParseException) {
            }
        }
        return response
    }
}
