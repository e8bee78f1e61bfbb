/*
 * Converts a Retrofit response for the user update into a Result: on success the
 * ApiAuthenticatedUser payload is extracted and returned with the body's meta, otherwise
 * mapApiError builds the error result from the service's parser and interceptors.
 */
package com.dormeria.api.service

import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.models.ApiBody
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.Response

internal class UpdateUserMapper<T, R>(
  private val service: DefaultIokiService
) : Function<Response<ApiBody<ApiAuthenticatedUser>>, Result<T>> {

  override fun apply(it: Response<ApiBody<ApiAuthenticatedUser>>): Result<T> {
    // Only HTTP 2xx codes pass; e.g. a 500 response skips parsing and goes to mapApiError.
    return if (it.isSuccessful) {
      if (Logger.isLoggable(Severity.DEBUG)) {
        Logger.logDebug(Logger, "Successful: ${it.raw().request.url}")
      }

      val apiBody: Any? = it.body()
      val body = apiBody as? ApiBody<*>
      val meta = body?.meta
      val targetClass: Class<*> = ApiAuthenticatedUser::class.java

      // Extracts the payload from whichever body shape the response carried
      @Suppress("UNCHECKED_CAST")
      val data: ApiAuthenticatedUser =
        (
          when (apiBody) {
            // Casting Unit to ApiAuthenticatedUser yields null, so an empty body throws the
            // IllegalArgumentException below.
            null -> Unit as? ApiAuthenticatedUser
            is ApiAuthenticatedUser -> apiBody
            is ApiBody<*> -> {
              // With targetClass fixed to ApiAuthenticatedUser, the String and ByteArray
              // comparisons are never true, so data of another type ends as null.
              when (val b = apiBody.data) {
                is ApiAuthenticatedUser -> b
                else -> if (targetClass == String::class.java) b.toString() as ApiAuthenticatedUser else null
              }
            }
            is ResponseBody -> {
              when (targetClass) {
                String::class.java -> apiBody.string() as ApiAuthenticatedUser
                ByteArray::class.java -> apiBody.bytes() as ApiAuthenticatedUser
                else -> null
              }
            }
            else -> null
          } as? ApiAuthenticatedUser
          ) ?: throw IllegalArgumentException("Failed to convert body '$apiBody' to type ${ApiAuthenticatedUser::class.java}")

      // The unchecked cast relies on T being ApiAuthenticatedUser, as in UpdateUserCall.
      Result.Success(data, meta) as Result<T>
    } else {
      mapApiError(
        it,
        service.apiErrorsParser,
        service.interceptors
      )
    }
  }
}
