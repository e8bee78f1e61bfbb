/*
 * Turns any 401 response into a logout with the backend cause and returns true, ignoring the error
 * list. Other status codes return false without notifying.
 */
package com.dormeria.plugins.authorization

import com.dormeria.api.ApiErrorInterceptor
import com.dormeria.api.models.ApiErrorBody
import com.dormeria.lifecycle.LogoutCause
import com.dormeria.lifecycle.LogoutNotifier
import javax.inject.Inject

internal class UnauthorizedResultInterceptor @Inject constructor(
    private val logoutNotifier: LogoutNotifier
) : ApiErrorInterceptor {

    override fun intercept(apiErrors: List<ApiErrorBody.ApiError>, httpResponseCode: Int): Boolean =
        if (httpResponseCode == 401) {
            logoutNotifier.notify(LogoutCause.BACKEND)
            true
        } else {
            false
        }
}
