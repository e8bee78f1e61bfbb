/*
 * Three optional boolean flags sent with an update; each defaults to null.
 */
package com.dormeria.domain.user.actions

data class UserFlags(
    val termsAccepted: Boolean? = null,
    val minimumAgeConfirmed: Boolean? = null,
    val analyticsTracking: Boolean? = null
)
