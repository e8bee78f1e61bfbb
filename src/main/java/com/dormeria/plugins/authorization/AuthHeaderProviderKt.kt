/*
 * Substitutes a placeholder when no auth is stored. AuthorizationInterceptor rejects headers
 * ending with it.
 */
package com.dormeria.plugins.authorization

internal const val UNAUTHORIZED = "<unauthorized>"

internal fun UserAuthRepository.getAccessTokenOrUnauthorized(): String =
    userAuthValue?.accessToken ?: UNAUTHORIZED
