/*
 * Contract for turning an HTTP error response body into API errors.
 */
package com.dormeria.api.retrofit

import com.dormeria.api.models.ApiErrorBody.ApiError
import okhttp3.ResponseBody

interface ApiErrorsParser {
    fun parse(errorBody: ResponseBody?): List<ApiError>
}
