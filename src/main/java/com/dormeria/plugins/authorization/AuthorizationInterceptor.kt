package com.dormeria.plugins.authorization

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Cancels the HTTP call with an [AccessTokenUnavailableException] if its "Authorization"
 * header carries the unauthorized placeholder instead of an access token.
 */
internal class AuthorizationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val authHeader = originalRequest.headers[AUTHORIZATION]
        // Requests without this header pass through. Only the placeholder suffix, e.g. "Bearer
        // <unauthorized>", is rejected.
        if (authHeader != null && authHeader.endsWith(UNAUTHORIZED)) {
            // An IOException, so OkHttp reports it through the call's normal failure path.
            throw AccessTokenUnavailableException("Authorization header cannot be applied to '${originalRequest.url}' because the user is not authenticated. Are you calling authenticated API without user being logged in?")
        }
        return chain.proceed(originalRequest)
    }
}
