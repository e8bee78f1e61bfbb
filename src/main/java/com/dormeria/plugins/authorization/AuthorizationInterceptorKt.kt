/*
 * Name of the request header that AuthorizationInterceptor inspects for the placeholder.
 */
package com.dormeria.plugins.authorization

internal const val AUTHORIZATION = "Authorization"
