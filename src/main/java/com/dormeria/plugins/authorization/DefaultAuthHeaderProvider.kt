/*
 * Builds a bearer value, for example "Bearer <unauthorized>" when no auth is stored, which
 * AuthorizationInterceptor then rejects.
 */
package com.dormeria.plugins.authorization

class DefaultAuthHeaderProvider(private val repository: UserAuthRepository) : AuthHeaderProvider {
    override fun provide(): String {
        val token = repository.getAccessTokenOrUnauthorized()
        return "Bearer $token"
    }
}
