/*
 * Pairs an access token with the user id it belongs to.
 */
package com.dormeria.plugins.authorization

data class UserAuth(
    val accessToken: String,
    val userId: String
)
