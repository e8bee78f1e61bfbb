/*
 * Hook that receives a response's parsed API errors and HTTP status code, returning a Boolean.
 */
package com.dormeria.api

import com.dormeria.api.models.ApiErrorBody

interface ApiErrorInterceptor {
    fun intercept(apiErrors: List<ApiErrorBody.ApiError>, httpResponseCode: Int): Boolean
}
