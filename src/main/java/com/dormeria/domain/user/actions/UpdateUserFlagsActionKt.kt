/*
 * Builds the API payload from UserFlags, copying its three nullable flags unchanged and stamping
 * the given profile version that the service checks for conflicts.
 */
@file:JvmName("UpdateUserFlagsActionKt")

package com.dormeria.domain.user.actions

import com.dormeria.api.models.ApiUserFlags

internal fun UserFlags.toApiUserFlags(currentVersion: Int) =
    ApiUserFlags(
        version = currentVersion,
        termsAccepted = termsAccepted,
        minimumAgeConfirmed = minimumAgeConfirmed,
        analyticsTracking = analyticsTracking
    )
