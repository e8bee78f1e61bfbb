/*
 * Returns the authorization header value. The default builds it from the stored access token.
 */
package com.dormeria.plugins.authorization

interface AuthHeaderProvider {
    fun provide(): String
}
