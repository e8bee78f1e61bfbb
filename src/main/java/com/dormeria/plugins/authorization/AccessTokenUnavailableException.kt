package com.dormeria.plugins.authorization

import java.io.IOException

/**
 * Gets thrown by [AuthorizationInterceptor] in case an HTTP call could not be
 * made because the access token is null.
 */
internal class AccessTokenUnavailableException(message: String) : IOException(message)
